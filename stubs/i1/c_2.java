// Stand-in for the renamed libGDX Label and its LabelStyle.
package i1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class c_2 extends Label implements h1.b_2 {
   public c_2(CharSequence text, a_2 style) {
      super(text, style);
   }

   public void m0(CharSequence text) {
      setText(text);
   }

   /** Stand-in for the renamed libGDX Label.LabelStyle. */
   public static class a_2 extends LabelStyle {
      public a_2(BitmapFont font, Color color) {
         super(font, color);
      }
   }
}
