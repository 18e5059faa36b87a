/*
 * Ends the shared application, waits up to 20 s for the game's thread to stop, then expects handle
 * 0, which a disposed texture reports, from every Texture field of the game (found by reflection)
 * and from the texture of each of its three fonts.
 */
package boulder;

import static boulder.Harness.game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Closing the window, last of all tests. */
@Order(3)
class CloseTest {
   @Test
   void closingTheWindowFreesEveryTextureAndFont() throws Exception {
      BoulderCrashGame game = game();
      Gdx.app.exit();
      Harness.thread.join(20000);
      assertFalse(Harness.thread.isAlive());
      int textures = 0;
      for (Field field : BoulderCrashGame.class.getDeclaredFields()) {
         if (field.getType() == Texture.class) {
            assertEquals(0, ((Texture) field.get(game)).getTextureObjectHandle(), field.getName());
            textures++;
         }
      }
      // Pins the number of Texture fields, so a new texture field must also be disposed and this
      // count raised.
      assertEquals(29, textures);
      assertEquals(0, game.font.getRegion().getTexture().getTextureObjectHandle());
      assertEquals(0, game.smallFont.getRegion().getTexture().getTextureObjectHandle());
      assertEquals(0, game.largeFont.getRegion().getTexture().getTextureObjectHandle());
   }
}
