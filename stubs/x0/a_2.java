// Stand-in for the renamed libGDX Application (Gdx.app): hands each call on to Gdx.app.
package x0;

import com.badlogic.gdx.Gdx;

public class a_2 {
   public j_2 a() {
      return new j_2(Gdx.input);
   }

   public o_2 j(String name) {
      return new o_2(Gdx.app.getPreferences(name));
   }
}
