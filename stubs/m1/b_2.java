// Stand-in for the renamed libGDX StretchViewport.
package m1;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public class b_2 extends StretchViewport {
   public b_2(float worldWidth, float worldHeight) {
      super(worldWidth, worldHeight);
   }
}
