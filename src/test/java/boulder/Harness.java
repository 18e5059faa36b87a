package boulder;

import static org.junit.jupiter.api.Assertions.fail;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The one game the tests drive: the launcher's game, host stand-in and window configuration,
 * with the preferences in a temporary folder. Every look at the game runs on its own thread.
 */
final class Harness {
   static BoulderCrashGame game;
   static HostStandIn host;
   static Thread thread;

   /**
    * Synchronized so that callers racing here still create only one game and one window for the
    * whole run.
    */
   static synchronized BoulderCrashGame game() throws Exception {
      if (game == null) {
         host = new HostStandIn();
         game = new BoulderCrashGame(host);
         Lwjgl3ApplicationConfiguration configuration = DesktopLauncher.configuration();
         // Preferences go to a fresh temporary folder, so scores and unlocks saved by the tests
         // start empty and stay apart from a player's own.
         configuration.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), FileType.Absolute);
         // The Lwjgl3Application constructor runs the main loop and returns only when the
         // application exits, so it needs a thread of its own.
         thread = new Thread(() -> new Lwjgl3Application(game, configuration));
         thread.start();
         long end = System.currentTimeMillis() + 30000;
         // Gdx.app and Gdx.graphics are set by the game's thread. This waits up to 30 s for them.
         while (Gdx.app == null || Gdx.graphics == null) {
            if (System.currentTimeMillis() > end) {
               fail("the window did not open");
            }
            Thread.sleep(50);
         }
         // The stage is built by the game itself, so no test may look at the game before it
         // exists.
         until(() -> game.stage != null, 30);
      }
      return game;
   }

   /** Runs a task on the game's thread between two frames and returns its result. */
   static <T> T on(Callable<T> task) throws Exception {
      game();
      CompletableFuture<T> result = new CompletableFuture<>();
      // libGDX runs posted runnables on its render thread between frames, so the task reads and
      // changes the game without racing a frame.
      Gdx.app.postRunnable(() -> {
         try {
            result.complete(task.call());
         } catch (Throwable failure) {
            // Failures, assertion errors included, are handed back to the test thread; get
            // rethrows them wrapped in an ExecutionException.
            result.completeExceptionally(failure);
         }
      });
      // A task not done within 20 s fails the test with a TimeoutException.
      return result.get(20, TimeUnit.SECONDS);
   }

   static void run(Runnable task) throws Exception {
      on(() -> {
         task.run();
         return null;
      });
   }

   /**
    * Each check is a posted task, and the 20 ms sleep lets the game draw frames between checks.
    */
   static void until(Callable<Boolean> condition, double seconds) throws Exception {
      long end = System.currentTimeMillis() + (long) (seconds * 1000);
      while (!on(condition)) {
         if (System.currentTimeMillis() > end) {
            fail("condition not met within " + seconds + " s");
         }
         Thread.sleep(20);
      }
   }

   /** A touch down and up at the actor's centre, through the game's input processor. */
   static void click(Actor actor) throws Exception {
      run(() -> press(actor));
   }

   /** The same click, made on the game's thread. */
   static void press(Actor actor) {
      // Must run on the game's thread, since it reads the stage and calls the input methods
      // directly. click wraps it in run.
      Vector2 point = screenPoint(actor);
      // Pointer 0, button 0. stageToScreenCoordinates gives screen coordinates, with y down from
      // the top as the input methods take it.
      game.touchDown((int) point.x, (int) point.y, 0, 0);
      game.touchUp((int) point.x, (int) point.y, 0, 0);
   }

   static Vector2 screenPoint(Actor actor) {
      Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
      return game.stage.stageToScreenCoordinates(point);
   }

   static Actor named(String name) throws Exception {
      return on(() -> game.stage.getRoot().findActor(name));
   }

   /** Presses a key on the keyboard, with the pointer over the window so that it has the focus. */
   static void key(String key) throws Exception {
      // (320, 240) is the centre of the 640x480 window.
      pointAt(() -> new Vector2(320, 240), "key", key);
   }

   static List<String> texts() throws Exception {
      return on(() -> {
         List<String> texts = new ArrayList<>();
         collect(game.stage.getRoot(), texts);
         return texts;
      });
   }

   /**
    * Depth first, in child order, so the texts come in the order their labels were added.
    */
   static void collect(Group group, List<String> texts) {
      for (Actor child : group.getChildren()) {
         if (child instanceof Label) {
            texts.add(((Label) child).getText().toString());
         }
         if (child instanceof Group) {
            collect((Group) child, texts);
         }
      }
   }

   /** Saves the unlocked level in the preferences and has the game read them again. */
   static void unlock(int level) throws Exception {
      run(() -> {
         game.prefs.putInteger("level", level);
         // Without this reload the game keeps the values it read before.
         game.loadPrefs();
      });
   }

   /** Saves the scores 100, 90 ... 10 in the preferences and has the game read them again. */
   static void tenScores() throws Exception {
      run(() -> {
         for (int rank = 1; rank <= 10; rank++) {
            // Rank 1 gets 100, and rank 10 gets 110 - 100 = 10.
            game.prefs.putInteger("scores" + rank, 110 - rank * 10);
         }
         game.loadPrefs();
      });
   }

   /** Opens a screen the way the game does between screens. */
   static void show(String screen) throws Exception {
      run(() -> {
         game.screen = screen;
         game.showScreen();
      });
   }

   /** Starts level 30 with a layout of its own: the given top rows, the rest earth. */
   static void play(String... rows) throws Exception {
      // Each row is padded with '0' or cut to 32 cells, then '0' rows fill the board to 1024
      // cells. For example, "042" becomes "042" plus 29 zeros.
      StringBuilder cells = new StringBuilder();
      for (String row : rows) {
         cells.append((row + "00000000000000000000000000000000").substring(0, 32));
      }
      while (cells.length() < 1024) {
         cells.append('0');
      }
      int[] layout = EarlyLevels.parse(cells.toString());
      run(() -> {
         // The layout must be in place before showScreen builds level 30.
         game.lateLevels.layouts[9] = layout;
         // Clears a pause left by an earlier test, so the new level runs.
         game.paused = false;
         game.level = 30;
         game.score = 0;
         game.lives = 3;
         game.screen = "game";
         game.showScreen();
      });
   }

   /** Holds the mouse button down on an arrow button in the window until the condition holds. */
   static void hold(Callable<Actor> button, Callable<Boolean> condition, double seconds) throws Exception {
      // xdotool holds the real mouse button through the window. The game then sees a held button
      // on every frame, which a single press cannot give.
      pointAt(() -> screenPoint(button.call()), "mousedown", "1");
      try {
         until(condition, seconds);
      } finally {
         // Released even when the condition fails or times out, so no later test starts with the
         // button down.
         xdotool("mouseup", "1");
      }
   }

   /** Moves the pointer to a point of the window, then does the given xdotool action there. */
   static void pointAt(Callable<Vector2> pointInWindow, String... action) throws Exception {
      Vector2 point = on(() -> {
         Lwjgl3Window window = ((Lwjgl3Graphics) Gdx.graphics).getWindow();
         // Adding the window's position turns window coordinates into the desktop coordinates
         // xdotool expects.
         return pointInWindow.call().add(window.getPositionX(), window.getPositionY());
      });
      List<String> arguments = new ArrayList<>(List.of("mousemove", Integer.toString((int) point.x), Integer.toString((int) point.y)));
      arguments.addAll(List.of(action));
      xdotool(arguments.toArray(new String[0]));
   }

   static void xdotool(String... arguments) throws Exception {
      List<String> command = new ArrayList<>(List.of("xdotool"));
      command.addAll(List.of(arguments));
      // Needs xdotool on the path and an X display. Any nonzero exit fails the test.
      if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
         fail("xdotool failed: " + command);
      }
   }

   /**
    * For example, cell(2, 3) is 67.
    */
   static int cell(int row, int col) {
      return row * 32 + col;
   }
}
