/*
 * Checks the board rules and edge cases that the job tests rest on, each on a small level 30
 * layout built by play. In these layouts 0 is earth, 1 empty, 2 wall, 3 stone, 4 diamond and 5 to
 * 8 monsters, and the man starts at cell 0. Where the point is that something does not happen,
 * frames gives a condition that waits a number of rendered frames instead of waiting on state.
 */
package boulder;

import static boulder.Harness.cell;
import static boulder.Harness.click;
import static boulder.Harness.game;
import static boulder.Harness.hold;
import static boulder.Harness.on;
import static boulder.Harness.play;
import static boulder.Harness.run;
import static boulder.Harness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import java.util.Arrays;
import java.util.concurrent.Callable;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
@Order(2)
class RulesTest {
   /** True once the given number of frames have passed since it was made. */
   static Callable<Boolean> frames(int count) throws Exception {
      // The start frame is read when frames is called, so hold(button, frames(40), 5) counts from
      // just before the button goes down.
      long start = on(() -> Gdx.graphics.getFrameId());
      return () -> Gdx.graphics.getFrameId() > start + count;
   }

   @Test
   void wallsAndStonesWithNoRoomBehindStopTheMan() throws Exception {
      BoulderCrashGame game = game();
      // A wall, a stone backed by a stone, and a stone backed by a wall: for 40 frames the man
      // stays at 0, and cell 1 keeps its code, '3' - '0' giving 3.
      String[] layouts = {"02", "033", "032"};
      for (String layout : layouts) {
         play(layout);
         hold(() -> game.rightButton, frames(40), 5);
         assertEquals(0, on(() -> game.man.cell), layout);
         assertEquals(layout.charAt(1) - '0', on(() -> game.grid.get(1)), layout);
      }
   }

   @Test
   void itemsRollOffAnotherItemToAnEmptySideAndFall() throws Exception {
      BoulderCrashGame game = game();
      // Stones at (1, 4) and (1, 10) rest on stones that rest on walls. The first has empty (1, 3)
      // beside it and rolls left, then falls to (2, 3); the second rolls right to (1, 11), then
      // falls to (2, 11). Both lower stones stay put.
      play("0", "000130000031", "000130000031", "000222000222", "000000000000");
      until(() -> game.grid.get(cell(2, 3)) == 3 && game.grid.get(cell(2, 11)) == 3, 10);
      assertEquals(1, on(() -> game.grid.get(cell(1, 4))));
      assertEquals(1, on(() -> game.grid.get(cell(1, 10))));
      assertEquals(3, on(() -> game.grid.get(cell(2, 4))));
      assertEquals(3, on(() -> game.grid.get(cell(2, 10))));
   }

   @Test
   void aFallingStoneKillsTheMonsterBelowIt() throws Exception {
      BoulderCrashGame game = game();
      // A stone at (1, 4) falls through empty (2, 4) onto a type 8 monster at (3, 4), which sits
      // on a wall, and the monster list empties.
      play("0", "00003", "00001", "00008", "00002");
      assertEquals(1, on(() -> game.monsters.size));
      until(() -> game.monsters.size == 0, 5);
   }

   @Test
   void aStoneFallingOntoTheManKillsHim() throws Exception {
      BoulderCrashGame game = game();
      // The man goes down to (1, 0), then right to (1, 2), under the stone at (0, 2). The stone
      // does not fall while he stands there, but stepping down from under it drops it onto him: he
      // loses a life and restarts at cell 0.
      play("003", "0002", "2002", "0020");
      hold(() -> game.downButton, () -> game.man.cell == cell(1, 0) && !game.man.moving, 5);
      hold(() -> game.rightButton, () -> game.man.cell == cell(1, 2) && !game.man.moving, 5);
      until(frames(20), 5);
      assertFalse(on(() -> game.items.get(game.findItemAt(2)).falling));
      hold(() -> game.downButton, () -> game.lives == 2, 5);
      until(() -> game.man.cell == 0, 5);
   }

   @Test
   void thePursuerFollowsTheMansPathAndGivesUpWhenItIsBlocked() throws Exception {
      BoulderCrashGame game = game();
      // The man digs down to (1, 0) and right to (1, 3), and the type 8 monster at (2, 1) starts
      // tracking his path. The stone at (0, 2) then falls into the cell he left, blocking the path
      // at (1, 2). Once the pursuer reaches (1, 1), it drops tracking and pursuit and empties its
      // path; the man keeps all three lives.
      play("003", "00002", "2800");
      hold(() -> game.downButton, () -> game.man.cell == cell(1, 0) && !game.man.moving, 5);
      hold(() -> game.rightButton, () -> game.man.cell == cell(1, 3) && !game.man.moving, 5);
      Sprite pursuer = on(() -> game.monsters.get(0));
      assertTrue(on(() -> pursuer.tracking && pursuer.pathWrite > 0));
      until(() -> game.grid.get(cell(1, 2)) == 3, 5);
      until(() -> pursuer.cell == cell(1, 1) && pursuer.moveStep == 0, 10);
      until(() -> !pursuer.tracking && !pursuer.pursuing && pursuer.pathWrite == 0 && pursuer.path.get(0) == 0, 5);
      assertEquals(3, on(() -> game.lives));
   }

   @Test
   void aClockwiseFollowerTurnsInTheBottomRightCorner() throws Exception {
      BoulderCrashGame game = game();
      String[] rows = new String[32];
      Arrays.fill(rows, "0");
      // The only open cells are the corner (30, 31), (31, 31) and (31, 30), bounded by the board's
      // right and bottom edges. The type 6 follower must reach (31, 30) and then come back to its
      // start, turning at the edge instead of stopping.
      rows[30] = "0".repeat(31) + "6";
      rows[31] = "0".repeat(30) + "11";
      play(rows);
      Sprite follower = on(() -> game.monsters.get(0));
      until(() -> follower.cell == cell(31, 30), 5);
      until(() -> follower.cell == cell(30, 31) && follower.moveStep == 0, 5);
   }

   @Test
   void aWandererWaitsWhenItHasNowhereToGo() throws Exception {
      BoulderCrashGame game = game();
      // A type 7 monster boxed in by earth keeps its exact position for 60 frames.
      play("0", "0", "0007");
      float[] place = on(() -> new float[] {game.monsters.get(0).posX, game.monsters.get(0).posY});
      until(frames(60), 5);
      assertEquals(place[0], on(() -> game.monsters.get(0).posX));
      assertEquals(place[1], on(() -> game.monsters.get(0).posY));
   }

   @Test
   void pushingAStoneInTheMiddleColumnScrollsTheWayTheManWalks() throws Exception {
      BoulderCrashGame game = game();
      // A wall at (0, 9) stops the man at column 8, then he digs down to (5, 8), which scrolls one
      // row. There he pushes the stone at (5, 9) into the empty (5, 10): scrollX reaches 2,
      // scrollY stays 1, and he stands at (5, 9).
      play("0000000002", "0", "0", "0", "0", "000000000312", "000000002");
      hold(() -> game.rightButton, () -> game.man.cell == 8 && !game.man.moving, 10);
      hold(() -> game.downButton, () -> game.man.cell == cell(5, 8) && !game.man.moving, 10);
      assertEquals(1, on(() -> game.scrollY));
      hold(() -> game.rightButton, () -> game.grid.get(cell(5, 10)) == 3 && !game.man.moving, 10);
      assertEquals(2, on(() -> game.scrollX));
      assertEquals(1, on(() -> game.scrollY));
      assertEquals(cell(5, 9), on(() -> game.man.cell));
   }

   @Test
   void restartingDuringAScrollOrAPushLeavesNeitherPending() throws Exception {
      BoulderCrashGame game = game();
      play("0");
      // The condition runs on the render thread, so pressing restart inside it hits the first
      // frame on which a scroll is under way. Afterwards, scrollX must still be 0, and a fresh
      // walk must leave the man exactly at boardLeft + cell * cellSize.
      hold(() -> game.rightButton, () -> {
         if (game.scrolling) {
            Harness.press(game.restartButton);
            return true;
         }
         return false;
      }, 10);
      assertEquals(0, on(() -> game.scrollX));
      hold(() -> game.rightButton, () -> game.man.cell >= 1 && game.manStep == 0, 10);
      until(() -> !game.man.moving, 5);
      assertEquals(0, on(() -> game.scrollX));
      assertEquals(on(() -> game.boardLeft + game.man.cell * game.cellSize), on(() -> game.man.posX));
      // A stone at cell 3 with room behind it; restarting in mid-push must let the man walk back
      // to cell 2, so no push is left pending.
      play("00031");
      hold(() -> game.rightButton, () -> game.pushingStone, 10);
      run(() -> Harness.press(game.restartButton));
      hold(() -> game.rightButton, () -> game.man.cell == 2, 5);
   }

   @Test
   void everyShippedLevelBuildsItsBoardFromTheLevelSelect() throws Exception {
      BoulderCrashGame game = game();
      Harness.unlock(30);
      for (int level = 1; level <= 30; level++) {
         Harness.show("levels");
         click(Harness.named(Integer.toString(level - 1)));
         // Counting codes 0 to 8 over levelData also fails on any code outside that range. Items
         // must equal codes 2 to 4, monsters 5 to 8 and diamondsLeft code 4, and the first and
         // last cells must be earth or empty.
         int[] counts = on(() -> {
            int[] found = new int[9];
            for (int cell = 0; cell < 1024; cell++) {
               found[game.levelData[cell]]++;
            }
            return found;
         });
         int at = level;
         assertEquals(at, on(() -> game.level));
         assertEquals(counts[2] + counts[3] + counts[4], on(() -> game.items.size), "level " + at);
         assertEquals(counts[5] + counts[6] + counts[7] + counts[8], on(() -> game.monsters.size), "level " + at);
         assertEquals(counts[4], on(() -> game.diamondsLeft), "level " + at);
         assertTrue(on(() -> game.levelData[0] < 2 && game.levelData[1023] < 2), "level " + at);
      }
   }

   @Test
   void onlyAPositiveScoreThatReachesTheTableIsEntered() throws Exception {
      BoulderCrashGame game = game();
      Harness.tenScores();
      // With 100 down to 10 saved, neither 0 (not positive) nor 5 (below the tenth score, 10)
      // changes the saved or in-memory table.
      int[] scores = {0, 5};
      for (int score : scores) {
         play("0");
         run(() -> game.score = score);
         click(on(() -> game.button));
         for (int rank = 1; rank <= 10; rank++) {
            int at = rank;
            assertEquals(110 - rank * 10, on(() -> game.prefs.getInteger("scores" + at)));
            assertEquals(110 - rank * 10, on(() -> game.scores.get(at - 1).score));
         }
      }
   }

   @Test
   void theUnlockStaysWithinTheLevelsAndNeverGoesDown() throws Exception {
      BoulderCrashGame game = game();
      // Saved levels 0, 31 and -4 each lie outside 1 to 30 and read back as 1. Saving level 3 over
      // an unlock of 5 then leaves 5, so the unlock never goes down.
      int[] saved = {0, 31, -4};
      for (int level : saved) {
         Harness.unlock(level);
         assertEquals(1, on(() -> game.unlockedLevel));
      }
      Harness.unlock(5);
      run(() -> {
         game.level = 3;
         game.saveLevel();
      });
      assertEquals(5, on(() -> game.prefs.getInteger("level")));
      assertEquals(5, on(() -> game.unlockedLevel));
   }
}
