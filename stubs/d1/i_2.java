// Stand-in for the renamed libGDX TextureRegion.
package d1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class i_2 extends TextureRegion {
   public i_2(Texture texture, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
   }

   public i_2(TextureRegion region) {
      super(region);
   }
}
