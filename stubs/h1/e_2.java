// Stand-in for the renamed libGDX Group.
package h1;

import com.badlogic.gdx.scenes.scene2d.Group;

public class e_2 extends Group implements b_2 {
   public void h0(b_2 child) {
      addActor(child.actor());
   }

   public void s0(b_2 child) {
      removeActor(child.actor());
   }

   public void k() {
      clear();
   }
}
