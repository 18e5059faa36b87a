// Stand-in for the renamed libGDX Sound: hands each call on to the real Sound.
package y0;

import com.badlogic.gdx.audio.Sound;

public class b_2 {
   final Sound sound;

   public b_2(Sound sound) {
      this.sound = sound;
   }

   public void f() {
      sound.play();
   }

   public void a() {
      sound.dispose();
   }
}
