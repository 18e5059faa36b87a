// Stand-in for the renamed libGDX Texture.
package c1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class n_2 extends Texture {
   public n_2(FileHandle file) {
      super(file);
   }

   public int R() {
      return getWidth();
   }

   public int P() {
      return getHeight();
   }

   public void a() {
      dispose();
   }
}
