// Stand-in for the renamed libGDX Audio (Gdx.audio): hands each call on to Gdx.audio.
package x0;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class c_2 {
   public y0.a_2 l(FileHandle file) {
      return new y0.a_2(Gdx.audio.newMusic(file));
   }

   public y0.b_2 n(FileHandle file) {
      return new y0.b_2(Gdx.audio.newSound(file));
   }
}
