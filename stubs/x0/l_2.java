// Stand-in for the renamed libGDX InputProcessor: the game implements these renamed methods,
// and each real input callback hands on to one of them.
package x0;

import com.badlogic.gdx.InputProcessor;

public interface l_2 extends InputProcessor {
   boolean G(int keycode);

   boolean I(int keycode);

   boolean r(char character);

   boolean l(int screenX, int screenY, int pointer, int button);

   boolean o(int screenX, int screenY, int pointer, int button);

   boolean y(int screenX, int screenY, int pointer);

   boolean n(int screenX, int screenY);

   boolean v(float amountX, float amountY);

   default boolean keyDown(int keycode) {
      return G(keycode);
   }

   default boolean keyUp(int keycode) {
      return I(keycode);
   }

   default boolean keyTyped(char character) {
      return r(character);
   }

   default boolean touchDown(int screenX, int screenY, int pointer, int button) {
      return l(screenX, screenY, pointer, button);
   }

   default boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return o(screenX, screenY, pointer, button);
   }

   default boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   default boolean touchDragged(int screenX, int screenY, int pointer) {
      return y(screenX, screenY, pointer);
   }

   default boolean mouseMoved(int screenX, int screenY) {
      return n(screenX, screenY);
   }

   default boolean scrolled(float amountX, float amountY) {
      return v(amountX, amountY);
   }
}
