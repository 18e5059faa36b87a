package boulder;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 640x480 desktop window, with the host stand-in as its host.
 */
public class DesktopLauncher {
   public static void main(String[] args) {
      new Lwjgl3Application(new BoulderCrashGame(new HostStandIn()), configuration());
   }

   /**
    * Package-visible so the tests open their window with these same settings; they expect a
    * 640x480 window.
    */
   static Lwjgl3ApplicationConfiguration configuration() {
      Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
      configuration.setTitle("Boulder Crash");
      configuration.setWindowedMode(640, 480);
      configuration.setResizable(false);
      configuration.setForegroundFPS(60);
      return configuration;
   }
}
