// Stand-in for the renamed libGDX InputEvent: hands on the real event's listener actor.
package h1;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f_2 {
   final InputEvent event;

   public f_2(InputEvent event) {
      this.event = event;
   }

   public b_2 e() {
      return (b_2) event.getListenerActor();
   }
}
