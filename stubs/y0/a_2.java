// Stand-in for the renamed libGDX Music: hands each call on to the real Music.
package y0;

import com.badlogic.gdx.audio.Music;

public class a_2 {
   final Music music;

   public a_2(Music music) {
      this.music = music;
   }

   public void f() {
      music.play();
   }

   public void stop() {
      music.stop();
   }

   public void j(boolean looping) {
      music.setLooping(looping);
   }

   public boolean t() {
      return music.isPlaying();
   }

   public void a() {
      music.dispose();
   }
}
