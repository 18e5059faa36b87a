// Stand-in for the renamed libGDX ParticleEffect.
package d1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class e_2 extends ParticleEffect {
   public void o(FileHandle effectFile, FileHandle imagesDir) {
      load(effectFile, imagesDir);
   }

   public void I(int duration) {
      setDuration(duration);
   }

   public void M(float x, float y) {
      setPosition(x, y);
   }

   public void N() {
      start();
   }

   public boolean n() {
      return isComplete();
   }

   public void l(Batch batch, float delta) {
      draw(batch, delta);
   }

   public void a() {
      dispose();
   }
}
