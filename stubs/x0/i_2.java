// Stand-in for the renamed libGDX Graphics (Gdx.graphics): hands each call on to Gdx.graphics.
package x0;

import com.badlogic.gdx.Gdx;

public class i_2 {
   public int getWidth() {
      return Gdx.graphics.getWidth();
   }

   public int getHeight() {
      return Gdx.graphics.getHeight();
   }

   public float a() {
      return Gdx.graphics.getDeltaTime();
   }

   public c1.g_2 d() {
      return new c1.g_2(Gdx.graphics.getGL20());
   }

   public int h() {
      return Gdx.graphics.getFramesPerSecond();
   }
}
