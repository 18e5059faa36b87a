// Stand-in for the renamed libGDX GL20: hands glClear on to the real GL20.
package c1;

import com.badlogic.gdx.graphics.GL20;

public class g_2 {
   final GL20 gl;

   public g_2(GL20 gl) {
      this.gl = gl;
   }

   public void X(int mask) {
      gl.glClear(mask);
   }
}
