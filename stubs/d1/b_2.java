// Stand-in for the renamed libGDX BitmapFont; n() hands on to its font data.
package d1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class b_2 extends BitmapFont {
   public b_2(FileHandle file, boolean flip) {
      super(file, flip);
   }

   public void a() {
      dispose();
   }

   public a_2 n() {
      return new a_2(getData());
   }

   public Color l() {
      return getColor();
   }

   public float r() {
      return getLineHeight();
   }

   /** Stand-in for the renamed libGDX BitmapFont.BitmapFontData. */
   public static class a_2 {
      final BitmapFontData data;

      a_2(BitmapFontData data) {
         this.data = data;
      }

      public void j(float scale) {
         data.setScale(scale);
      }
   }
}
