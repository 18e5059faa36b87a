// Stand-in for the renamed libGDX TextureRegionDrawable.
package j1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class g_2 extends TextureRegionDrawable {
   public g_2(TextureRegion region) {
      super(region);
   }
}
