// Stand-in for the renamed libGDX Input: hands each call on to the real Input.
package x0;

import com.badlogic.gdx.Input;

public class j_2 {
   final Input input;

   public j_2(Input input) {
      this.input = input;
   }

   public void d(l_2 processor) {
      input.setInputProcessor(processor);
   }

   public void a(int keycode, boolean catchKey) {
      input.setCatchKey(keycode, catchKey);
   }

   public int g() {
      return input.getX();
   }

   public int j() {
      return input.getY();
   }

   public boolean b(int keycode) {
      return input.isKeyJustPressed(keycode);
   }

   public boolean f() {
      return input.justTouched();
   }

   public boolean c() {
      return input.isTouched();
   }
}
