// Stand-in for the renamed libGDX Image.
package i1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class b_2 extends Image implements h1.b_2 {
   public b_2(TextureRegion region) {
      super(region);
   }

   public b_2(Texture texture) {
      super(texture);
   }

   public void j0(Drawable drawable) {
      setDrawable(drawable);
   }
}
