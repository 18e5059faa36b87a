// Stand-in for the renamed libGDX Stage.
package h1;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h_2 extends Stage {
   public h_2(Viewport viewport) {
      super(viewport);
   }

   public void T() {
      clear();
   }

   public void N(b_2 actor) {
      addActor(actor.actor());
   }

   public void M(float delta) {
      act(delta);
   }

   public void V() {
      draw();
   }

   public boolean l(int screenX, int screenY, int pointer, int button) {
      return touchDown(screenX, screenY, pointer, button);
   }

   public boolean o(int screenX, int screenY, int pointer, int button) {
      return touchUp(screenX, screenY, pointer, button);
   }

   public boolean y(int screenX, int screenY, int pointer) {
      return touchDragged(screenX, screenY, pointer);
   }
}
