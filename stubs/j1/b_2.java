// Stand-in for the renamed libGDX ClickListener: a click hands on to l, which the game overrides.
package j1;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class b_2 extends ClickListener {
   @Override
   public void clicked(InputEvent event, float x, float y) {
      l(new h1.f_2(event), x, y);
   }

   public void l(h1.f_2 event, float x, float y) {
   }
}
