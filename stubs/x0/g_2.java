// Stand-in for the renamed libGDX Files (Gdx.files): hands each call on to Gdx.files and
// returns the real FileHandle.
package x0;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class g_2 {
   public enum a_2 {
      Internal
   }

   public FileHandle a(String path) {
      return Gdx.files.internal(path);
   }

   public FileHandle b(String path, a_2 type) {
      return Gdx.files.getFileHandle(path, Files.FileType.valueOf(type.name()));
   }
}
