// Stand-in for the renamed libGDX OrthographicCamera; field a hands on to its position.
package c1;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class k_2 extends OrthographicCamera {
   public final a_2 a = new a_2(position);

   public k_2(float viewportWidth, float viewportHeight) {
      super(viewportWidth, viewportHeight);
   }

   public void c() {
      update();
   }

   /** Stand-in for the renamed libGDX Vector3 of the camera's position. */
   public static class a_2 {
      final Vector3 vector;

      a_2(Vector3 vector) {
         this.vector = vector;
      }

      public void k(float x, float y, float z) {
         vector.set(x, y, z);
      }
   }
}
