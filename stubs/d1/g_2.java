// Stand-in for the renamed libGDX SpriteBatch; n() hands on to its projection matrix.
package d1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class g_2 extends SpriteBatch {
   public a_2 n() {
      return new a_2(getProjectionMatrix());
   }

   public void C() {
      begin();
   }

   public void v(Color color) {
      setColor(color);
   }

   public void i() {
      end();
   }

   /** Stand-in for the renamed libGDX Matrix4 of the projection. */
   public static class a_2 {
      final Matrix4 matrix;

      a_2(Matrix4 matrix) {
         this.matrix = matrix;
      }

      public void l(float x, float y, float width, float height) {
         matrix.setToOrtho2D(x, y, width, height);
      }
   }
}
