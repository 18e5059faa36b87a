/*
 * Drives the one shared game window through each job a player sees, in the order set by @Order, so
 * later tests inherit preferences and state from earlier ones and set up through Harness what they
 * rely on. Every read of game state runs on the render thread through on or until. Clicks go
 * straight to the game's touch handlers, while held arrow buttons and keys are real pointer and
 * keyboard events sent by xdotool. Layout digits are cells: 1 empty, 2 wall, 3 stone, 4 diamond, 5
 * to 8 monsters.
 */
package boulder;

import static boulder.Harness.cell;
import static boulder.Harness.click;
import static boulder.Harness.game;
import static boulder.Harness.hold;
import static boulder.Harness.host;
import static boulder.Harness.key;
import static boulder.Harness.named;
import static boulder.Harness.on;
import static boulder.Harness.play;
import static boulder.Harness.run;
import static boulder.Harness.show;
import static boulder.Harness.texts;
import static boulder.Harness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One test for each job of the game, in the order of the jobs, on the one running game. */
@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {
   /**
    * The window is 640x480 as the launcher sets it. Flags 0 and 2 share the upper row's y and
    * flags 3 and 5 the lower row's; in stage coordinates y grows upward, so the smaller y is the
    * lower row.
    */
   @Test
   @Order(1)
   void startOpensTheWindowOnSixFlagsInTwoRows() throws Exception {
      BoulderCrashGame game = game();
      assertEquals("flags", on(() -> game.screen));
      assertEquals(640, on(() -> Gdx.graphics.getWidth()));
      assertEquals(480, on(() -> Gdx.graphics.getHeight()));
      float[] rows = new float[6];
      for (int flag = 0; flag < 6; flag++) {
         rows[flag] = named("imgFlag" + flag).getY();
      }
      assertEquals(rows[0], rows[2]);
      assertEquals(rows[3], rows[5]);
      assertTrue(rows[3] < rows[0]);
   }

   @Test
   @Order(2)
   void eachFlagSetsItsLanguageTitleRowAndMenu() throws Exception {
      BoulderCrashGame game = game();
      String[] languages = {"en", "fr", "it", "de", "es", "pt"};
      String[] plays = {"PLAY", "JEU", "GIOCO", "SPIEL", "JUEGO", "JOGO"};
      String[] scores = {"SCORES", "TAS", "MUCCHIO", "HUNDERTE", "TANTEOS", "GRANDE NUMERO"};
      // Runs from flag 5 down to 0 so that English, flag 0, is the language left selected; later
      // tests compare on-screen texts with English strings.
      for (int flag = 5; flag >= 0; flag--) {
         show("flags");
         click(named("imgFlag" + flag));
         assertEquals("menu", on(() -> game.screen));
         assertEquals(languages[flag], on(() -> game.language));
         // Child 1 of uiGroup is an Image whose region starts flag * 128 pixels into its texture,
         // so each flag picks its own band, e.g. y 384 for flag 3.
         assertEquals(flag * 128, on(() -> ((TextureRegionDrawable) ((Image) game.uiGroup.getChildren().get(1)).getDrawable()).getRegion().getRegionY()));
         assertEquals(List.of(plays[flag], scores[flag], "INFO"), texts());
      }
   }

   @Test
   @Order(3)
   void menuButtonsOpenTheirScreensWhileParticlesBurst() throws Exception {
      BoulderCrashGame game = game();
      String[] screens = {"levels", "scores", "info"};
      for (int index = 0; index < 3; index++) {
         show("menu");
         click(named("bMenu" + index));
         assertEquals(screens[index], on(() -> game.screen));
      }
      show("menu");
      // The menu spawns bursts by itself; the test waits for one, then waits for that same object,
      // compared by identity, to leave the particles list.
      until(() -> game.particles.size > 0, 10);
      Sprite burst = on(() -> game.particles.get(0));
      until(() -> !game.particles.contains(burst, true), 10);
      // Spawns one more burst and takes the sprite held in game.entry within the same task, so no
      // frame passes in between.
      Sprite cleared = on(() -> {
         game.spawnParticles(100, 100);
         return game.entry;
      });
      // Once another screen replaces the menu, both sprites must have their effect's first texture
      // disposed (handle 0).
      show("levels");
      for (Sprite dropped : List.of(burst, cleared)) {
         assertEquals(0, dropped.effect.getEmitters().first().getSprites().first().getTexture().getTextureObjectHandle());
      }
   }

   @Test
   @Order(4)
   void infoShowsThreeLinesAndMenuGoesBack() throws Exception {
      BoulderCrashGame game = game();
      show("menu");
      click(named("bMenu2"));
      // The info screen holds only the three rule lines and the MENU label.
      assertEquals(List.of("Collect the diamonds and avoid the monsters!", "You have to collect all the diamonds to exit the level.",
            "Stones and diamonds can drop and kill you.", "MENU"), texts());
      click(on(() -> game.button));
      assertEquals("menu", on(() -> game.screen));
   }

   @Test
   @Order(5)
   void scoresAreReadFromThePreferencesAndAGameEntersItsScore() throws Exception {
      BoulderCrashGame game = game();
      Harness.tenScores();
      show("menu");
      click(named("bMenu1"));
      // Each table row gives three labels (rank, name, score), so ten rows fill indices 0 to 29
      // and MENU is 30; subList(27, 31) is the tenth row plus MENU.
      List<String> texts = texts();
      assertEquals(List.of("1.", "Player", "100"), texts.subList(0, 3));
      assertEquals(List.of("10.", "Player", "10", "MENU"), texts.subList(27, 31));
      play("0");
      run(() -> game.score = 55);
      // Leaving the game with 55 enters it: it lies between rank 5 (60) and rank 6 (50), so it
      // takes rank 6, 50 moves to rank 7, the rest shift down, the old 10 drops off and rank 10
      // becomes 20; the list stays at ten entries.
      click(on(() -> game.button));
      assertEquals("menu", on(() -> game.screen));
      int[] saved = on(() -> {
         int[] values = new int[11];
         for (int rank = 1; rank <= 10; rank++) {
            values[rank] = Gdx.app.getPreferences(game.prefsName).getInteger("scores" + rank);
         }
         return values;
      });
      assertEquals(60, saved[5]);
      assertEquals(55, saved[6]);
      assertEquals(50, saved[7]);
      assertEquals(20, saved[10]);
      assertEquals(10, on(() -> game.scores.size));
   }

   @Test
   @Order(6)
   void levelSelectStartsUnlockedLevelsOnly() throws Exception {
      BoulderCrashGame game = game();
      // With level 3 unlocked, the 30 level buttons read 1, 2, 3 and then 27 X marks. Buttons are
      // named by zero-based index, so the actor named 3, the fourth level, cannot be touched.
      Harness.unlock(3);
      show("menu");
      click(named("bMenu0"));
      List<String> labels = texts().subList(0, 30);
      assertEquals(List.of("1", "2", "3", "X"), labels.subList(0, 4));
      assertEquals(27, Collections.frequency(labels, "X"));
      assertEquals(Touchable.disabled, on(() -> game.stage.getRoot().findActor("3").getTouchable()));
      // Odd score and lives show that picking a level resets them to 0 and 3; the button named 1
      // starts level 2.
      run(() -> {
         game.score = 70;
         game.lives = 1;
      });
      click(named("1"));
      assertEquals("game", on(() -> game.screen));
      assertEquals(2, on(() -> game.level));
      assertEquals(0, on(() -> game.score));
      assertEquals(3, on(() -> game.lives));
   }

   @Test
   @Order(7)
   void levelOneIsBuiltAndTheManDigsAndScrolls() throws Exception {
      BoulderCrashGame game = game();
      show("levels");
      click(named("0"));
      int[] layout = on(() -> game.earlyLevels.layouts[0]);
      int[] grid = grid();
      int items = 0;
      // Cell 0, where the man starts, is not compared. Every other cell matches the layout except
      // monster codes above 4, which leave an empty cell (1); codes 2 to 4 each become an item.
      for (int cell = 1; cell < 1024; cell++) {
         assertEquals(layout[cell] > 4 ? 1 : layout[cell], grid[cell]);
         if (layout[cell] > 1 && layout[cell] < 5) {
            items++;
         }
      }
      assertEquals(items, on(() -> game.items.size));
      assertEquals(1, on(() -> game.monsters.size));
      // Level one has one monster, a type 5 at row 11, column 11, and its exit stands in column
      // 31.
      assertEquals(5, layout[cell(11, 11)]);
      assertEquals(on(() -> game.boardLeft + 31 * game.cellSize), on(() -> game.exit.posX));
      // Walking right along the top row digs cells 0 to 8 to empty; by then the board has scrolled
      // at least two columns and boardGroup's x is at most -80.
      hold(() -> game.rightButton, () -> game.man.cell >= 9, 20);
      // Releasing the button does not cut a step short, so the grid is read only once the man is
      // still.
      until(() -> !game.man.moving, 5);
      grid = grid();
      for (int cell = 0; cell < 9; cell++) {
         assertEquals(1, grid[cell]);
      }
      assertTrue(on(() -> game.scrollX) >= 2);
      assertTrue(on(() -> game.boardGroup.getX()) <= -80);
   }

   @Test
   @Order(8)
   void walkingIntoAStoneWithRoomBehindPushesIt() throws Exception {
      BoulderCrashGame game = game();
      // Row 0 is man, stone, empty, wall: the stone is pushed from cell 1 to cell 2, the man takes
      // cell 1, which is left empty, and the stone is drawn in column 2.
      play("0312");
      hold(() -> game.rightButton, () -> game.man.cell == 1 && !game.man.moving && game.grid.get(2) == 3, 10);
      assertEquals(1, on(() -> game.grid.get(1)));
      assertEquals(on(() -> game.boardLeft + 2 * game.cellSize), on(() -> game.items.get(game.findItemAt(2)).posX));
   }

   @Test
   @Order(9)
   void walkingOntoADiamondTakesItAndAScoreFloatsUp() throws Exception {
      BoulderCrashGame game = game();
      // A diamond in cell 1 before a wall: taking it scores 300 and adds one floating score, whose
      // label rises and is then dropped from both the list and the stage.
      play("042");
      hold(() -> game.rightButton, () -> game.diamondsLeft == 0, 10);
      assertEquals(300, on(() -> game.score));
      assertEquals(1, on(() -> game.floatingScores.size));
      Sprite floating = on(() -> game.floatingScores.get(0));
      float start = on(() -> floating.label.getY());
      until(() -> floating.label.getY() > start, 5);
      until(() -> game.floatingScores.size == 0 && !floating.label.hasParent(), 5);
   }

   @Test
   @Order(10)
   void aStoneOverAnEmptyCellFallsAndLands() throws Exception {
      BoulderCrashGame game = game();
      // A stone at row 0, column 3 above two empty cells and a wall: it falls to row 2, leaves
      // cell 3 empty and stops falling. Its posY is screenHeight minus (boardBottom + (row + 1) *
      // cellSize), so 3 cells for row 2.
      play("0003", "0001", "0001", "0002");
      until(() -> game.grid.get(cell(2, 3)) == 3, 5);
      assertEquals(1, on(() -> game.grid.get(3)));
      Sprite stone = on(() -> game.items.get(game.findItemAt(cell(2, 3))));
      assertFalse(on(() -> stone.falling));
      assertEquals(on(() -> game.screenHeight - (game.boardBottom + 3 * game.cellSize)), on(() -> stone.posY));
   }

   @Test
   @Order(11)
   void monstersMoveByTheirRulesAndKillTheMan() throws Exception {
      BoulderCrashGame game = game();
      // Three walled pens in rows 2 to 6 hold a type 5 monster at (3, 1), a type 6 at (3, 11) and
      // a type 7 at (3, 21).
      play("0", "0", "22222222002222222200222222", "25111112002611111200271112", "21222212002122221200211112", "21111112002111111200222222",
            "22222222002222222200");
      // Each path starts at its monster's cell and records each new cell seen while polling, up to
      // three for the first two monsters and two for the third, which only has to move.
      List<List<Integer>> paths = List.of(new ArrayList<>(List.of(cell(3, 1))), new ArrayList<>(List.of(cell(3, 11))),
            new ArrayList<>(List.of(cell(3, 21))));
      long end = System.currentTimeMillis() + 15000;
      while (paths.get(0).size() < 3 || paths.get(1).size() < 3 || paths.get(2).size() < 2) {
         assertTrue(System.currentTimeMillis() < end, "the monsters did not move");
         int[][] cells = on(() -> new int[][] {{game.monsters.get(0).cell, game.grid.get(game.monsters.get(0).cell)},
               {game.monsters.get(1).cell, game.grid.get(game.monsters.get(1).cell)}, {game.monsters.get(2).cell, game.grid.get(game.monsters.get(2).cell)}});
         for (int index = 0; index < 3; index++) {
            List<Integer> path = paths.get(index);
            // At every poll, the grid cell under each monster must read empty.
            assertEquals(1, cells[index][1]);
            if (path.size() < 3 && path.get(path.size() - 1) != cells[index][0]) {
               path.add(cells[index][0]);
            }
         }
      }
      // Type 5 goes down its column first, and type 6 goes right along its row.
      assertEquals(List.of(cell(3, 1), cell(4, 1), cell(5, 1)), paths.get(0));
      assertEquals(List.of(cell(3, 11), cell(3, 12), cell(3, 13)), paths.get(1));
      // A type 8 monster just below the man's start cell costs him a life.
      play("0", "8");
      until(() -> game.lives == 2, 10);
   }

   @Test
   @Order(12)
   void aDeathTakesALifeAndWithNoneLeftTheGameIsLost() throws Exception {
      BoulderCrashGame game = game();
      // The man at cell 0 faces a type 5 monster four cells along an empty corridor; with one life
      // left, his death ends the game.
      play("01115", "22222");
      run(() -> {
         game.lives = 1;
         game.score = 5000;
      });
      Sprite first = on(() -> game.monsters.get(0));
      until(() -> game.lives == 0, 10);
      // After the death the monsters are built anew, so the first one is a different object.
      assertNotEquals(first, on(() -> game.monsters.get(0)));
      int gamesOver = host.gamesOver;
      // The host hears of the game over by the time resultPending is set, but the lose result
      // reaches the stage only later.
      until(() -> game.resultPending, 10);
      assertEquals(gamesOver + 1, host.gamesOver);
      assertFalse(on(() -> game.resultGroup != null && game.resultGroup.hasParent() && "lose".equals(game.result)));
      until(() -> game.resultGroup != null && game.resultGroup.hasParent() && "lose".equals(game.result), 5);
      assertTrue(texts().contains("NEXT"));
      click(on(() -> game.button));
      assertEquals("menu", on(() -> game.screen));
      assertEquals(5000, on(() -> game.prefs.getInteger("scores1")));
   }

   @Test
   @Order(13)
   void levelOneIsWonByWalkingAndNextSavesTheUnlock() throws Exception {
      BoulderCrashGame game = game();
      // Walking right to cell 31 leaves the exit open and shown; after the info picture goes,
      // walking down to cell 1023, the bottom-right cell, wins the level.
      Harness.unlock(1);
      show("levels");
      click(named("0"));
      hold(() -> game.rightButton, () -> game.man.cell == 31 && !game.man.moving, 30);
      assertTrue(on(() -> game.exitOpen && game.exit.image.hasParent()));
      until(() -> !game.infoShown && !game.infoImage.hasParent(), 10);
      hold(() -> game.downButton, () -> game.man.cell == 1023, 30);
      until(() -> game.resultGroup != null && game.resultGroup.hasParent() && "win".equals(game.result), 5);
      // NEXT after a win starts the next level and saves it as unlocked.
      click(on(() -> game.button));
      assertEquals("game", on(() -> game.screen));
      assertEquals(2, on(() -> game.level));
      assertEquals(2, on(() -> game.prefs.getInteger("level")));
      // Winning level 30 sends NEXT to the end screen instead; the score is saved and the unlock
      // stays at 30.
      run(() -> {
         game.level = 30;
         game.score = 6000;
         game.endGame("win");
      });
      until(() -> game.resultGroup.hasParent(), 5);
      click(on(() -> game.button));
      assertEquals("end", on(() -> game.screen));
      assertEquals(6000, on(() -> game.prefs.getInteger("scores1")));
      assertEquals(30, on(() -> game.prefs.getInteger("level")));
   }

   @Test
   @Order(14)
   void pauseMusicSoundAndRestartButtons() throws Exception {
      BoulderCrashGame game = game();
      // A type 5 monster in a walled loop gives movement to watch; the test waits until the music
      // plays and the monster has left (3, 1).
      play("0", "0", "22222222", "25111112", "21222212", "21111112", "22222222");
      until(() -> game.music.isPlaying() && game.monsters.get(0).cell != cell(3, 1), 5);
      click(on(() -> game.pauseButton));
      // While paused, the music stops and the monster's position stays fixed even as stepTimer
      // passes 0.3; unpausing restarts both, seen as a change in posY.
      float[] place = on(() -> new float[] {game.monsters.get(0).posX, game.monsters.get(0).posY});
      assertTrue(on(() -> game.paused && !game.music.isPlaying()));
      until(() -> game.stepTimer > 0.3F, 5);
      assertEquals(place[0], on(() -> game.monsters.get(0).posX));
      assertEquals(place[1], on(() -> game.monsters.get(0).posY));
      click(on(() -> game.pauseButton));
      until(() -> !game.paused && game.music.isPlaying() && game.monsters.get(0).posY != place[1], 5);
      // The music and sound buttons each toggle their flag; the music button also stops and starts
      // playback.
      click(on(() -> game.musicButton));
      assertFalse(on(() -> game.musicOn || game.music.isPlaying()));
      click(on(() -> game.musicButton));
      assertTrue(on(() -> game.musicOn && game.music.isPlaying()));
      click(on(() -> game.soundButton));
      assertFalse(on(() -> game.soundOn));
      click(on(() -> game.soundButton));
      assertTrue(on(() -> game.soundOn));
      Sprite monster = on(() -> game.monsters.get(0));
      // Restart rebuilds the monsters, so a new object stands at (3, 1) again.
      click(on(() -> game.restartButton));
      assertNotEquals(monster, on(() -> game.monsters.get(0)));
      assertEquals(cell(3, 1), on(() -> game.monsters.get(0).cell));
   }

   @Test
   @Order(15)
   void labelsAndMiniMapFollowEveryStep() throws Exception {
      BoulderCrashGame game = game();
      // Row 0 is man, diamond, wall; a type 6 monster sits at column 31 of row 1. The mini map
      // starts with three markers: diamond, man, monster.
      play("042", "00000000000000000000000000000006");
      assertTrue(texts().containsAll(List.of("Level: 30", "Lives: 3", "Diamonds: 1", "Score: 0")));
      assertEquals(List.of("1,31", "0,31", "31,30"), markers());
      // After the diamond is taken, a marker for the board's last cell (column 31, row 0 from the
      // bottom) appears; the first and third markers read as before.
      hold(() -> game.rightButton, () -> game.diamondsLeft == 0 && !game.man.moving, 10);
      assertTrue(texts().containsAll(List.of("Diamonds: 0", "Score: 300")));
      until(() -> markersNow().contains("31,0"), 5);
      List<String> markers = markers();
      assertEquals("1,31", markers.get(0));
      assertEquals("31,30", markers.get(2));
   }

   /** The mini map's markers as column,row-from-the-bottom, in the order the game adds them. */
   static List<String> markers() throws Exception {
      // Read in one task on the render thread, so every marker comes from the same frame.
      return on(JobsTest::markersNow);
   }

   static List<String> markersNow() {
      List<String> markers = new ArrayList<>();
      // Position divided by mapCellSize and rounded gives the cell, with y counted from the map's
      // bottom: the man at cell 0 reads 0,31.
      for (Actor marker : Harness.game.miniMapGroup.getChildren()) {
         markers.add(Math.round(marker.getX() / Harness.game.mapCellSize) + "," + Math.round(marker.getY() / Harness.game.mapCellSize));
      }
      return markers;
   }

   @Test
   @Order(16)
   void keysStepTheLevelAndBackReturnsToTheMenu() throws Exception {
      BoulderCrashGame game = game();
      show("levels");
      click(named("0"));
      // Key 0 goes up a level and key 9 down one. At level 1, key 9 leaves the level unchanged,
      // and so does key 0 at level 30, each checked after five more frames.
      key("0");
      until(() -> game.level == 2, 5);
      key("9");
      until(() -> game.level == 1, 5);
      key("9");
      long frame = on(() -> Gdx.graphics.getFrameId());
      until(() -> Gdx.graphics.getFrameId() > frame + 5, 5);
      assertEquals(1, on(() -> game.level));
      play("0");
      key("0");
      long later = on(() -> Gdx.graphics.getFrameId());
      until(() -> Gdx.graphics.getFrameId() > later + 5, 5);
      assertEquals(30, on(() -> game.level));
      // keyUp is called directly; BACK returns to the menu both from a game and from the scores
      // screen.
      run(() -> game.keyUp(Input.Keys.BACK));
      assertEquals("menu", on(() -> game.screen));
      show("scores");
      run(() -> game.keyUp(Input.Keys.BACK));
      assertEquals("menu", on(() -> game.screen));
   }

   @Test
   @Order(17)
   void theHostIsToldOfTheOverlayAndOfEachGameOver() throws Exception {
      BoulderCrashGame game = game();
      show("levels");
      // The overlay is shown on the menu and hidden on the level select. A lost game reports its
      // game over at once, shows the overlay with its result, and the result's button hides it.
      run(() -> game.keyUp(Input.Keys.BACK));
      assertTrue(host.overlayVisible);
      click(named("bMenu0"));
      assertFalse(host.overlayVisible);
      play("0");
      int gamesOver = host.gamesOver;
      run(() -> game.endGame("lose"));
      assertEquals(gamesOver + 1, host.gamesOver);
      until(() -> game.resultGroup.hasParent(), 5);
      assertTrue(host.overlayVisible);
      click(on(() -> game.button));
      assertFalse(host.overlayVisible);
   }

   /**
    * Copies all 1024 cells in one render-thread task, so the snapshot comes from a single frame.
    */
   static int[] grid() throws Exception {
      return on(() -> {
         int[] grid = new int[1024];
         for (int cell = 0; cell < 1024; cell++) {
            grid[cell] = Harness.game.grid.get(cell);
         }
         return grid;
      });
   }
}
