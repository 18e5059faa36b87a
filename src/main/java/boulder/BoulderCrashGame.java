/*
 * Runs a libGDX tile game in which a man digs earth on a 32 by 32 grid, collects diamonds, pushes
 * stones and avoids falling items and four kinds of monster until the exit opens. create loads
 * assets and preferences, then showScreen rebuilds the scene2d groups for the screen that the
 * screen string names; click listeners change that string and call showScreen again. render hands
 * the game screen to updateGame, which advances man, monsters, items, exit and overlays in one
 * tick per 0.02 seconds. The grid array of cell codes is the shared occupancy record that every
 * mover reads and writes.
 */
package boulder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class BoulderCrashGame implements ApplicationListener, InputProcessor {
   Label levelLabel;
   Texture flagsTexture;
   int menuButtonWidth;
   boolean moveUp;
   Label livesLabel;
   Texture itemsTexture;
   int menuButtonHeight;
   boolean moveDown;
   Label diamondsLabel;
   Texture mapItemsTexture;
   int menuButtonGap;
   boolean scrolling;
   Label scoreLabel;
   Texture manTexture;
   /**
    * Current level, from 1 to levelCount; it also sets the points a diamond is worth (level * 10).
    */
   int level;
   boolean pushingStone;
   Texture monsterCcwTexture;
   int cellLeft;
   boolean infoShown;
   Texture monsterCwTexture;
   int cellTop;
   boolean resultPending;
   Texture pursuerTexture;
   int gridLeft;
   Texture wandererTexture;
   int gridTop;
   /**
    * Scratch string: click listeners store the clicked actor's name here, and the builders reuse
    * it for label text.
    */
   String text;
   Texture splashTexture;
   int gridGapX;
   /**
    * Names the active screen: flags, menu, levels, game, scores, info or end. showScreen tests it
    * with equals, but render and keyUp's neighbours compare with ==, which matches only because
    * every assignment to it uses one of these string literals.
    */
   String screen;
   Texture endTextTexture;
   int gridGapY;
   /**
    * Outcome shown by the open overlay, "win" or "lose"; closeResult reads it to pick the next
    * screen.
    */
   String result;
   Texture infoTextTexture;
   int menuButtonX;
   /**
    * Way the board group slides during a scrolling step, opposite to the man's heading: walking
    * right at the middle column sets "left". finishStep turns a completed "left" slide into
    * scrollX plus one.
    */
   String scrollDirection;
   Texture resultTextTexture;
   int menuButtonY;
   Texture titleTexture;
   int menuLeft;
   /**
    * Result waiting for updateResult to show it; endGame sets it.
    */
   String pendingResult;
   Music music;
   int menuTop;
   String goalText;
   Sound collectSound;
   int touchX;
   String exitText;
   // Cell codes of the current level: 0 earth, 1 empty, 2-4 items (3 stone, 4 diamond), 5-8 monsters
   int[] levelData;
   Sound dropDiamondSound;
   int touchY;
   String dangerText;
   Preferences prefs;
   Sound dropStoneSound;
   /**
    * Last random direction drawn for wanderers, 0 left, 1 right, 2 up, 3 down; one value serves
    * all of them.
    */
   int wanderDirection;
   String diamondsText;
   /**
    * Seconds built up since the last simulation tick; updateGame runs a tick and resets it once it
    * reaches 0.02.
    */
   float stepTimer;
   Sound exitSound;
   int score;
   String levelText;
   /**
    * Seconds built up toward the next once-a-second pursuer update in updateTimers.
    */
   float pursuitTimer;
   Sound manDeathSound;
   int particleX;
   String livesText;
   GL20 gl;
   Sound manRunSound;
   int particleY;
   String nextText;
   Sprite entry;
   Sound monsterDeathSound;
   String playText;
   Sprite newEntry;
   Sound monsterRunSound;
   String scoreText;
   Sound menuSelectSound;
   /**
    * Highest level the player may pick, kept in the "level" preference; saveLevel only raises it.
    */
   int unlockedLevel;
   String scoresText;
   Sprite exit;
   Sound menuEnterSound;
   int infoOffset;
   Sound splashSound;
   int offsetX;
   Sprite item;
   BitmapFont font;
   int offsetY;
   Sprite otherItem;
   BitmapFont largeFont;
   BitmapFont smallFont;
   int pursuitTarget;
   Stage stage;
   /**
    * Diamonds still on the board: createItem counts them up, collecting counts them down, and
    * reaching 0 opens the exit in finishStep.
    */
   int diamondsLeft;
   Actor background;
   int screenWidth;
   /**
    * Ticks completed in the man's current cell step; 0 means he is on a cell boundary and
    * startMove may pick a new step.
    */
   int manStep;
   Actor statsBar;
   Sprite floatingScore;
   int screenHeight;
   /**
    * Ticks the man needs per cell, cellSize / man.speed, set in resetMan.
    */
   int manSteps;
   Actor splash;
   OrthographicCamera camera;
   /**
    * Columns the view is scrolled to the right; added to the man's screen column to get his grid
    * column. Ranges from 0 to columns - visibleColumns.
    */
   int scrollX;
   Image button;
   Input input;
   /**
    * Board columns that fit across the display, leaving two cells for the border.
    */
   int visibleColumns;
   int scrollY;
   Image musicButton;
   SpriteBatch batch;
   /**
    * Grid code of the stone being pushed, held while its cell reads 0 and written back to its new
    * cell by finishStep.
    */
   int pushedType;
   Image soundButton;
   TextureRegion region;
   int infoTicks;
   Image pauseButton;
   TextureRegion pressedRegion;
   float delta;
   Image restartButton;
   Texture flagFrameTexture;
   /**
    * Display width relative to a 480-pixel reference; multiplies button, icon and font sizes.
    */
   float scale;
   Image leftButton;
   Texture gameBackgroundTexture;
   int displayWidth;
   /**
    * 1024 design pixels divided by the display width; dividing a design size by it gives display
    * pixels.
    */
   float pixelRatio;
   Image rightButton;
   Texture fieldTexture;
   int displayHeight;
   /**
    * Side of one board cell in pixels, a multiple of 8 so that the man's speed 8 and the monsters'
    * speed 4 both divide it exactly.
    */
   float cellSize;
   Image upButton;
   Texture menuBackgroundTexture;
   float mapCellSize;
   Image downButton;
   Texture miniMapTexture;
   float boardLeft;
   Group controlGroup;
   Texture optionsBackgroundTexture;
   float boardBottom;
   Group boardGroup;
   Texture statsTexture;
   int pathIndex;
   float resultTimer;
   Group uiGroup;
   Texture levelTexture;
   /**
    * Scratch counter shared by the builders for naming and indexing actors; the loops that use it
    * reset it first.
    */
   int counter;
   Group miniMapGroup;
   Texture borderTexture;
   int levelNumber;
   boolean paused;
   Group resultGroup;
   Texture arrowsTexture;
   int buttonWidth;
   Image image;
   Texture buttonTexture;
   int buttonHeight;
   Image infoImage;
   Texture musicButtonTexture;
   int levelButtonWidth;
   boolean continuing;
   Label.LabelStyle labelStyle;
   Texture pauseButtonTexture;
   int levelButtonHeight;
   boolean touching;
   Label.LabelStyle largeLabelStyle;
   Texture restartButtonTexture;
   int iconWidth;
   /**
    * Set once per level by finishStep when no diamonds are left; updateExit only checks for the
    * win while it is set.
    */
   boolean exitOpen;
   Label label;
   Texture soundButtonTexture;
   int iconHeight;
   boolean moveLeft;
   Label fpsLabel;
   Texture exitTexture;
   int menuItemCount;
   boolean moveRight;
   EarlyLevels earlyLevels = new EarlyLevels();
   MiddleLevels middleLevels = new MiddleLevels();
   LateLevels lateLevels = new LateLevels();
   /**
    * Cell codes for the whole board in row-major order, index row * columns + col; loadLevel fills
    * it and every mover reads and writes it.
    */
   Array<Integer> grid = new Array<>();
   /**
    * One earth sprite per cell, indexed like grid, built by createFields.
    */
   Array<Sprite> fields = new Array<>();
   /**
    * Stone and diamond sprites on the board; updateItems removes collected diamonds.
    */
   Array<Sprite> items = new Array<>();
   /**
    * Live monster sprites; updateMonsters removes those that die.
    */
   Array<Sprite> monsters = new Array<>();
   Array<Sprite> particles = new Array<>();
   /**
    * Ten high-score entries, best first, mirrored in the scores1 to scores10 preferences.
    */
   Array<Sprite> scores = new Array<>();
   /**
    * Rising score labels started by addFloatingScore and retired by updateFloatingScores.
    */
   Array<Sprite> floatingScores;
   Array<String> menuItems;
   Sprite pointer;
   Sprite field;
   Sprite pushedItem;
   Sprite man;
   Sprite monster;
   Vector2 touchPoint;
   int levelCount;
   int visibleRows;
   int columns;
   int rows;
   int referenceWidth;
   int baseWidth;
   int baseHeight;
   int designWidth;
   int levelColumns;
   int levelRows;
   int lives;
   /**
    * Gates every call to the host; while false the game never touches it.
    */
   boolean hostEnabled;
   boolean soundOn;
   boolean musicOn;
   String prefsName;
   String language;
   /**
    * Receives overlay visibility and game-over notices from the game.
    */
   private GameHost host;

   /**
    * Sets the fixed sizes the rest of the class depends on: a 32 by 32 grid with nine rows on
    * screen, 30 levels split across three layout holders, three lives, and a 6 by 5 level picker
    * whose 30 slots match levelCount. No graphics exist yet; create builds them once the
    * application starts.
    */
   public BoulderCrashGame(GameHost host) {
      floatingScores = new Array<>();
      menuItems = new Array<>(6);
      pointer = new Sprite();
      field = new Sprite();
      pushedItem = new Sprite();
      man = new Sprite();
      monster = new Sprite();
      touchPoint = new Vector2();
      levelCount = 30;
      visibleRows = 9;
      columns = 32;
      rows = 32;
      referenceWidth = 480;
      baseWidth = 640;
      baseHeight = 480;
      designWidth = 1024;
      levelColumns = 6;
      levelRows = 5;
      lives = 3;
      hostEnabled = true;
      soundOn = true;
      musicOn = true;
      prefsName = "bouldercrash";
      language = "en";
      this.host = host;
   }

   /**
    * Runs each tick but acts only once finishStep has opened the exit. The win test compares the
    * man's grid cell with columns * rows - 1, the bottom-right cell (1023 on the 32 by 32 grid)
    * where createExit places the door; the door then animates through its ten frames, one frame
    * per four ticks through animate.
    */
   public void updateExit() {
      if (exitOpen) {
         if (man.cell == columns * rows - 1) {
            endGame("win");
         }
         animate(exit, 3);
         region = new TextureRegion(exitTexture, exit.frame * 64, 0, 64, 64);
         exit.image.setDrawable(new TextureRegionDrawable(new TextureRegion(region)));
      }
   }

   /**
    * Rebuilds the ten-entry high-score list from preference keys scores1 to scores10 in rank
    * order; a key never stored reads as 0 under the libGDX Preferences default. Every entry gets
    * the placeholder name Player, and saveScore later writes the same keys back.
    */
   public void loadScores() {
      scores.clear();
      int rank = 0;
      while (rank < 10) {
         Sprite created = entry = new Sprite();
         rank++;
         created.score = prefs.getInteger("scores" + rank);
         entry.rank = Integer.toString(rank);
         entry.playerName = "Player";
         entry.scoreText = Integer.toString(entry.score);
         scores.add(entry);
      }
   }

   public void updateItems() {
      // Walks the list from the end so that removing a collected diamond with removeIndex leaves
      // the indexes still to visit unchanged.
      for (int index = items.size - 1; index >= 0; index--) {
         Sprite current = items.get(index);
         item = current;
         // Converts the pixel position back to a grid cell; this undoes createItem, where posY =
         // screenHeight - (boardBottom + cellSize + row * cellSize).
         int col = current.col = (int) ((current.posX - boardLeft) / cellSize);
         current.cell = (current.row = (int) ((screenHeight - (current.posY + boardBottom + cellSize)) / cellSize)) * columns + col;
         // Only an item at rest is tested for falling; checkFall sets its grid cell to 1 as the
         // fall begins, and landItem writes the type back when it stops.
         if (!current.falling && !current.moving) {
            checkFall(current, index);
         }
         if (item.falling) {
            // A roll traces a quarter circle of radius one cell centred on the cell below:
            // rollAngle goes from 0 to 90 in steps of 3. At 0, cos(90) and sin(90) - 1 are both 0,
            // so no offset; at 90, cos(180) is -1 and sin(180) is 0, giving one cell sideways and
            // one down, e.g. -40 and -40 for a left roll with cellSize 40. The tick at 90 draws
            // the end point and clears rolling, then the item falls straight.
            if (item.rolling) {
               if (item.direction == "left") {
                  item.offsetX = (int) (cellSize * Math.cos((item.rollAngle + 90.0F) * Math.PI / 180.0));
               }
               if (item.direction == "right") {
                  item.offsetX = -(int) (cellSize * Math.cos((item.rollAngle + 90.0F) * Math.PI / 180.0));
               }
               item.offsetY = (int) (cellSize * Math.sin((item.rollAngle + 90.0F) * Math.PI / 180.0) - cellSize);
               float x = item.posX = item.startX + item.offsetX;
               item.posY = item.startY + item.offsetY;
               item.image.setX(x);
               item.image.setY(item.posY);
               if (item.rollAngle < 90.0F) {
                  item.rollAngle += 3.0F;
               } else {
                  item.rollAngle = 0.0F;
                  item.rolling = false;
               }
            } else if (item.row < rows - 1) {
               if (grid.get(item.cell + columns).intValue() == 1) {
                  float y = item.posY -= item.speed;
                  item.image.setY(y);
               } else {
                  landItem(item);
               }
            } else {
               landItem(item);
            }
            // A falling item in the cell directly above the man kills him; updateMan runs before
            // updateItems, so the death is handled at the start of the next tick.
            if (item.cell == man.cell - columns) {
               if (soundOn) {
                  manDeathSound.play();
               }
               man.dead = true;
            }
         }
         // A diamond in the man's cell is collected: it scores ten times the level (level 3 gives
         // 30), lowers diamondsLeft toward the exit test, and sets its cell to 0, the earth code,
         // which updateMan's dig at his next cell boundary turns into 1.
         if (item.type == 4 && item.cell == man.cell) {
            if (soundOn) {
               collectSound.play();
            }
            diamondsLeft--;
            score += level * 10;
            grid.set(item.cell, 0);
            addFloatingScore(item);
            boardGroup.removeActor(item.image);
            items.removeIndex(index);
         }
      }
   }

   /**
    * Opens a streaming Music from an internal asset path; dispose releases it.
    */
   public Music loadMusic(String path) {
      return Gdx.audio.newMusic(Gdx.files.getFileHandle(path, Files.FileType.Internal));
   }

   /**
    * Advances the man one tick. At a cell boundary (manStep 0) it asks startMove for the next step
    * and digs the cell he stands on; between boundaries it moves either the man or, while
    * scrolling, the board group by man.speed pixels; after manSteps ticks finishStep commits the
    * step. It then picks his sprite frame and handles a death flagged by monsters or items in the
    * previous tick.
    */
   public void updateMan() {
      // col and row are screen positions measured at the man's centre, and adding scrollX and
      // scrollY gives the grid cell. With cellSize 40, boardLeft 40, posX 120 and scrollX 3: col =
      // (120 - 40 + 20) / 40 = 2, so his grid column is 5.
      int col = man.col = (int) ((man.posX - boardLeft + man.size / 2.0F) / cellSize);
      man.cell = ((man.row = (int) ((screenHeight - (man.posY + boardBottom + man.size / 2.0F)) / cellSize)) + scrollY) * columns + col + scrollX;
      if (manStep == 0) {
         startMove();
         // Digging needs a cell inside the grid that holds code 0; digField then marks it 1 and
         // removes its earth tile.
         if (man.cell >= 0) {
            if (man.cell < grid.size && grid.get(man.cell).intValue() == 0) {
               digField(man.cell);
            }
         }
      }
      if (man.moving) {
         if (manStep < manSteps) {
            manStep++;
            // While scrolling, the man's image stays put because it sits in uiGroup, and
            // boardGroup slides under him instead. A pushed stone belongs to boardGroup, so it
            // still moves one cell within the board, which on screen cancels the slide and keeps
            // it beside him.
            if (scrolling) {
               if (scrollDirection == "left") {
                  boardGroup.setX(boardGroup.getX() - man.speed);
               }
               if (scrollDirection == "right") {
                  boardGroup.setX(boardGroup.getX() + man.speed);
               }
               if (scrollDirection == "up") {
                  boardGroup.setY(boardGroup.getY() + man.speed);
               }
               if (scrollDirection == "down") {
                  boardGroup.setY(boardGroup.getY() - man.speed);
               }
               if (moveLeft && pushingStone) {
                  float x = pushedItem.posX -= man.speed;
                  pushedItem.image.setX(x);
               }
               if (moveRight && pushingStone) {
                  float x = pushedItem.posX += man.speed;
                  pushedItem.image.setX(x);
               }
            } else {
               // Without scrolling the man walks; with cellSize 56 and speed 8 a cell takes seven
               // ticks. Up raises posY because stage y grows upward, and a pushed stone moves in
               // step with him horizontally.
               if (moveLeft) {
                  man.posX -= man.speed;
                  if (pushingStone) {
                     float pushedX = pushedItem.posX -= man.speed;
                     pushedItem.image.setX(pushedX);
                  }
               }
               if (moveRight) {
                  man.posX += man.speed;
                  if (pushingStone) {
                     float pushedX = pushedItem.posX += man.speed;
                     pushedItem.image.setX(pushedX);
                  }
               }
               if (moveUp) {
                  man.posY += man.speed;
               }
               if (moveDown) {
                  man.posY -= man.speed;
               }
            }
         }
         // Reaching manSteps resets the counter so the next tick is a boundary again; finishStep
         // then settles scrolling, pushing, tracking and the exit for the completed cell.
         if (manStep == manSteps) {
            manStep = 0;
            finishStep();
         }
      }
      // The man sheet holds one 64-pixel row per facing, left at y 0, right 64, up 128 and down
      // 192, with frames 64 pixels apart along x. The frame is applied to the image and animated
      // only while he moves, so at rest he keeps the last drawn frame.
      if (!man.moving && !man.pushing) {
         if (man.facing == "left") {
            region = new TextureRegion(manTexture, man.frame * 64, 0, 64, 64);
         }
         if (man.facing == "right") {
            region = new TextureRegion(manTexture, man.frame * 64, 64, 64, 64);
         }
         if (man.facing == "up") {
            region = new TextureRegion(manTexture, man.frame * 64, 128, 64, 64);
         }
         if (man.facing == "down") {
            region = new TextureRegion(manTexture, man.frame * 64, 192, 64, 64);
         }
      }
      if (man.moving || man.pushing) {
         if (man.facing == "left") {
            region = new TextureRegion(manTexture, man.frame * 64, 0, 64, 64);
         }
         if (man.facing == "right") {
            region = new TextureRegion(manTexture, man.frame * 64, 64, 64, 64);
         }
         if (man.facing == "up") {
            region = new TextureRegion(manTexture, man.frame * 64, 128, 64, 64);
         }
         if (man.facing == "down") {
            region = new TextureRegion(manTexture, man.frame * 64, 192, 64, 64);
         }
      }
      if (man.moving) {
         animate(man, 3);
         man.image.setDrawable(new TextureRegionDrawable(new TextureRegion(region)));
         man.image.setX(man.posX);
         man.image.setY(man.posY);
      }
      // A death costs a life and rebuilds the level through showScreen, keeping the score; with
      // lives at 0 the game is lost instead. Starting from 3 lives the player has four attempts:
      // deaths take lives to 2, 1 and 0, and the fourth ends the game.
      if (man.dead) {
         man.dead = false;
         if (soundOn) {
            manDeathSound.play();
         }
         if (lives == 0) {
            endGame("lose");
         } else {
            lives--;
            showScreen();
         }
      }
   }

   /**
    * Loads a short sound into memory from an internal asset path; dispose releases it.
    */
   public Sound loadSound(String path) {
      return Gdx.audio.newSound(Gdx.files.getFileHandle(path, Files.FileType.Internal));
   }

   /**
    * Rebuilds the mini-map markers from scratch each tick: the group is cleared, then gets one
    * 16-pixel marker per diamond, one for the man, one for an open exit and one per monster, each
    * drawn mapCellSize wide. Grid rows count downward while stage y counts upward, so a marker's y
    * is the map height minus (row + 1) cells; row 0's marker fills the top 4.8 pixels when
    * mapCellSize is 4.8.
    */
   public void updateMiniMap() {
      miniMapGroup.clear();
      miniMapGroup.setWidth(columns * mapCellSize);
      miniMapGroup.setHeight(columns * mapCellSize);
      miniMapGroup.setX(screenWidth - miniMapGroup.getWidth());
      miniMapGroup.setY(screenHeight - miniMapGroup.getHeight());
      int monsterIndex = 0;
      counter = 0;
      // Only diamonds (code 4) get markers; counter still counts every item and only feeds actor
      // names.
      for (int index = 0; index < items.size; index++) {
         if ((item = items.get(index)).type == 4) {
            region = new TextureRegion(mapItemsTexture, 0, 0, 16, 16);
            (image = new Image(region)).setName("imgMapItem" + counter);
            image.setWidth(mapCellSize);
            image.setHeight(mapCellSize);
            image.setX(item.col * mapCellSize);
            image.setY(miniMapGroup.getHeight() - (item.row + 1) * mapCellSize);
            miniMapGroup.addActor(image);
         }
         counter++;
      }
      region = new TextureRegion(mapItemsTexture, 16, 0, 16, 16);
      (image = new Image(region)).setName("imgMapExit" + counter);
      image.setWidth(mapCellSize);
      image.setHeight(mapCellSize);
      // man.col and man.row are screen positions, so the scroll offsets are added to place him on
      // the full grid, unlike items and monsters whose col and row are already board positions.
      image.setX((man.col + scrollX) * mapCellSize);
      image.setY(miniMapGroup.getHeight() - (man.row + 1 + scrollY) * mapCellSize);
      miniMapGroup.addActor(image);
      if (exit.visible) {
         region = new TextureRegion(mapItemsTexture, 32, 0, 16, 16);
         (image = new Image(region)).setName("imgMapExit" + counter);
         image.setWidth(mapCellSize);
         image.setHeight(mapCellSize);
         // The exit marker goes at the bottom-right cell, matching createExit.
         image.setX((columns - 1) * mapCellSize);
         image.setY(miniMapGroup.getHeight() - rows * mapCellSize);
         miniMapGroup.addActor(image);
      }
      for (; monsterIndex < monsters.size; monsterIndex++) {
         monster = monsters.get(monsterIndex);
         region = new TextureRegion(mapItemsTexture, 48, 0, 16, 16);
         (image = new Image(region)).setName("imgMapItem" + counter);
         image.setWidth(mapCellSize);
         image.setHeight(mapCellSize);
         image.setX(monster.col * mapCellSize);
         image.setY(miniMapGroup.getHeight() - (monster.row + 1) * mapCellSize);
         miniMapGroup.addActor(image);
      }
   }

   /**
    * Raises the stored unlock level only when the current level is higher, so replaying an early
    * level keeps later ones open; flush writes the preferences out even when nothing changed.
    */
   public void saveLevel() {
      if (level > unlockedLevel) {
         unlockedLevel = level;
         prefs.putInteger("level", level);
      }
      prefs.flush();
   }

   /**
    * Moves every monster one tick. For each it rederives the grid cell, checks collisions with the
    * man and with items falling onto it, picks a direction by type at a cell boundary (moveStep
    * 0), moves speed pixels that way, sets the frame, and removes the monster if it died.
    */
   public void updateMonsters() {
      int index = 0;
      while (true) {
         if (index >= monsters.size) {
            return;
         }
         Sprite monster = monsters.get(index);
         this.monster = monster;
         int col = monster.col = (int) ((monster.posX - boardLeft) / cellSize);
         int cell = monster.cell = (monster.row = (int) ((screenHeight - (monster.posY + boardBottom + cellSize)) / cellSize)) * columns + col;
         // Sharing the man's cell kills him; updateMan handles the death on the next tick.
         if (cell == man.cell) {
            man.dead = true;
         }
         for (int i = 0; i < items.size; i++) {
            Sprite other = items.get(i);
            item = other;
            // An item falling exactly one row above kills the monster; it is removed at the end of
            // this pass, after its last frame is set.
            if (monster.cell == other.cell + columns && other.falling) {
               monster.dead = true;
            }
         }
         // Directions are chosen only on a cell boundary; clearing moving means a monster with no
         // open way stands still until the next tick tries again.
         if (monster.moveStep == 0) {
            monster.moving = false;
            monster.turned = false;
            // counter-clockwise wall follower
            if (monster.type == 0) {
               if (monster.direction == "left") {
                  // For each heading the later checks override the earlier ones: a blocked cell or
                  // grid edge ahead turns the monster one way, but an open cell to the side wins.
                  // Heading left, a wall ahead turns it down, yet an empty cell above turns it up.
                  // turned stops the later heading blocks from reacting to the direction just set,
                  // so only one block runs per decision.
                  monster.turned = true;
                  if (monster.cell - 1 > 0 && grid.get(monster.cell - 1).intValue() != 1) {
                     monster.direction = "down";
                  }
                  if (monster.col == 0) {
                     monster.direction = "down";
                  }
                  if (monster.cell - columns > 0 && grid.get(monster.cell - columns).intValue() == 1) {
                     monster.direction = "up";
                  }
               }
               if (monster.direction == "right" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell + 1 > 0 && monster.col < columns - 1 && grid.get(monster.cell + 1).intValue() != 1) {
                     monster.direction = "up";
                  }
                  if (monster.col == columns - 1) {
                     monster.direction = "up";
                  }
                  if (monster.cell + columns < rows * columns && grid.get(monster.cell + columns).intValue() == 1) {
                     monster.direction = "down";
                  }
               }
               if (monster.direction == "up" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell - columns > 0 && grid.get(monster.cell - columns).intValue() != 1) {
                     monster.direction = "left";
                  }
                  if (monster.row == 0) {
                     monster.direction = "left";
                  }
                  if (monster.cell + 1 > 0 && monster.col < columns - 1 && grid.get(monster.cell + 1).intValue() == 1) {
                     monster.direction = "right";
                  }
               }
               if (monster.direction == "down" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell + columns < rows * columns && grid.get(monster.cell + columns).intValue() != 1) {
                     monster.direction = "right";
                  }
                  if (monster.row == rows - 1) {
                     monster.direction = "right";
                  }
                  if (monster.col > 0 && grid.get(monster.cell - 1).intValue() == 1) {
                     monster.direction = "left";
                  }
               }
            }
            // clockwise wall follower
            if (monster.type == 1) {
               // Mirror of the type 0 rules with the turns reversed: heading left it turns up at a
               // wall or the left edge and down when the cell below is empty, with the same
               // last-check-wins order and turned guard.
               if (monster.direction == "left" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell - 1 > 0 && grid.get(monster.cell - 1).intValue() != 1) {
                     monster.direction = "up";
                  }
                  if (monster.col == 0) {
                     monster.direction = "up";
                  }
                  if (monster.cell + columns < rows * columns && grid.get(monster.cell + columns).intValue() == 1) {
                     monster.direction = "down";
                  }
               }
               if (monster.direction == "right" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell + 1 > 0 && monster.col < columns - 1 && grid.get(monster.cell + 1).intValue() != 1) {
                     monster.direction = "down";
                  }
                  if (monster.col == columns - 1) {
                     monster.direction = "down";
                  }
                  if (monster.cell - columns > 0 && grid.get(monster.cell - columns).intValue() == 1) {
                     monster.direction = "up";
                  }
               }
               if (monster.direction == "up" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell - columns > 0 && grid.get(monster.cell - columns).intValue() != 1) {
                     monster.direction = "right";
                  }
                  if (monster.row == 0) {
                     monster.direction = "right";
                  }
                  if (monster.cell - 1 > 0 && monster.col > 0 && grid.get(monster.cell - 1).intValue() == 1) {
                     monster.direction = "left";
                  }
               }
               if (monster.direction == "down" && !monster.turned) {
                  monster.turned = true;
                  if (monster.cell + columns < rows * columns && grid.get(monster.cell + columns).intValue() != 1) {
                     monster.direction = "left";
                  }
                  if (monster.row == rows - 1) {
                     monster.direction = "left";
                  }
                  if (monster.col < columns - 1 && grid.get(monster.cell + 1).intValue() == 1) {
                     monster.direction = "right";
                  }
               }
            }
            // wanderer picks a random direction every few steps
            if (monster.type == 2) {
               // wanderTicks runs 0 to 6 and wraps, so a new random direction is drawn on every
               // seventh decision. The monster moves only when the chosen neighbour is inside the
               // grid and holds 1; otherwise it waits for the next decision.
               if (monster.wanderTicks == 0) {
                  wanderDirection = (int) (Math.random() * 4.0);
               }
               if (monster.wanderTicks > 5) {
                  monster.wanderTicks = 0;
               } else {
                  monster.wanderTicks++;
               }
               if (monster.col > 0 && wanderDirection == 0 && grid.get(monster.cell - 1).intValue() == 1) {
                  monster.direction = "left";
                  monster.moving = true;
               }
               if (monster.col < columns - 1 && wanderDirection == 1 && grid.get(monster.cell + 1).intValue() == 1) {
                  monster.direction = "right";
                  monster.moving = true;
               }
               if (monster.row > 0 && wanderDirection == 2 && grid.get(monster.cell - columns).intValue() == 1) {
                  monster.direction = "up";
                  monster.moving = true;
               }
               if (monster.row < rows - 1 && wanderDirection == 3 && grid.get(monster.cell + columns).intValue() == 1) {
                  monster.direction = "down";
                  monster.moving = true;
               }
            }
            // pursuer records the man's cells and follows that path
            if (monster.type == 3) {
               // While not pursuing, a pursuer beside, above or below the man starts tracking and
               // records his cell. finishStep keeps appending his cells after each of his steps,
               // and updatePursuers switches it to pursuing one to two seconds later, so it
               // follows the trail he left.
               if (!monster.pursuing && (Math.abs(monster.cell - man.cell) == 1 || Math.abs(monster.cell - man.cell) == columns)) {
                  monster.tracking = true;
                  monster.path.set(monster.pathWrite, man.cell);
                  monster.pathWrite++;
               }
               // Pursuing replays the recorded path: the entry at pathRead is the target, and the
               // monster steps toward it when it is a neighbour holding 1. A neighbouring target
               // that is no longer empty wipes the path and ends the chase; a target that is not a
               // neighbour produces no move. pathRead advances on every decision, and the path is
               // reset once it reaches columns * rows - 1.
               if (monster.pursuing) {
                  int target = monster.path.get(monster.pathRead).intValue();
                  pursuitTarget = target;
                  if (monster.cell == target + 1) {
                     if (grid.get(target).intValue() != 1) {
                        for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                           monster.path.set(pathIndex, 0);
                        }
                        monster.pathRead = 0;
                        monster.pathWrite = 0;
                        monster.tracking = false;
                        monster.pursuing = false;
                     } else {
                        monster.direction = "left";
                        monster.moving = true;
                     }
                  }
                  if (monster.cell == pursuitTarget - 1) {
                     if (grid.get(pursuitTarget).intValue() != 1) {
                        for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                           monster.path.set(pathIndex, 0);
                        }
                        monster.pathRead = 0;
                        monster.pathWrite = 0;
                        monster.tracking = false;
                        monster.pursuing = false;
                     } else {
                        monster.direction = "right";
                        monster.moving = true;
                     }
                  }
                  if (monster.cell == columns + pursuitTarget) {
                     if (grid.get(pursuitTarget).intValue() != 1) {
                        for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                           monster.path.set(pathIndex, 0);
                        }
                        monster.pathRead = 0;
                        monster.pathWrite = 0;
                        monster.tracking = false;
                        monster.pursuing = false;
                     } else {
                        monster.direction = "up";
                        monster.moving = true;
                     }
                  }
                  if (monster.cell == pursuitTarget - columns) {
                     if (grid.get(pursuitTarget).intValue() != 1) {
                        for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                           monster.path.set(pathIndex, 0);
                        }
                        monster.pathRead = 0;
                        monster.pathWrite = 0;
                        monster.tracking = false;
                        monster.pursuing = false;
                     } else {
                        monster.direction = "down";
                        monster.moving = true;
                     }
                  }
                  if (monster.pathRead >= columns * rows - 1) {
                     for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                        monster.path.set(pathIndex, 0);
                     }
                     monster.pathRead = 0;
                     monster.pathWrite = 0;
                     monster.tracking = false;
                     monster.pursuing = false;
                  } else {
                     monster.pathRead++;
                  }
               }
            }
            // Wall followers move only when the cell in their new direction is inside the grid and
            // empty (code 1).
            if (monster.type == 0 || monster.type == 1) {
               if (monster.col > 0 && monster.direction == "left" && grid.get(monster.cell - 1).intValue() == 1) {
                  monster.moving = true;
               }
               if (monster.col < columns - 1 && monster.direction == "right" && grid.get(monster.cell + 1).intValue() == 1) {
                  monster.moving = true;
               }
               if (monster.row > 0 && monster.direction == "up" && grid.get(monster.cell - columns).intValue() == 1) {
                  monster.moving = true;
               }
               if (monster.row < rows - 1 && monster.direction == "down" && grid.get(monster.cell + columns).intValue() == 1) {
                  monster.moving = true;
               }
            }
         }
         // A cell takes moveSteps ticks at speed 4 pixels, e.g. 10 ticks with cellSize 40.
         // Resetting moveStep at the end makes the next tick a decision point.
         if (monster.moving) {
            if (monster.moveStep < monster.moveSteps) {
               monster.moveStep++;
               if (monster.direction == "left") {
                  monster.posX -= monster.speed;
               }
               if (monster.direction == "right") {
                  monster.posX += monster.speed;
               }
               if (monster.direction == "up") {
                  monster.posY += monster.speed;
               }
               if (monster.direction == "down") {
                  monster.posY -= monster.speed;
               }
            }
            if (monster.moveStep == monster.moveSteps) {
               monster.moveStep = 0;
            }
         }
         // Monster sheets share the man's layout, one 64-pixel row per direction (left 0, right
         // 64, up 128, down 192), with the texture chosen by type.
         if (monster.direction == "left") {
            if (monster.type == 0) {
               region = new TextureRegion(monsterCcwTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 1) {
               region = new TextureRegion(monsterCwTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 2) {
               region = new TextureRegion(wandererTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 3) {
               region = new TextureRegion(pursuerTexture, monster.frame * 64, 0, 64, 64);
            }
         }
         if (monster.direction == "right") {
            if (monster.type == 0) {
               region = new TextureRegion(monsterCcwTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 1) {
               region = new TextureRegion(monsterCwTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 2) {
               region = new TextureRegion(wandererTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 3) {
               region = new TextureRegion(pursuerTexture, monster.frame * 64, 64, 64, 64);
            }
         }
         if (monster.direction == "up") {
            if (monster.type == 0) {
               region = new TextureRegion(monsterCcwTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 1) {
               region = new TextureRegion(monsterCwTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 2) {
               region = new TextureRegion(wandererTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 3) {
               region = new TextureRegion(pursuerTexture, monster.frame * 64, 128, 64, 64);
            }
         }
         if (monster.direction == "down") {
            if (monster.type == 0) {
               region = new TextureRegion(monsterCcwTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 1) {
               region = new TextureRegion(monsterCwTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 2) {
               region = new TextureRegion(wandererTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 3) {
               region = new TextureRegion(pursuerTexture, monster.frame * 64, 192, 64, 64);
            }
         }
         animate(monster, 3);
         monster.image.setDrawable(new TextureRegionDrawable(new TextureRegion(region)));
         monster.image.setX(monster.posX);
         monster.image.setY(monster.posY);
         // Dead monsters leave both the board group and the list, and the drop and death sounds
         // play together.
         if (monster.dead) {
            if (soundOn) {
               dropStoneSound.play();
               monsterDeathSound.play();
            }
            boardGroup.removeActor(monster.image);
            monsters.removeIndex(index);
         }
         index++;
      }
   }

   /**
    * Inserts the current score into the ten-entry table at the first rank whose score it equals or
    * beats, then pops the last entry so the table keeps its length. Ties go above the older entry:
    * with 500, 300, 200 stored and a score of 300, rank 0 is skipped and the new entry goes in at
    * rank 1. A score of 0 or less is never inserted, but the table is still written back and
    * flushed.
    */
   public void saveScore() {
      int rank = 0;
      while (rank < scores.size) {
         Sprite current = entry = scores.get(rank);
         if (score <= 0 || score < current.score) {
            rank++;
            continue;
         }
         (newEntry = new Sprite()).score = score;
         newEntry.playerName = "Player";
         newEntry.scoreText = Integer.toString(score);
         scores.insert(rank, newEntry);
         scores.pop();
         break;
      }
      // Keys are 1-based, scores1 being the best, to match loadScores.
      for (int position = 1; position <= scores.size; position++) {
         entry = scores.get(position - 1);
         prefs.putInteger("scores" + position, entry.score);
      }
      prefs.flush();
   }

   /**
    * Draws each running particle effect with the shared batch, which render has already begun,
    * advancing it by the frame delta; a finished effect is disposed and removed from the list.
    */
   public void updateParticles() {
      int index = 0;
      while (index < particles.size) {
         if (!(entry = particles.get(index)).effect.isComplete()) {
            entry.effect.draw(batch, delta);
         } else {
            entry.effect.dispose();
            particles.removeIndex(index);
         }
         index++;
      }
   }

   /**
    * Builds the end-of-level overlay in its own group on uiGroup and keeps the tick paused behind
    * it. Sizes are in 1024-wide design pixels divided by pixelRatio: on a 512-pixel-wide display
    * pixelRatio is 2, so the 300 by 250 panel becomes 150 by 125. The result texture holds the win
    * text in its first 64-pixel row and the lose text in the second; the NEXT button calls
    * closeResult.
    */
   public void showResult(String result) {
      this.result = result;
      if (soundOn) {
         splashSound.play();
      }
      resultGroup = new Group();
      paused = true;
      (splash = new Image(splashTexture)).setWidth(300.0F / pixelRatio);
      splash.setHeight(250.0F / pixelRatio);
      splash.setX((screenWidth - splash.getWidth()) / 2.0F);
      splash.setY((screenHeight - splash.getHeight()) / 2.0F);
      resultGroup.addActor(splash);
      if (result == "win") {
         region = new TextureRegion(resultTextTexture, 0, 0, 512, 64);
      }
      if (result == "lose") {
         region = new TextureRegion(resultTextTexture, 0, 64, 512, 64);
      }
      (image = new Image(region)).setWidth(288.0F / pixelRatio);
      image.setHeight(64.0F / pixelRatio);
      image.setX((screenWidth - image.getWidth()) / 2.0F);
      image.setY(splash.getY() + splash.getHeight() - image.getHeight() - 24.0F / pixelRatio);
      resultGroup.addActor(image);
      // The button texture holds the normal face in its left half and the pressed face in its
      // right half; only the left half is shown.
      region = new TextureRegion(buttonTexture, 0, 0, buttonTexture.getWidth() / 2, buttonTexture.getHeight());
      pressedRegion = new TextureRegion(buttonTexture, buttonTexture.getWidth() / 2, 0, buttonTexture.getWidth() / 2, buttonTexture.getHeight());
      (button = new Image(region)).setWidth(buttonWidth);
      button.setHeight(buttonHeight);
      button.setX(image.getX() + (image.getWidth() - button.getWidth()) / 2.0F);
      button.setY(splash.getY() + scale * 16.0F);
      button.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            BoulderCrashGame.this.closeResult();
         }
      });
      resultGroup.addActor(button);
      (label = new Label(nextText, labelStyle)).setX(button.getX() + (button.getWidth() - label.getWidth()) / 2.0F);
      label.setY(button.getY() + (button.getHeight() - label.getHeight()) / 2.0F);
      label.setTouchable(Touchable.disabled);
      resultGroup.addActor(label);
      (label = new Label("Score: " + score, labelStyle)).setX(image.getX() + (image.getWidth() - label.getWidth()) / 2.0F);
      label.setY(splash.getY() + splash.getHeight() / 2.0F - label.getHeight() / 2.0F);
      label.setTouchable(Touchable.disabled);
      resultGroup.addActor(label);
      uiGroup.addActor(resultGroup);
      // The host is told to show its overlay; closeResult hides it again.
      if (hostEnabled) {
         host.setOverlayVisible(true);
      }
   }

   /**
    * Returns false so key presses are not reported as handled; gameplay keys are polled in
    * handleInput instead.
    */
   @Override
   public boolean keyDown(int keycode) {
      return false;
   }

   /**
    * Puts the man back at the top-left cell of an unscrolled board: posY = screenHeight - 2 *
    * boardBottom equals the row-0 formula screenHeight - (boardBottom + cellSize) because
    * boardBottom equals cellSize. manSteps is ticks per cell, e.g. 56 / 8 = 7. All move flags are
    * cleared so no half-finished step carries over from an earlier life or level.
    */
   public void resetMan() {
      manStep = 0;
      manSteps = (int) (cellSize / man.speed);
      scrollX = 0;
      scrollY = 0;
      boardGroup.setX(offsetX);
      boardGroup.setY(offsetY);
      float x = man.posX = boardLeft;
      man.posY = screenHeight - boardBottom * 2.0F;
      man.image.setX(x);
      man.image.setY(man.posY);
      exitOpen = false;
      scrolling = false;
      pushingStone = false;
      moveLeft = false;
      moveRight = false;
      moveUp = false;
      moveDown = false;
      if (musicOn) {
         music.play();
      }
   }

   /**
    * Input, timers and the pending-result check run every frame; the simulation runs at most once
    * per frame and only after 0.02 seconds have built up. The timer is reset to 0 rather than
    * reduced, so at 60 frames a second (about 0.0167 s each) a tick fires every second frame,
    * about 30 a second. The man moves and commits his cell before monsters and items test against
    * it.
    */
   public void updateGame() {
      handleInput();
      updateTimers();
      updateResult();
      if (!paused && stepTimer >= 0.02F) {
         stepTimer = 0.0F;
         updateMan();
         updateMonsters();
         updateItems();
         updateExit();
         updateMiniMap();
         updateParticles();
         updateLabels();
         updateInfo();
         updateFloatingScores();
      }
      // Labels are also refreshed outside the tick, so a paused game or result overlay still shows
      // current values.
      updateLabels();
   }

   /**
    * Snaps a falling item to the cell its position lies in and writes its type back to the grid,
    * replacing the 1 that checkFall wrote when the fall began. startX and startY are reset because
    * the next roll measures its offsets from them.
    */
   public void landItem(Sprite sprite) {
      int col = (int) ((sprite.posX - boardLeft) / cellSize);
      sprite.col = col;
      int row = (int) ((screenHeight - (sprite.posY + boardBottom + cellSize)) / cellSize);
      sprite.row = row;
      sprite.cell = columns * row + col;
      float snappedX = sprite.posX = boardLeft + col * cellSize;
      sprite.posY = screenHeight - (boardBottom + cellSize + row * cellSize);
      sprite.image.setX(snappedX);
      sprite.image.setY(sprite.posY);
      sprite.startX = sprite.posX;
      sprite.startY = sprite.posY;
      sprite.moveStep = 0;
      sprite.falling = false;
      grid.set(sprite.cell, sprite.type);
      if (soundOn) {
         if (sprite.type == 3) {
            dropStoneSound.play();
         }
         if (sprite.type == 4) {
            dropDiamondSound.play();
         }
      }
   }

   /**
    * The Back key, caught in create, returns to the menu from any other screen and ends the
    * process from the menu; false is returned either way.
    */
   @Override
   public boolean keyUp(int keycode) {
      if (keycode == Input.Keys.BACK) {
         if (!screen.equals("menu")) {
            openMenu();
         } else {
            System.exit(0);
         }
      }
      return false;
   }

   /**
    * Turns an earth cell into empty space: grid code 1, field sprite marked hidden and its tile
    * taken off the board. fields is indexed by cell, so cell must lie from 0 to columns * rows -
    * 1.
    */
   public void digField(int cell) {
      grid.set(cell, 1);
      (field = fields.get(cell)).type = grid.get(cell).intValue();
      field.visible = false;
      boardGroup.removeActor(field.image);
   }

   /**
    * Nothing to update per frame; the level picker reacts only through its click listeners.
    */
   public void updateLevels() {}

   /**
    * Adds sparkle to the menu: each frame has a 1 in 20 chance of starting a particle burst at a
    * random point kept two cells from every edge. With an 800 by 600 screen and cellSize 48, x
    * falls in 96 to 704 and y in 96 to 504.
    */
   public void updateMenu() {
      particleX = (int) (Math.random() * (screenWidth - cellSize * 4.0F) + cellSize * 2.0F);
      particleY = (int) (Math.random() * (screenHeight - 4.0F * cellSize) + cellSize * 2.0F);
      if ((int) (Math.random() * 20.0) == 0) {
         spawnParticles(particleX, particleY);
      }
      updateParticles();
   }

   /**
    * Writes the current level, lives, diamonds left, score and frame rate into the stat labels
    * using the loaded language's captions.
    */
   public void updateLabels() {
      levelLabel.setText(levelText + ": " + Integer.toString(level));
      livesLabel.setText(livesText + ": " + Integer.toString(lives));
      diamondsLabel.setText(diamondsText + ": " + Integer.toString(diamondsLeft));
      scoreLabel.setText(scoreText + ": " + Integer.toString(score));
      fpsLabel.setText(Integer.toString(Gdx.graphics.getFramesPerSecond()));
   }

   /**
    * Grows the exit notice by 2 percent a tick and re-centres it from its scaled size, since
    * scaling works from the actor's origin, the lower-left corner by default. After 60 ticks it is
    * about 3.3 times its start size (1.02 to the 60th) and is removed.
    */
   public void updateInfo() {
      if (infoShown) {
         infoTicks++;
         infoImage.setScaleX(infoImage.getScaleX() * 1.02F);
         infoImage.setScaleY(infoImage.getScaleY() * 1.02F);
         infoImage.setX((screenWidth - infoImage.getWidth() * infoImage.getScaleX()) / 2.0F);
         infoImage.setY((screenHeight - infoImage.getHeight() * infoImage.getScaleY()) / 2.0F);
         if (infoTicks == 60) {
            infoTicks = 0;
            infoShown = false;
            uiGroup.removeActor(infoImage);
         }
      }
   }

   /**
    * Each score label rises 0.5 pixels a tick and is removed once its age reaches cellSize ticks;
    * with cellSize 40 it lives 40 ticks and rises 20 pixels.
    */
   public void updateFloatingScores() {
      int index = 0;
      while (index < floatingScores.size) {
         Sprite current = floatingScores.get(index);
         entry = current;
         float y = current.posY += 0.5F;
         current.age++;
         current.label.setY(y);
         if (entry.age >= cellSize) {
            boardGroup.removeActor(entry.label);
            floatingScores.removeIndex(index);
         }
         index++;
      }
   }

   /**
    * Records the result and pauses the tick, leaving the overlay to updateResult, which shows it
    * one second later so the final position stays on screen first; the host is also told the game
    * is over.
    */
   public void endGame(String result) {
      pendingResult = result;
      paused = true;
      resultPending = true;
      if (hostEnabled) {
         host.onGameOver();
      }
   }

   /**
    * Stops the music, rebuilds the menu screen and asks the host to show its overlay.
    */
   public void openMenu() {
      music.stop();
      screen = "menu";
      showScreen();
      if (hostEnabled) {
         host.setOverlayVisible(true);
      }
   }

   /**
    * Returns the index of the first item whose cell matches, by linear search. With no match it
    * also returns 0; startMove calls it only for a cell whose grid code is 3.
    */
   public int findItemAt(int cell) {
      int found = 0;
      int index = 0;
      while (true) {
         if (index >= items.size) {
            return found;
         }
         if ((entry = items.get(index)).cell == cell) {
            break;
         }
         index++;
      }
      found = index;
      return found;
   }

   /**
    * Sets the captions and help lines for the chosen language code; a code with no branch leaves
    * the previous strings. The menu entries are rebuilt in a fixed order that createMainMenu's
    * names rely on: bMenu0 is play, bMenu1 scores and bMenu2 info.
    */
   public void loadTexts() {
      if (language.equals("en")) {
         diamondsText = "Diamonds";
         levelText = "Level";
         livesText = "Lives";
         nextText = "NEXT";
         playText = "PLAY";
         scoreText = "Score";
         scoresText = "SCORES";
         goalText = "Collect the diamonds and avoid the monsters!";
         exitText = "You have to collect all the diamonds to exit the level.";
         dangerText = "Stones and diamonds can drop and kill you.";
      }
      if (language.equals("fr")) {
         diamondsText = "Diamants";
         levelText = "Niveau";
         livesText = "Vies";
         nextText = "ENSUITE";
         playText = "JEU";
         scoreText = "Score";
         scoresText = "TAS";
         goalText = "Recueillent les diamants et evitent les monstres!";
         exitText = "Vous devez recueillir tous les diamants pour sortir le niveau.";
         dangerText = "Les pierres et les diamants peuvent laisser tomber et tuer.";
      }
      if (language.equals("it")) {
         diamondsText = "Diamanti";
         levelText = "Livello";
         livesText = "Vite";
         nextText = "POI";
         playText = "GIOCO";
         scoreText = "Punteggio";
         scoresText = "MUCCHIO";
         goalText = "Riuniscono i diamanti ed evitano i mostri!";
         exitText = "Lei deve riunire tutti i diamanti per uscire dal livello.";
         dangerText = "Le pietre e i diamanti possono lasciare cadere e ucciderLa.";
      }
      if (language.equals("de")) {
         diamondsText = "Diamanten";
         levelText = "Niveau";
         livesText = "Leben";
         nextText = "ALS NACHSTES";
         playText = "SPIEL";
         scoreText = "Kerbe";
         scoresText = "HUNDERTE";
         goalText = "Sammeln die Diamanten und vermeiden die Ungeheuer!";
         exitText = "Mussen Sie alle Diamanten sammeln, um uber das Niveau zu herrschen.";
         dangerText = "Steine und Diamanten konnen fallen lassen und Sie toten.";
      }
      if (language.equals("es")) {
         diamondsText = "Diamantes";
         levelText = "Nivel";
         livesText = "Vidas";
         nextText = "DESPUES";
         playText = "JUEGO";
         scoreText = "Resultado";
         scoresText = "TANTEOS";
         goalText = "iColeccionan los diamantes y evitan los monstruos!";
         exitText = "Usted tiene que coleccionar todos los diamantes para salir del nivel.";
         dangerText = "Las piedras y los diamantes pueden dejar caer y matarle.";
      }
      if (language.equals("pt")) {
         diamondsText = "Diamantes";
         levelText = "Nivel";
         livesText = "Vidas";
         nextText = "DEPOIS";
         playText = "JOGO";
         scoreText = "Conta";
         scoresText = "GRANDE NUMERO";
         goalText = "Reunem os diamantes e evitam os monstros!";
         exitText = "Voce tem de reunir todos os diamantes para sair o nivel.";
         dangerText = "As pedras e os diamantes podem deixar e mata-lo.";
      }
      menuItems.clear();
      menuItems.add(playText);
      menuItems.add(scoresText);
      menuItems.add("INFO");
      menuItemCount = menuItems.size;
   }

   /**
    * Loads the looping background music and the eleven sound effects from internal asset paths;
    * dispose releases each one.
    */
   public void loadSounds() {
      (music = loadMusic("data/music.ogg")).setLooping(true);
      collectSound = loadSound("data/sounds/collect.wav");
      dropDiamondSound = loadSound("data/sounds/dropDiamond.wav");
      dropStoneSound = loadSound("data/sounds/dropStone.wav");
      exitSound = loadSound("data/sounds/exit.wav");
      manDeathSound = loadSound("data/sounds/manDeath.wav");
      manRunSound = loadSound("data/sounds/manRun.wav");
      monsterDeathSound = loadSound("data/sounds/monsterDeath.wav");
      monsterRunSound = loadSound("data/sounds/monsterRun.wav");
      menuEnterSound = loadSound("data/sounds/menuEnter.wav");
      menuSelectSound = loadSound("data/sounds/menuSelect.wav");
      splashSound = loadSound("data/sounds/splash.wav");
   }

   /**
    * Fills the screen with the middle 768 rows of the texture, stretched to the screen size. With
    * a 1024-pixel-tall image, top is (1024 - 768) / 2 = 128 and the region spans rows 128 to 895.
    */
   public void createBackground(Texture texture) {
      int top = (texture.getHeight() - 768) / 2;
      region = new TextureRegion(texture, 0, top, texture.getWidth(), texture.getHeight() - top * 2);
      (background = new Image(region)).setWidth(screenWidth);
      background.setHeight(screenHeight);
      uiGroup.addActor(background);
   }

   /**
    * Puts the 1280 by 1280 pixel board picture in boardGroup with its top edge at the board top,
    * so it scrolls with the cells; createGame adds it first so everything else draws over it.
    */
   public void createBoardBackground() {
      (background = new Image(gameBackgroundTexture)).setWidth(1280.0F);
      background.setHeight(1280.0F);
      background.setX(boardLeft);
      background.setY(screenHeight - background.getHeight() - boardBottom);
      boardGroup.addActor(background);
   }

   /**
    * A strip one cell tall across the bottom of the screen; labels and the pause, music, sound and
    * restart buttons are placed from it, so it must exist before them.
    */
   public void createStatsBar() {
      (statsBar = new Image(statsTexture)).setWidth(screenWidth);
      statsBar.setHeight(cellSize);
      statsBar.setX(0.0F);
      statsBar.setY(0.0F);
      uiGroup.addActor(statsBar);
   }

   /**
    * Frames the grid with border tiles one cell outside it. The side loop runs rows + 2 times to
    * include the corners: step 0 sits one cell above row 0 and step rows + 1 one cell below the
    * last row. The top and bottom loops run columns + 2 times starting one cell left of column 0;
    * the right column sits at boardLeft + columns * cellSize.
    */
   public void createBorder() {
      int col = 0;
      for (int row = 0; row < rows + 2; row++) {
         (image = new Image(borderTexture)).setWidth(cellSize);
         image.setHeight(cellSize);
         image.setX(boardLeft - cellSize);
         image.setY(screenHeight - (boardBottom + cellSize * row));
         boardGroup.addActor(image);
         (image = new Image(borderTexture)).setWidth(cellSize);
         image.setHeight(cellSize);
         image.setX(boardLeft - cellSize + (columns + 1) * cellSize);
         image.setY(screenHeight - (boardBottom + row * cellSize));
         boardGroup.addActor(image);
      }
      for (; col < columns + 2; col++) {
         (image = new Image(borderTexture)).setWidth(cellSize);
         image.setHeight(cellSize);
         image.setX(boardLeft - cellSize + cellSize * col);
         image.setY(screenHeight - boardBottom);
         boardGroup.addActor(image);
         (image = new Image(borderTexture)).setWidth(cellSize);
         image.setHeight(cellSize);
         image.setX(boardLeft - cellSize + col * cellSize);
         image.setY(screenHeight - (boardBottom + (rows + 1) * cellSize));
         boardGroup.addActor(image);
      }
   }

   /**
    * Arrow buttons are twice the icon size and form a cross in controlGroup: with button width w
    * and height h, left sits at x w/2, up and down at 1.5w, right at 2.5w; down at y h/2, left and
    * right at 1.5h, up at 2.5h. Each sheet row holds one arrow, normal at x 0 and pressed at x 64.
    * The listener only records the name; handleInput polls isTouched to steer.
    */
   public void createDownButton() {
      region = new TextureRegion(arrowsTexture, 0, 192, 64, 64);
      pressedRegion = new TextureRegion(arrowsTexture, 64, 192, 64, 64);
      (downButton = new Image(region)).setWidth(iconWidth * 2);
      downButton.setHeight(iconHeight * 2);
      downButton.setX(downButton.getWidth() / 2.0F + downButton.getWidth());
      downButton.setY(downButton.getHeight() / 2.0F);
      controlGroup.addActor(downButton);
      downButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
         }
      });
   }

   /**
    * Left arrow of the cross, from sheet row 0; see createDownButton for the layout.
    */
   public void createLeftButton() {
      region = new TextureRegion(arrowsTexture, 0, 0, 64, 64);
      pressedRegion = new TextureRegion(arrowsTexture, 64, 0, 64, 64);
      (leftButton = new Image(region)).setWidth(iconWidth * 2);
      leftButton.setHeight(iconHeight * 2);
      leftButton.setX(leftButton.getWidth() / 2.0F);
      leftButton.setY(leftButton.getHeight() / 2.0F + leftButton.getHeight());
      controlGroup.addActor(leftButton);
      leftButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
         }
      });
   }

   /**
    * Adds the MENU button at the bottom right. Leaving a game through it saves the current score
    * first; the label is made untouchable so clicks on the text reach the button under it.
    */
   public void createMenuButton() {
      region = new TextureRegion(buttonTexture, 0, 0, buttonTexture.getWidth() / 2, buttonTexture.getHeight());
      (button = new Image(region)).setWidth(buttonWidth);
      button.setHeight(buttonHeight);
      button.setX(screenWidth - button.getWidth() - 8.0F / pixelRatio);
      button.setY(6.0F / pixelRatio);
      button.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            if (BoulderCrashGame.this.screen.equals("game")) {
               BoulderCrashGame.this.saveScore();
            }
            BoulderCrashGame.this.openMenu();
         }
      });
      uiGroup.addActor(button);
      text = "MENU";
      (label = new Label("MENU", labelStyle)).setX(button.getX() + (button.getWidth() - label.getWidth()) / 2.0F);
      label.setY(button.getY() + (button.getHeight() - label.getHeight()) / 2.0F);
      label.setTouchable(Touchable.disabled);
      uiGroup.addActor(label);
   }

   /**
    * Releases the fonts, textures and audio loaded in create and loadSounds.
    */
   @Override
   public void dispose() {
      font.dispose();
      largeFont.dispose();
      smallFont.dispose();
      flagFrameTexture.dispose();
      fieldTexture.dispose();
      gameBackgroundTexture.dispose();
      menuBackgroundTexture.dispose();
      miniMapTexture.dispose();
      optionsBackgroundTexture.dispose();
      statsTexture.dispose();
      levelTexture.dispose();
      borderTexture.dispose();
      arrowsTexture.dispose();
      buttonTexture.dispose();
      musicButtonTexture.dispose();
      pauseButtonTexture.dispose();
      restartButtonTexture.dispose();
      soundButtonTexture.dispose();
      exitTexture.dispose();
      flagsTexture.dispose();
      itemsTexture.dispose();
      mapItemsTexture.dispose();
      manTexture.dispose();
      monsterCcwTexture.dispose();
      monsterCwTexture.dispose();
      pursuerTexture.dispose();
      wandererTexture.dispose();
      splashTexture.dispose();
      endTextTexture.dispose();
      infoTextTexture.dispose();
      resultTextTexture.dispose();
      titleTexture.dispose();
      music.dispose();
      collectSound.dispose();
      dropDiamondSound.dispose();
      dropStoneSound.dispose();
      exitSound.dispose();
      manDeathSound.dispose();
      manRunSound.dispose();
      monsterDeathSound.dispose();
      monsterRunSound.dispose();
      menuEnterSound.dispose();
      menuSelectSound.dispose();
      splashSound.dispose();
   }

   /**
    * Shows the left half of the sheet when music is on and the right half when off, one slot right
    * of the pause button. A click while not paused flips musicOn, stops or starts the music and
    * replaces the button with a fresh one showing the new state; while paused the click only plays
    * the select sound.
    */
   public void createMusicButton() {
      region = new TextureRegion(musicButtonTexture, 0, 0, musicButtonTexture.getWidth() / 2, musicButtonTexture.getHeight());
      TextureRegion offRegion = pressedRegion = new TextureRegion(musicButtonTexture, musicButtonTexture.getWidth() / 2, 0, musicButtonTexture.getWidth() / 2, musicButtonTexture.getHeight());
      if (musicOn) {
         musicButton = new Image(region);
      } else {
         musicButton = new Image(offRegion);
      }
      musicButton.setWidth(iconWidth);
      musicButton.setHeight(iconHeight);
      musicButton.setX(pauseButton.getX() + (pauseButton.getWidth() + 16.0F / pixelRatio));
      musicButton.setY(pauseButton.getY());
      uiGroup.addActor(musicButton);
      musicButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            if (!game.paused) {
               boolean on = game.musicOn ^= true;
               if (!on) {
                  game.music.stop();
               } else {
                  game.music.play();
               }
               game.uiGroup.removeActor(game.musicButton);
               game.createMusicButton();
            }
         }
      });
   }

   @Override
   public void pause() {}

   /**
    * Shows the right half of the sheet while running and the left half while paused. x centres the
    * button in the stats bar and then shifts it four button widths right; the music, sound and
    * restart buttons are placed from it, so it is built first. A click flips paused, which halts
    * updateGame's tick, stops the music on pausing and restarts it on resuming when music is on.
    */
   public void createPauseButton() {
      region = new TextureRegion(pauseButtonTexture, 0, 0, pauseButtonTexture.getWidth() / 2, pauseButtonTexture.getHeight());
      TextureRegion runningRegion = pressedRegion = new TextureRegion(pauseButtonTexture, pauseButtonTexture.getWidth() / 2, 0, pauseButtonTexture.getWidth() / 2, pauseButtonTexture.getHeight());
      if (!paused) {
         pauseButton = new Image(runningRegion);
      } else {
         pauseButton = new Image(region);
      }
      pauseButton.setWidth(iconWidth);
      pauseButton.setHeight(iconHeight);
      pauseButton.setX(statsBar.getX() + (statsBar.getWidth() - (pauseButton.getWidth() + 8.0F / pixelRatio) + 8.0F / pixelRatio) / 2.0F + pauseButton.getWidth() * 4.0F);
      pauseButton.setY(statsBar.getY() + (statsBar.getHeight() - pauseButton.getHeight()) / 2.0F);
      uiGroup.addActor(pauseButton);
      pauseButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            if (game.paused ^= true) {
               if (game.music.isPlaying()) {
                  game.music.stop();
               }
            } else if (game.musicOn) {
               game.music.play();
            }
            game.uiGroup.removeActor(game.pauseButton);
            game.createPauseButton();
         }
      });
   }

   @Override
   public void resume() {}

   /**
    * Two slots left of the pause button. A click rebuilds the current screen through showScreen,
    * which for a game reloads the level while score and lives keep their values.
    */
   public void createRestartButton() {
      region = new TextureRegion(restartButtonTexture, 0, 0, restartButtonTexture.getWidth() / 2, restartButtonTexture.getHeight());
      pressedRegion = new TextureRegion(restartButtonTexture, restartButtonTexture.getWidth() / 2, 0, restartButtonTexture.getWidth() / 2, restartButtonTexture.getHeight());
      (restartButton = new Image(pressedRegion)).setWidth(iconWidth);
      restartButton.setHeight(iconHeight);
      restartButton.setX(pauseButton.getX() - (pauseButton.getWidth() + 8.0F / pixelRatio) * 2.0F);
      restartButton.setY(pauseButton.getY());
      uiGroup.addActor(restartButton);
      restartButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            BoulderCrashGame.this.showScreen();
         }
      });
   }

   /**
    * Only the batch projection follows the new window size in pixels; the stage keeps the viewport
    * built in create.
    */
   @Override
   public void resize(int width, int height) {
      batch.getProjectionMatrix().setToOrtho2D(0.0F, 0.0F, width, height);
   }

   /**
    * Right arrow of the cross, from sheet row 64.
    */
   public void createRightButton() {
      region = new TextureRegion(arrowsTexture, 0, 64, 64, 64);
      pressedRegion = new TextureRegion(arrowsTexture, 64, 64, 64, 64);
      (rightButton = new Image(region)).setWidth(iconWidth * 2);
      rightButton.setHeight(iconHeight * 2);
      rightButton.setX(rightButton.getWidth() / 2.0F + rightButton.getWidth() * 2.0F);
      rightButton.setY(rightButton.getHeight() / 2.0F + rightButton.getHeight());
      controlGroup.addActor(rightButton);
      rightButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
         }
      });
   }

   /**
    * Sets up everything once: screen metrics and the sizes derived from them, camera, input,
    * preferences, fonts, groups, textures and the batch, then loads progress, texts and sounds and
    * shows the language flags. scale divides the display width by 480 and pixelRatio divides 1024
    * by it: on a 1280 by 720 display scale is about 2.667 and pixelRatio 0.8.
    */
   @Override
   public void create() {
      screen = "flags";
      displayWidth = Gdx.graphics.getWidth();
      displayHeight = Gdx.graphics.getHeight();
      screenHeight = displayHeight;
      screenWidth = (int) (displayHeight * 1.333F / 10.0F + 1.0F) * 10;
      screenWidth = displayWidth;
      scale = (float) displayWidth / referenceWidth;
      pixelRatio = (float) designWidth / displayWidth;
      // Both offsets come out 0 because the screen size equals the display size; a positive offset
      // would be rounded up to a multiple of 10, e.g. 31 to 40.
      int left = (displayWidth - displayWidth) / 2;
      offsetX = left;
      int top = (displayHeight - displayHeight) / 2;
      offsetY = top;
      if (left > 0) {
         left += 9;
         offsetX = left / 10 * 10;
      }
      if (top > 0) {
         top += 9;
         offsetY = top / 10 * 10;
      }
      gridGapX = (int) (24.0F / pixelRatio);
      gridGapY = (int) (16.0F / pixelRatio);
      iconWidth = (int) (scale * 20.0F);
      iconHeight = (int) (20.0F * scale);
      buttonWidth = (int) (48.0F * scale);
      buttonHeight = (int) (18.0F * scale);
      levelButtonWidth = (int) (scale * 40.0F);
      levelButtonHeight = (int) (40.0F * scale);
      menuButtonWidth = (int) (96.0F * scale);
      menuButtonHeight = (int) (scale * 24.0F);
      menuButtonGap = (int) (16.0F / pixelRatio);
      level = 1;
      // cell size rounded down to a multiple of 8
      cellSize = (int) ((float) displayHeight / (visibleRows + 3) / 8.0F) * 8;
      mapCellSize = 5.0F;
      boardLeft = cellSize;
      boardBottom = cellSize;
      // On a 1280 by 720 display, cellSize is (720 / 12 / 8) truncated to 7, times 8, giving 56,
      // and visibleColumns is 1280 / 56 - 2 = 20.86, truncated to 20.
      visibleColumns = (int) (displayWidth / cellSize - 2.0F);
      gl = Gdx.graphics.getGL20();
      (camera = new OrthographicCamera(displayWidth, displayHeight)).position.set(screenWidth / 2, screenHeight / 2, 0.0F);
      camera.update();
      (input = Gdx.app.getInput()).setInputProcessor(this);
      input.setCatchKey(Input.Keys.BACK, true);
      prefs = Gdx.app.getPreferences(prefsName);
      // All three fonts load the same file and differ only in scale: 0.2, 0.15 and 0.3 times
      // scale.
      font = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
      smallFont = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
      largeFont = new BitmapFont(Gdx.files.internal("data/font.fnt"), false);
      font.getData().setScale(scale * 0.2F);
      smallFont.getData().setScale(scale * 0.15F);
      largeFont.getData().setScale(scale * 0.3F);
      labelStyle = new Label.LabelStyle(font, font.getColor());
      largeLabelStyle = new Label.LabelStyle(largeFont, largeFont.getColor());
      entry = new Sprite();
      // The stage is sized in screen units and stretched to the window. showScreen adds the groups
      // in the order board, ui, controls, mini-map, which is the order they draw in.
      stage = new Stage(new StretchViewport(screenWidth, screenHeight));
      (controlGroup = new Group()).setX(offsetX);
      controlGroup.setY(offsetY);
      (boardGroup = new Group()).setX(offsetX);
      boardGroup.setY(offsetY);
      (uiGroup = new Group()).setX(offsetX);
      uiGroup.setY(offsetY);
      (miniMapGroup = new Group()).setX(offsetX);
      miniMapGroup.setY(offsetY);
      flagFrameTexture = new Texture(Gdx.files.internal("data/images/bgFlags.png"));
      gameBackgroundTexture = new Texture(Gdx.files.internal("data/images/bgGame.jpg"));
      fieldTexture = new Texture(Gdx.files.internal("data/images/bgItems.jpg"));
      menuBackgroundTexture = new Texture(Gdx.files.internal("data/images/bgMenu.jpg"));
      miniMapTexture = new Texture(Gdx.files.internal("data/images/bgMiniMap.png"));
      optionsBackgroundTexture = new Texture(Gdx.files.internal("data/images/bgOptions.jpg"));
      statsTexture = new Texture(Gdx.files.internal("data/images/bgStats.jpg"));
      levelTexture = new Texture(Gdx.files.internal("data/images/level.png"));
      borderTexture = new Texture(Gdx.files.internal("data/images/border.png"));
      arrowsTexture = new Texture(Gdx.files.internal("data/images/ButtonArrows.png"));
      buttonTexture = new Texture(Gdx.files.internal("data/images/buttonBG.png"));
      musicButtonTexture = new Texture(Gdx.files.internal("data/images/ButtonMusic.png"));
      pauseButtonTexture = new Texture(Gdx.files.internal("data/images/ButtonPause.png"));
      restartButtonTexture = new Texture(Gdx.files.internal("data/images/ButtonRestart.png"));
      soundButtonTexture = new Texture(Gdx.files.internal("data/images/ButtonSound.png"));
      exitTexture = new Texture(Gdx.files.internal("data/images/exit.png"));
      flagsTexture = new Texture(Gdx.files.internal("data/images/flags.jpg"));
      itemsTexture = new Texture(Gdx.files.internal("data/images/items.png"));
      mapItemsTexture = new Texture(Gdx.files.internal("data/images/itemsMap.png"));
      manTexture = new Texture(Gdx.files.internal("data/images/man.png"));
      monsterCcwTexture = new Texture(Gdx.files.internal("data/images/monsterCCW.png"));
      monsterCwTexture = new Texture(Gdx.files.internal("data/images/monsterCW.png"));
      pursuerTexture = new Texture(Gdx.files.internal("data/images/monsterPursuer.png"));
      wandererTexture = new Texture(Gdx.files.internal("data/images/monsterWanderer.png"));
      splashTexture = new Texture(Gdx.files.internal("data/images/splash.png"));
      endTextTexture = new Texture(Gdx.files.internal("data/images/textEnd.png"));
      infoTextTexture = new Texture(Gdx.files.internal("data/images/textInfo.png"));
      resultTextTexture = new Texture(Gdx.files.internal("data/images/textResult.png"));
      titleTexture = new Texture(Gdx.files.internal("data/images/title.png"));
      batch = new SpriteBatch();
      // loadPrefs runs before showScreen so unlockedLevel and the scores are known, and loadTexts
      // before it so the menu captions exist.
      loadPrefs();
      loadTexts();
      loadSounds();
      showScreen();
   }

   /**
    * Same toggle pattern as the music button, two slots right of the pause button; it flips
    * soundOn, which every sound call checks.
    */
   public void createSoundButton() {
      region = new TextureRegion(soundButtonTexture, 0, 0, soundButtonTexture.getWidth() / 2, soundButtonTexture.getHeight());
      TextureRegion offRegion = pressedRegion = new TextureRegion(soundButtonTexture, soundButtonTexture.getWidth() / 2, 0, soundButtonTexture.getWidth() / 2, soundButtonTexture.getHeight());
      if (!soundOn) {
         soundButton = new Image(offRegion);
      } else {
         soundButton = new Image(region);
      }
      soundButton.setWidth(iconWidth);
      soundButton.setHeight(iconHeight);
      soundButton.setX(pauseButton.getX() + (pauseButton.getWidth() + 16.0F / pixelRatio) * 2.0F);
      soundButton.setY(pauseButton.getY());
      uiGroup.addActor(soundButton);
      soundButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.play();
            }
            if (!game.paused) {
               game.soundOn ^= true;
               game.uiGroup.removeActor(game.soundButton);
               game.createSoundButton();
            }
         }
      });
   }

   /**
    * Per frame: builds up the tick and pursuit timers, reads the pointer relative to the offsets
    * (y still measured from the top, as libGDX input reports it), clears, lets the stage act with
    * the delta capped at 1/30 second and draws it, then runs the screen's update between
    * batch.begin and batch.end, so particles drawn there appear over the stage.
    */
   @Override
   public void render() {
      delta = Gdx.graphics.getDeltaTime();
      stepTimer += delta;
      pursuitTimer += delta;
      touchX = input.getX() - offsetX;
      touchY = input.getY() - offsetY;
      (gl = Gdx.graphics.getGL20()).glClear(GL20.GL_COLOR_BUFFER_BIT);
      stage.act(Math.min(delta, 0.033333335F));
      stage.draw();
      batch.begin();
      batch.setColor(Color.WHITE);
      if (screen == "menu") {
         updateMenu();
      } else if (screen == "levels") {
         updateLevels();
      } else if (screen == "game") {
         updateGame();
      }
      batch.end();
   }

   /**
    * Up arrow of the cross, from sheet row 128.
    */
   public void createUpButton() {
      region = new TextureRegion(arrowsTexture, 0, 128, 64, 64);
      pressedRegion = new TextureRegion(arrowsTexture, 64, 128, 64, 64);
      (upButton = new Image(region)).setWidth(iconWidth * 2);
      upButton.setHeight(iconHeight * 2);
      upButton.setX(upButton.getWidth() / 2.0F + upButton.getWidth());
      upButton.setY(upButton.getHeight() / 2.0F + upButton.getHeight() * 2.0F);
      controlGroup.addActor(upButton);
      upButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            BoulderCrashGame.this.text = event.getListenerActor().getName();
         }
      });
   }

   /**
    * Builds the sprite for a code 2 to 4 item at a grid position and adds it to boardGroup and
    * items. Its type comes from the field sprite of the same cell, which createFields copied from
    * the grid. The item sheet has 40-pixel tiles indexed by type, so a stone (3) is cut at x 120
    * and a diamond (4) at x 160.
    */
   public void createItem(int col, int row) {
      (entry = new Sprite()).name = "imgItems" + counter;
      entry.width = cellSize;
      entry.height = cellSize;
      entry.size = cellSize;
      float x = col * cellSize + boardLeft;
      entry.posX = x;
      // Stage y of a cell's lower edge: with screenHeight 720, cellSize and boardBottom 56 and row
      // 2, y = 720 - (56 + 56 + 112) = 496.
      float y = screenHeight - (boardBottom + cellSize + row * cellSize);
      entry.posY = y;
      entry.startX = x;
      entry.startY = y;
      entry.col = (int) ((x - boardLeft) / cellSize);
      entry.row = (int) ((screenHeight - (y + boardBottom + cellSize)) / cellSize);
      entry.cell = row * columns + col;
      entry.type = grid.get(row * columns + col).intValue();
      entry.rotation = 0.0F;
      entry.speed = 4.0F;
      entry.offsetX = 0;
      entry.offsetY = 0;
      entry.rollAngle = 0.0F;
      entry.falling = false;
      entry.rolling = false;
      entry.type = fields.get(entry.cell).type;
      // Each diamond raises diamondsLeft, which createItems reset to 0 before building.
      if (entry.type == 4) {
         diamondsLeft++;
      }
      region = new TextureRegion(itemsTexture, (entry.type - 0) * 40, 0, 40, 40);
      entry.image = new Image(region);
      entry.image.setName(entry.name);
      entry.image.setWidth(entry.width);
      entry.image.setHeight(entry.height);
      entry.image.setX(entry.posX);
      entry.image.setY(entry.posY);
      entry.image.setOriginX(entry.image.getWidth() / 2.0F);
      entry.image.setOriginY(entry.image.getHeight() / 2.0F);
      boardGroup.addActor(entry.image);
      items.add(entry);
   }

   /**
    * Creates the door sprite for the bottom-right cell; its y equals the row formula for row rows
    * - 1. It stays off the board until finishStep adds it once diamondsLeft reaches 0, and visible
    * is what updateMiniMap checks.
    */
   public void createExit() {
      Sprite door = new Sprite();
      exit = door;
      door.name = "imgExit";
      door.size = cellSize;
      door.width = cellSize;
      door.height = cellSize;
      door.posX = boardLeft + (columns - 1) * cellSize;
      door.posY = screenHeight - (boardBottom + rows * cellSize);
      door.frame = 0;
      door.frameCount = 10;
      door.visible = false;
      region = new TextureRegion(exitTexture, 0, 0, 64, 64);
      exit.image = new Image(region);
      exit.image.setName(exit.name);
      exit.image.setWidth(exit.width);
      exit.image.setHeight(exit.height);
      exit.image.setX(exit.posX);
      exit.image.setY(exit.posY);
   }

   /**
    * Starts a score label one cell above the collected item showing level * 10, the points just
    * added; updateFloatingScores moves and removes it. Position comes from the item field, which
    * updateItems has set to the same sprite it passes in.
    */
   public void addFloatingScore(Sprite collected) {
      Sprite floating = new Sprite();
      floatingScore = floating;
      floating.posX = item.posX + item.width / 2.0F;
      floating.posY = item.posY + cellSize;
      floating.age = 0;
      text = Integer.toString(level * 10);
      floatingScore.label = new Label(text, labelStyle);
      floatingScore.label.setX(floatingScore.posX);
      floatingScore.label.setY(floatingScore.posY);
      floatingScore.age = 0;
      floatingScore.label.setTouchable(Touchable.disabled);
      boardGroup.addActor(floatingScore.label);
      floatingScores.add(floatingScore);
   }

   /**
    * Builds one earth sprite per cell in row-major order, so fields.get(cell) is that cell's
    * sprite, as digField and createItem rely on. Each tile cuts the 32-pixel square at col * 32,
    * row * 32 from the field texture, so the tiles together show one picture. Only cells holding 0
    * are visible and added to the board; any higher code starts hidden.
    */
   public void createFields() {
      counter = 0;
      fields.clear();
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            (entry = new Sprite()).name = "imgField" + counter;
            entry.size = cellSize;
            entry.width = cellSize;
            entry.height = cellSize;
            float x = entry.posX = col * cellSize + boardLeft;
            float y = entry.posY = screenHeight - (boardBottom + cellSize + row * cellSize);
            entry.col = (int) ((x - boardLeft + cellSize / 2.0F) / cellSize);
            entry.row = (int) ((screenHeight - (y + boardBottom + cellSize / 2.0F)) / cellSize);
            entry.cell = row * columns + col;
            entry.type = grid.get(columns * row + col).intValue();
            entry.rotation = 0.0F;
            entry.speed = 8.0F;
            entry.falling = false;
            entry.rolling = false;
            entry.visible = true;
            if (entry.type == 1 || entry.type > 1) {
               entry.visible = false;
            }
            region = new TextureRegion(fieldTexture, col * 32, row * 32, 32, 32);
            entry.image = new Image(region);
            entry.image.setName(entry.name);
            entry.image.setWidth(entry.width);
            entry.image.setHeight(entry.height);
            entry.image.setX(entry.posX);
            entry.image.setY(entry.posY);
            if (entry.visible) {
               boardGroup.addActor(entry.image);
            }
            fields.add(entry);
            counter++;
         }
      }
   }

   /**
    * Advances a sprite's frame once every delay + 1 calls and wraps after frameCount frames; with
    * delay 3 and 10 frames a frame lasts 4 ticks and a full cycle 40.
    */
   public void animate(Sprite sprite, int delay) {
      if (sprite.frameTicks < delay) {
         sprite.frameTicks++;
      } else {
         sprite.frameTicks = 0;
         if (sprite.frame < sprite.frameCount - 1) {
            sprite.frame++;
         } else {
            sprite.frame = 0;
         }
      }
   }

   /**
    * Lays out six language flags in two rows of three, each over a frame image 4 pixels larger.
    * counter, running 0 to 5, picks the 128 by 64 flag at x counter * 128 and names the button
    * imgFlag0 to imgFlag5, which the listener maps to en, fr, it, de, es and pt before loading
    * texts and opening the menu. Rows count down from cellTop, so y is screenHeight - cellTop.
    */
   public void createFlags() {
      counter = 0;
      int flagWidth = levelButtonWidth * 2;
      gridLeft = (screenWidth - (flagWidth + gridGapX) * 3 + gridGapX) / 2;
      gridTop = (screenHeight - (levelButtonHeight + gridGapY) * 0 - gridGapY) / 2;
      for (int row = 0; row < 2; row++) {
         for (int col = 0; col < 3; col++) {
            levelNumber = levelColumns * row + col + 1;
            cellLeft = gridLeft + (levelButtonWidth * 2 + gridGapX) * col;
            cellTop = gridTop + (levelButtonHeight + gridGapY) * row;
            region = new TextureRegion(flagFrameTexture, 0, 0, 128, 64);
            (image = new Image(region)).setWidth(levelButtonWidth * 2 + 4);
            image.setHeight(levelButtonHeight + 4);
            image.setX(cellLeft - 2);
            image.setY(screenHeight - cellTop - 2);
            uiGroup.addActor(image);
            region = new TextureRegion(flagsTexture, counter * 128, 0, 128, 64);
            pressedRegion = new TextureRegion(flagsTexture, counter * 128, 0, 128, 64);
            (button = new Image(region)).setName("imgFlag" + counter);
            button.setWidth(levelButtonWidth * 2);
            button.setHeight(levelButtonHeight);
            button.setX(cellLeft);
            button.setY(screenHeight - cellTop);
            button.addListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  BoulderCrashGame.this.text = event.getListenerActor().getName();
                  BoulderCrashGame game = BoulderCrashGame.this;
                  if (game.soundOn) {
                     game.menuSelectSound.play();
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag0")) {
                     BoulderCrashGame.this.language = "en";
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag1")) {
                     BoulderCrashGame.this.language = "fr";
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag2")) {
                     BoulderCrashGame.this.language = "it";
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag3")) {
                     BoulderCrashGame.this.language = "de";
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag4")) {
                     BoulderCrashGame.this.language = "es";
                  }
                  if (BoulderCrashGame.this.text.equals("imgFlag5")) {
                     BoulderCrashGame.this.language = "pt";
                  }
                  BoulderCrashGame chosen = BoulderCrashGame.this;
                  chosen.screen = "menu";
                  chosen.loadTexts();
                  BoulderCrashGame.this.showScreen();
               }
            });
            uiGroup.addActor(button);
            counter++;
         }
      }
   }

   /**
    * Keys 0 and 9 step the level up or down within 1 to levelCount and rebuild the screen, even
    * while paused. When not paused, a new touch on an arrow button sets the man's heading;
    * startMove reads it at each cell boundary, so holding keeps him walking and lifting the touch
    * clears it, stopping him at the next cell.
    */
   public void handleInput() {
      if (input.isKeyJustPressed(Input.Keys.NUM_0)) {
         if (level < levelCount) {
            level++;
            showScreen();
         }
      }
      if (input.isKeyJustPressed(Input.Keys.NUM_9)) {
         if (level > 1) {
            level--;
            showScreen();
         }
      }
      float x = pointer.posX = touchX;
      float y = pointer.posY = touchY;
      int col = pointer.col = (int) ((x - boardLeft) / cellSize);
      pointer.cell = (pointer.row = (int) ((y - boardBottom) / cellSize)) * visibleColumns + col;
      if (!paused) {
         if (input.justTouched()) {
            touching = true;
            touchPoint.x = touchX;
            touchPoint.y = touchY;
            if (touchX > boardLeft && touchX < boardLeft + (visibleColumns + 1) * cellSize && touchY > boardBottom) {
            }
            if (isTouched(leftButton)) {
               man.facing = "left";
               man.direction = "left";
            }
            if (isTouched(rightButton)) {
               man.facing = "right";
               man.direction = "right";
            }
            if (isTouched(upButton)) {
               man.facing = "up";
               man.direction = "up";
            }
            if (isTouched(downButton)) {
               man.facing = "down";
               man.direction = "down";
            }
         }
         if (!input.isTouched() && touching) {
            touching = false;
            man.direction = "";
         }
      }
   }

   /**
    * Creates item sprites for every cell holding codes 2 to 4, row by row, recounting diamondsLeft
    * from zero through createItem. It runs after createFields because createItem reads each type
    * from the field sprites.
    */
   public void createItems() {
      counter = 0;
      diamondsLeft = 0;
      items.clear();
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            if (grid.get(columns * row + col).intValue() > 1 && grid.get(columns * row + col).intValue() < 5) {
               createItem(col, row);
               counter++;
            }
         }
      }
   }

   /**
    * Decides whether a resting stone or diamond starts to fall or roll; items in the bottom row
    * and code 2 items do not. It falls when the cell below is empty, except when the man is in
    * that cell or is stepping into it from the side: from below-left walking right, or below-right
    * walking left. Once falling, its own cell is set to 1 so others see it as empty while it
    * moves.
    */
   public void checkFall(Sprite sprite, int index) {
      if (sprite.row < rows - 1) {
         if (sprite.type == 3 || sprite.type == 4) {
            if (grid.get(sprite.cell + columns).intValue() == 1) {
               if (sprite.cell + columns != man.cell) {
                  sprite.falling = true;
               }
               if (sprite.cell + columns - 1 == man.cell && man.moving && man.direction == "right") {
                  sprite.falling = false;
               }
               if (sprite.cell + columns + 1 == man.cell && man.moving && man.direction == "left") {
                  sprite.falling = false;
               }
            }
            // roll off another item onto an empty side
            if ((grid.get(sprite.cell + columns).intValue() == 2 || grid.get(sprite.cell + columns).intValue() == 3
                  || grid.get(sprite.cell + columns).intValue() == 4) && !isNearFallingItem(sprite, index, sprite.cell)) {
               // Rolling needs the side cell and the cell under it both empty and neither holding
               // the man. The right check runs after the left one, so with both sides open the
               // item rolls right.
               if (grid.get(sprite.cell - 1).intValue() == 1 && grid.get(sprite.cell + columns - 1).intValue() == 1) {
                  if (sprite.cell - 1 != man.cell) {
                     if (sprite.col > 0) {
                        if (sprite.col <= columns - 1 && sprite.cell + columns - 1 != man.cell) {
                           sprite.falling = true;
                           sprite.rolling = true;
                           sprite.direction = "left";
                        }
                     }
                  }
               }
               if (grid.get(sprite.cell + 1).intValue() == 1 && grid.get(sprite.cell + columns + 1).intValue() == 1) {
                  if (sprite.cell + 1 != man.cell) {
                     if (sprite.col >= 0) {
                        if (sprite.col < columns - 1 && sprite.cell + columns + 1 != man.cell) {
                           sprite.falling = true;
                           sprite.rolling = true;
                           sprite.direction = "right";
                        }
                     }
                  }
               }
            }
         }
      }
      if (sprite.falling) {
         grid.set(sprite.cell, 1);
      }
   }

   /**
    * Lays out levelColumns by levelRows buttons for the 30 levels, named 0 to 29 in reading order
    * so a click sets level to name + 1. Buttons above unlockedLevel cannot be touched and show X.
    * Choosing a level starts a fresh run with score 0 and three lives.
    */
   public void createLevelButtons() {
      counter = 0;
      gridLeft = (screenWidth - levelColumns * (levelButtonWidth + gridGapX) + gridGapX) / 2;
      int rowsShown = levelRows - 2;
      gridTop = (screenHeight - rowsShown * (levelButtonHeight + gridGapY) - gridGapY) / 2;
      for (int row = 0; row < levelRows; row++) {
         for (int col = 0; col < levelColumns; col++) {
            levelNumber = levelColumns * row + col + 1;
            cellLeft = gridLeft + (levelButtonWidth + gridGapX) * col;
            cellTop = gridTop + (levelButtonHeight + gridGapY) * row;
            region = new TextureRegion(levelTexture, 0, 0, 64, 64);
            (button = new Image(region)).setName("" + counter);
            button.setWidth(levelButtonWidth);
            button.setHeight(levelButtonHeight);
            button.setX(cellLeft);
            button.setY(screenHeight - cellTop);
            if (levelNumber > unlockedLevel) {
               button.setTouchable(Touchable.disabled);
            }
            button.addListener(new ClickListener() {
               @Override
               public void clicked(InputEvent event, float x, float y) {
                  BoulderCrashGame.this.text = event.getListenerActor().getName();
                  BoulderCrashGame game = BoulderCrashGame.this;
                  if (game.soundOn) {
                     game.menuSelectSound.play();
                  }
                  game.level = Integer.parseInt(game.text) + 1;
                  game.score = 0;
                  game.lives = 3;
                  game.continuing = false;
                  game.screen = "game";
                  game.showScreen();
               }
            });
            uiGroup.addActor(button);
            text = levelNumber <= unlockedLevel ? Integer.toString(counter + 1) : "X";
            (label = new Label(text, labelStyle)).setX(button.getX() + (button.getWidth() - label.getWidth()) / 2.0F);
            label.setY(button.getY() + (button.getHeight() - label.getHeight()) / 2.0F);
            label.setTouchable(Touchable.disabled);
            uiGroup.addActor(label);
            counter++;
         }
      }
   }

   /**
    * Passes touches to the stage so scene2d click listeners fire, and returns false.
    */
   @Override
   public boolean touchDown(int screenX, int screenY, int pointer, int button) {
      stage.touchDown(screenX, screenY, pointer, button);
      return false;
   }

   /**
    * Places the man at the top-left cell facing down, with speed 8. His image goes into uiGroup,
    * not boardGroup, so scrolling the board leaves him fixed on screen, which is how updateMan's
    * scrolling steps work.
    */
   public void createMan() {
      man.name = "imgMan";
      man.posX = boardLeft;
      man.posY = screenHeight - boardBottom * 2.0F;
      man.size = cellSize;
      man.width = cellSize;
      man.height = cellSize;
      man.speed = 8.0F;
      man.frame = 0;
      man.frameCount = 10;
      man.moving = false;
      man.falling = false;
      man.stepRight = true;
      man.direction = "";
      man.facing = "down";
      man.dead = false;
      region = new TextureRegion(manTexture, 0, 192, 64, 64);
      man.image = new Image(region);
      man.image.setName(man.name);
      man.image.setWidth(man.width);
      man.image.setHeight(man.height);
      man.image.setX(man.posX);
      man.image.setY(man.posY);
      uiGroup.addActor(man.image);
   }

   // true when another falling item is within two cells of the given cell
   public boolean isNearFallingItem(Sprite sprite, int index, int cell) {
      // The window checked is 14 cells: two either side in the same row and five in each of the
      // rows above and below, at offsets -2 to 2. The item at index is skipped, and every other
      // item is checked even after a hit.
      int i = items.size - 1;
      boolean near = false;
      for (; i >= 0; i--) {
         if (i != index) {
            Sprite other = items.get(i);
            otherItem = other;
            if (other.falling) {
               if (other.cell == cell - 1) {
                  near = true;
               }
               if (other.cell == cell - 2) {
                  near = true;
               }
               if (other.cell == cell + 1) {
                  near = true;
               }
               if (other.cell == cell + 2) {
                  near = true;
               }
               if (other.cell == cell - columns) {
                  near = true;
               }
               if (other.cell == cell - columns - 1) {
                  near = true;
               }
               if (other.cell == cell - columns - 2) {
                  near = true;
               }
               if (other.cell == cell - columns + 1) {
                  near = true;
               }
               if (other.cell == cell - columns + 2) {
                  near = true;
               }
               if (other.cell == cell + columns) {
                  near = true;
               }
               if (other.cell == cell + columns - 1) {
                  near = true;
               }
               if (other.cell == cell + columns - 2) {
                  near = true;
               }
               if (other.cell == cell + columns + 1) {
                  near = true;
               }
               if (other.cell == columns + cell + 2) {
                  near = true;
               }
            }
         }
      }
      return near;
   }

   /**
    * Stacks one button per menu item, centred both ways. menuButtonY is measured from the top and
    * flipped into stage y; with three items, 24-pixel buttons and 16-pixel gaps, menuTop is
    * (screenHeight - 120 + 16) / 2. A click maps bMenu0 to bMenu2 to the levels, scores and info
    * screens and hides the host overlay before rebuilding.
    */
   public void createMainMenu() {
      int index = 0;
      counter = 0;
      menuLeft = (screenWidth - menuButtonWidth) / 2;
      menuTop = (screenHeight - menuItemCount * (menuButtonHeight + menuButtonGap) + menuButtonGap) / 2;
      for (; index < menuItemCount; index++) {
         menuButtonX = menuLeft;
         menuButtonY = menuTop + counter * (menuButtonGap + menuButtonHeight) + menuButtonHeight;
         region = new TextureRegion(buttonTexture, 0, 0, buttonTexture.getWidth() / 2, buttonTexture.getHeight());
         pressedRegion = new TextureRegion(buttonTexture, buttonTexture.getWidth() / 2, 0, buttonTexture.getWidth() / 2, buttonTexture.getHeight());
         (button = new Image(region)).setName("bMenu" + counter);
         button.setWidth(menuButtonWidth);
         button.setHeight(menuButtonHeight);
         button.setX(menuButtonX);
         button.setY(screenHeight - menuButtonY);
         button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               BoulderCrashGame.this.text = event.getListenerActor().getName();
               BoulderCrashGame game = BoulderCrashGame.this;
               if (game.soundOn) {
                  game.menuSelectSound.play();
               }
               if (BoulderCrashGame.this.text.equals("bMenu0")) {
                  BoulderCrashGame.this.screen = "levels";
               }
               if (BoulderCrashGame.this.text.equals("bMenu1")) {
                  BoulderCrashGame.this.screen = "scores";
               }
               if (BoulderCrashGame.this.text.equals("bMenu2")) {
                  BoulderCrashGame.this.screen = "info";
               }
               BoulderCrashGame chosen = BoulderCrashGame.this;
               if (chosen.hostEnabled) {
                  chosen.host.setOverlayVisible(false);
               }
               BoulderCrashGame.this.showScreen();
            }
         });
         uiGroup.addActor(button);
         (label = new Label(menuItems.get(index), labelStyle)).setX(button.getX() + (button.getWidth() - label.getWidth()) / 2.0F);
         label.setY(button.getY() + (button.getHeight() - label.getHeight()) / 2.0F);
         label.setTouchable(Touchable.disabled);
         uiGroup.addActor(label);
         counter++;
      }
   }

   @Override
   public boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   /**
    * Sets mini-map cells to scale * 2.4 pixels, e.g. 4.8 when scale is 2, making the 32-cell map
    * 153.6 pixels square, and puts its background in the top-right corner of controlGroup.
    * updateMiniMap draws the markers into miniMapGroup, which joins the stage after controlGroup
    * and so draws above it.
    */
   public void createMiniMap() {
      mapCellSize = (float) (scale * 3.0F / 1.25);
      (image = new Image(miniMapTexture)).setWidth(columns * mapCellSize);
      image.setHeight(columns * mapCellSize);
      image.setX(screenWidth - image.getWidth());
      image.setY(screenHeight - image.getHeight());
      controlGroup.addActor(image);
   }

   @Override
   public boolean touchUp(int screenX, int screenY, int pointer, int button) {
      stage.touchUp(screenX, screenY, pointer, button);
      return false;
   }

   @Override
   public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
      return false;
   }

   /**
    * Turns each cell holding codes 5 to 8 into a monster of type code - 5 and then sets that cell
    * to 1, so its start counts as open space for every other check. counter advances on every
    * cell, so monster names carry the cell index. Each path is filled with columns * rows zeros,
    * one slot per recorded step, and moveSteps is cellSize / 4 to match speed 4.
    */
   public void createMonsters() {
      counter = 0;
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            if (grid.get(columns * row + col).intValue() > 4 && grid.get(columns * row + col).intValue() < 9) {
               (monster = new Sprite()).name = "imgMonster" + counter;
               monster.size = cellSize;
               monster.width = cellSize;
               monster.height = cellSize;
               float x = col * cellSize + boardLeft;
               monster.posX = x;
               float y = screenHeight - (boardBottom + cellSize + row * cellSize);
               monster.posY = y;
               monster.startX = x;
               monster.startY = y;
               monster.col = (int) ((x - boardLeft) / cellSize);
               monster.row = (int) ((y - boardBottom) / cellSize);
               monster.cell = row * columns + col;
               monster.type = grid.get(columns * row + col).intValue() - 5;
               monster.speed = 4.0F;
               monster.offsetX = 0;
               monster.offsetY = 0;
               monster.rollAngle = 0.0F;
               monster.frame = 0;
               monster.frameCount = 10;
               monster.wanderTicks = 0;
               monster.moveStep = 0;
               monster.moveSteps = (int) (cellSize / 4.0F);
               monster.pursuitTicks = 0;
               monster.pathRead = 0;
               monster.pathWrite = 0;
               monster.moving = false;
               monster.tracking = false;
               monster.pursuing = false;
               if (monster.type == 0) {
                  monster.direction = "left";
               }
               if (monster.type == 1) {
                  monster.direction = "right";
               }
               if (monster.type == 2) {
                  monster.direction = "left";
               }
               if (monster.type == 3) {
                  monster.direction = "left";
               }
               monster.path.clear();
               for (int i = 0; i < columns * rows; i++) {
                  monster.path.add(0);
               }
               if (monster.type == 0) {
                  region = new TextureRegion(monsterCcwTexture, 0, 0, 64, 64);
               }
               if (monster.type == 1) {
                  region = new TextureRegion(monsterCwTexture, 0, 0, 64, 64);
               }
               if (monster.type == 2) {
                  region = new TextureRegion(wandererTexture, 0, 0, 64, 64);
               }
               if (monster.type == 3) {
                  region = new TextureRegion(pursuerTexture, 0, 0, 64, 64);
               }
               monster.image = new Image(region);
               monster.image.setName(monster.name);
               monster.image.setWidth(monster.width);
               monster.image.setHeight(monster.height);
               monster.image.setX(monster.posX);
               monster.image.setY(monster.posY);
               boardGroup.addActor(monster.image);
               monsters.add(monster);
               grid.set(columns * row + col, 1);
            }
            counter++;
         }
      }
   }

   /**
    * Tests the last pointer position against an actor's bounds, flipping y with screenHeight -
    * touchY because input y counts from the top and actor y from the bottom. Bounds are exclusive
    * and in the parent group's coordinates, which match because touchX and touchY already subtract
    * the offsets the groups sit at.
    */
   public boolean isTouched(Image target) {
      return touchX > target.getX() && touchX < target.getX() + target.getWidth() && screenHeight - touchY > target.getY() && screenHeight - touchY < target.getY() + target.getHeight();
   }

   /**
    * Loads a fresh effect from the par1 file with images from the particles folder each time, sets
    * a 100 millisecond duration and starts it at the given point; updateParticles draws and frees
    * it, and showScreen frees any left over.
    */
   public void spawnParticles(float x, float y) {
      Sprite burst = new Sprite();
      entry = burst;
      burst.posX = x;
      burst.posY = y;
      burst.effect = new ParticleEffect();
      entry.effect.load(Gdx.files.internal("data/particles/par1"), Gdx.files.internal("data/particles"));
      entry.effect.setDuration(100);
      entry.effect.setPosition(x, y);
      entry.effect.start();
      particles.add(entry);
   }

   /**
    * Settles the man's completed step. A scroll is committed to scrollX or scrollY: the board
    * having slid one cell left means the view now starts one column further right, so scrollX
    * grows by 1. The man's cell is recomputed with the new offsets, a pushed stone's type is
    * written to the cell beyond him, moved items take their new positions as roll origins,
    * tracking pursuers record his cell, and the exit opens when no diamonds remain.
    */
   public void finishStep() {
      int index = 0;
      if (scrolling) {
         scrolling = false;
         if (scrollDirection == "left") {
            scrollX++;
         }
         if (scrollDirection == "right") {
            scrollX--;
         }
         if (scrollDirection == "up") {
            scrollY++;
         }
         if (scrollDirection == "down") {
            scrollY--;
         }
      }
      int col = man.col = (int) ((man.posX - boardLeft + man.size / 2.0F) / cellSize);
      int cell = man.cell = ((man.row = (int) ((screenHeight - (man.posY + boardBottom + man.size / 2.0F)) / cellSize)) + scrollY) * columns + col + scrollX;
      if (pushingStone) {
         pushingStone = false;
         if (man.facing == "left") {
            // The stone now sits one cell past the man in his facing direction; its old cell,
            // where he stands, was set to 0 in startMove and is dug to 1 at his next boundary.
            grid.set(cell - 1, pushedType);
         }
         if (man.facing == "right") {
            grid.set(man.cell + 1, pushedType);
         }
      }
      for (int i = items.size - 1; i >= 0; i--) {
         Sprite current = items.get(i);
         item = current;
         if (current.moving) {
            current.startX = current.posX;
            current.startY = current.posY;
            current.moving = false;
         }
      }
      while (index < monsters.size) {
         Sprite current = monsters.get(index);
         monster = current;
         if (current.type == 3 && current.tracking) {
            current.path.set(current.pathWrite, man.cell);
            if (monster.pathWrite < columns * rows) {
               monster.pathWrite++;
            }
         }
         index++;
      }
      // exitOpen makes this happen once per level; showInfo starts the growing exit notice.
      if (!exitOpen && diamondsLeft == 0) {
         exitOpen = true;
         exit.visible = true;
         boardGroup.addActor(exit.image);
         showInfo();
         if (soundOn) {
            exitSound.play();
         }
      }
   }

   /**
    * Tears down the previous screen and builds the one named by screen. The stage and groups are
    * cleared, floating scores dropped and particle effects disposed first, so nothing carries
    * over. Names other than flags, menu, levels, game and end get the options background, with
    * scores and info adding their content. Every screen except flags and menu gets the MENU
    * button, and the groups go back on the stage with the board lowest.
    */
   public void showScreen() {
      stage.clear();
      controlGroup.clear();
      boardGroup.clear();
      uiGroup.clear();
      miniMapGroup.clear();
      floatingScores.clear();
      for (int index = 0; index < particles.size; index++) {
         particles.get(index).effect.dispose();
      }
      particles.clear();
      if (screen.equals("flags")) {
         createBackground(menuBackgroundTexture);
         createFlags();
      } else if (screen.equals("menu")) {
         createBackground(menuBackgroundTexture);
         createTitle();
         createMainMenu();
      } else if (screen.equals("levels")) {
         createBackground(optionsBackgroundTexture);
         createLevelButtons();
      } else if (screen.equals("game")) {
         createGame();
      } else if (screen.equals("end")) {
         createBackground(optionsBackgroundTexture);
         createEnd();
      } else {
         createBackground(optionsBackgroundTexture);
         if (screen.equals("scores")) {
            createScores();
         }
         if (screen.equals("info")) {
            createInfo();
         }
      }
      if (!screen.equals("flags") && !screen.equals("menu")) {
         createMenuButton();
      }
      stage.addActor(boardGroup);
      stage.addActor(uiGroup);
      stage.addActor(controlGroup);
      stage.addActor(miniMapGroup);
   }

   @Override
   public boolean keyTyped(char character) {
      return false;
   }

   /**
    * Order matters: loadLevel fills the grid before fields, items and monsters read it; items are
    * built before monsters clear their cells; the stats bar precedes the labels and pause button
    * placed from it; the pause button precedes the music, sound and restart buttons placed from
    * it; and resetMan runs last because it needs the man sprite.
    */
   public void createGame() {
      createBoardBackground();
      loadLevel();
      createFields();
      createItems();
      createMonsters();
      createExit();
      createBorder();
      createMiniMap();
      createMan();
      createLeftButton();
      createRightButton();
      createUpButton();
      createDownButton();
      createMiniMap();
      createStatsBar();
      createLabels();
      createPauseButton();
      createMusicButton();
      createSoundButton();
      createRestartButton();
      resetMan();
   }

   /**
    * Chooses the man's next cell step from man.direction. Any neighbour not holding 2 or 3 can be
    * entered, so earth, empty space and diamonds are walkable; a stone (3) is pushed sideways only
    * if the cell beyond it is empty, and is then marked moving with its cell set to 0 until
    * finishStep places it. Bounds use screen columns and rows because man.col and man.row are
    * screen positions.
    */
   public void startMove() {
      man.moving = false;
      man.pushing = false;
      if (man.direction == "left") {
         if (man.col > 0) {
            if (grid.get(man.cell - 1).intValue() != 2 && grid.get(man.cell - 1).intValue() != 3) {
               resetMoves();
               moveLeft = true;
               man.moving = true;
            }
            if (grid.get(man.cell - 1).intValue() == 3 && grid.get(man.cell - 2).intValue() == 1) {
               resetMoves();
               moveLeft = true;
               man.moving = true;
               pushingStone = true;
               (pushedItem = items.get(findItemAt(man.cell - 1))).moving = true;
               pushedType = grid.get(man.cell - 1).intValue();
               grid.set(man.cell - 1, 0);
            }
         }
         // At the middle column, when the view can still scroll that way, the step also sets
         // scrolling so updateMan slides the board instead of moving the man. With visibleColumns
         // 20 that is column 10, and scrollX stays between 0 and columns - visibleColumns, 12.
         if (man.col == visibleColumns / 2 && scrollX > 0) {
            if (grid.get(man.cell - 1).intValue() != 2 && grid.get(man.cell - 1).intValue() != 3) {
               scrollDirection = "right";
               scrolling = true;
            }
            if (grid.get(man.cell - 1).intValue() == 3 && grid.get(man.cell - 2).intValue() == 1) {
               scrolling = true;
               (pushedItem = items.get(findItemAt(man.cell - 1))).moving = true;
               pushedType = grid.get(man.cell - 1).intValue();
               grid.set(man.cell - 1, 0);
            }
         }
      }
      if (man.direction == "right") {
         if (man.col < visibleColumns - 1) {
            if (grid.get(man.cell + 1).intValue() != 2 && grid.get(man.cell + 1).intValue() != 3) {
               resetMoves();
               moveRight = true;
               man.moving = true;
            }
            if (grid.get(man.cell + 1).intValue() == 3 && grid.get(man.cell + 2).intValue() == 1) {
               resetMoves();
               moveRight = true;
               man.moving = true;
               pushingStone = true;
               (pushedItem = items.get(findItemAt(man.cell + 1))).moving = true;
               pushedType = grid.get(man.cell + 1).intValue();
               grid.set(man.cell + 1, 0);
            }
         }
         if (man.col == visibleColumns / 2 && scrollX < columns - visibleColumns) {
            if (grid.get(man.cell + 1).intValue() != 2 && grid.get(man.cell + 1).intValue() != 3) {
               scrollDirection = "left";
               scrolling = true;
            }
            if (grid.get(man.cell + 1).intValue() == 3 && grid.get(man.cell + 2).intValue() == 1) {
               scrolling = true;
            }
         }
      }
      if (man.direction == "up") {
         if (man.row > 0 && grid.get(man.cell - columns).intValue() != 2 && grid.get(man.cell - columns).intValue() != 3) {
            resetMoves();
            moveUp = true;
            man.moving = true;
         }
         // Vertical scrolling happens at row visibleRows / 2, row 4 for nine rows, with scrollY
         // kept between 0 and rows - visibleRows, 23.
         if (man.row == visibleRows / 2 && scrollY > 0 && grid.get(man.cell - columns).intValue() != 2
               && grid.get(man.cell - columns).intValue() != 3) {
            scrollDirection = "down";
            scrolling = true;
         }
      }
      if (man.direction == "down") {
         if (man.row < visibleRows - 1 && grid.get(man.cell + columns).intValue() != 2 && grid.get(man.cell + columns).intValue() != 3) {
            resetMoves();
            moveDown = true;
            man.moving = true;
         }
         if (man.row == visibleRows / 2 && scrollY < rows - visibleRows && grid.get(man.cell + columns).intValue() != 2
               && grid.get(man.cell + columns).intValue() != 3) {
            scrollDirection = "up";
            scrolling = true;
         }
      }
   }

   /**
    * Places four stat labels in two columns inside the stats bar: level above lives at the left,
    * diamonds above score further right. The right column is offset by scale times 90 / pixelRatio
    * truncated, e.g. 2.667 * 112, about 299 pixels, on a 1280-wide display. updateLabels fills in
    * the values.
    */
   public void createLabels() {
      int column = (int) (90.0F / pixelRatio);
      (levelLabel = new Label(levelText + ": ", labelStyle)).setX(scale * 4.0F);
      levelLabel.setY(statsBar.getY() + statsBar.getHeight() / 2.0F - 3.0F / pixelRatio);
      uiGroup.addActor(levelLabel);
      (livesLabel = new Label(livesText + ": ", labelStyle)).setX(levelLabel.getX());
      livesLabel.setY(levelLabel.getY() - font.getLineHeight() + 8.0F / pixelRatio);
      uiGroup.addActor(livesLabel);
      diamondsLabel = new Label(diamondsText + ": ", labelStyle);
      diamondsLabel.setX(levelLabel.getX() + scale * column);
      diamondsLabel.setY(levelLabel.getY());
      uiGroup.addActor(diamondsLabel);
      (scoreLabel = new Label(scoreText + ": ", labelStyle)).setX(levelLabel.getX() + column * scale);
      scoreLabel.setY(livesLabel.getY());
      uiGroup.addActor(scoreLabel);
      (fpsLabel = new Label("", labelStyle)).setX(scale * 12.0F);
      fpsLabel.setY(screenHeight - scale * 24.0F);
   }

   /**
    * Clears every move flag so that startMove leaves exactly one set for the coming step.
    */
   public void resetMoves() {
      moveLeft = false;
      moveRight = false;
      moveUp = false;
      moveDown = false;
      man.stepLeft = false;
      man.stepRight = false;
      man.stepUp = false;
      man.stepDown = false;
   }

   /**
    * Shows the end text centred at 90 percent of the screen width, with the height the texture's
    * aspect gives at full screen width.
    */
   public void createEnd() {
      Texture texture;
      region = new TextureRegion(texture = endTextTexture, 0, 0, texture.getWidth(), endTextTexture.getHeight());
      (background = new Image(region)).setWidth(screenWidth * 0.9F);
      background.setHeight(endTextTexture.getHeight() / ((float) endTextTexture.getWidth() / screenWidth));
      background.setX((screenWidth - background.getWidth()) / 2.0F);
      background.setY((screenHeight - background.getHeight()) / 2.0F);
      uiGroup.addActor(background);
   }

   public void closeResult() {
      // paused is cleared first so the rebuilt screen runs. After a win short of the last level,
      // screen stays game, so showScreen builds the next level with score and lives carried over.
      paused = false;
      uiGroup.removeActor(resultGroup);
      // A win moves to the next level, or to the end screen after the last one, and saves the
      // unlock; a loss goes back to the menu. The end screen and a loss save the score.
      if (result == "win") {
         if (level < levelCount) {
            level++;
         } else {
            screen = "end";
            saveScore();
         }
         saveLevel();
      }
      if (result == "lose") {
         screen = "menu";
         saveScore();
      }
      if (hostEnabled) {
         host.setOverlayVisible(false);
      }
      showScreen();
   }

   /**
    * Centres the three help lines in the large style, spaced one font line apart around the
    * middle. With lineHeight 20, screenHeight 600 and label height 20, infoOffset is 30 and the
    * lines sit at y 320, 300 and 280.
    */
   public void createInfo() {
      Array<String> lines = new Array<>();
      lines.add(goalText);
      lines.add(exitText);
      lines.add(dangerText);
      for (int i = 0; i < lines.size; i++) {
         text = lines.get(i);
         infoOffset = (int) (lines.size * font.getLineHeight() / 2.0F);
         Label line = new Label(text, largeLabelStyle);
         label = line;
         line.setX((screenWidth - line.getWidth()) / 2.0F);
         label.setY(infoOffset + (screenHeight - label.getHeight() - i * font.getLineHeight() * 2.0F) / 2.0F);
         label.setTouchable(Touchable.disabled);
         uiGroup.addActor(label);
      }
   }

   @Override
   public boolean scrolled(float amountX, float amountY) {
      return false;
   }

   /**
    * Adds the exit notice at its base size of 256 by 64 design pixels, centred; updateInfo grows
    * it and removes it after 60 ticks.
    */
   public void showInfo() {
      infoShown = true;
      (infoImage = new Image(infoTextTexture)).setWidth(256.0F / pixelRatio);
      infoImage.setHeight(64.0F / pixelRatio);
      infoImage.setX((screenWidth - infoImage.getWidth()) / 2.0F);
      infoImage.setY((screenHeight - infoImage.getHeight()) / 2.0F);
      uiGroup.addActor(infoImage);
   }

   /**
    * Runs every frame, including while paused; once a second of frame time has built up it lets
    * updatePursuers advance the pursuers' start delay.
    */
   public void updateTimers() {
      if (pursuitTimer >= 1.0F) {
         pursuitTimer = 0.0F;
         updatePursuers();
      }
   }

   /**
    * Lays out the table as rank, name and score columns at 320, 430 and 640 design pixels from the
    * left, one large-font line per entry, starting 4.25 lines above the screen centre, since
    * (screenHeight + 8.5 lines) / 2 is the centre plus 4.25 lines.
    */
   public void createScores() {
      int index = 0;
      while (true) {
         if (index >= scores.size) {
            return;
         }
         entry = scores.get(index);
         int rank;
         (label = new Label(Integer.toString(rank = index + 1) + ".", labelStyle)).setX(320.0F / pixelRatio);
         label.setY((screenHeight + largeFont.getLineHeight() * 8.5F) / 2.0F - largeFont.getLineHeight() * index);
         label.setTouchable(Touchable.disabled);
         uiGroup.addActor(label);
         (label = new Label(entry.playerName, labelStyle)).setX(430.0F / pixelRatio);
         label.setY((screenHeight + largeFont.getLineHeight() * 8.5F) / 2.0F - largeFont.getLineHeight() * index);
         label.setTouchable(Touchable.disabled);
         uiGroup.addActor(label);
         (label = new Label(entry.scoreText, labelStyle)).setX(640.0F / pixelRatio);
         label.setY((screenHeight + largeFont.getLineHeight() * 8.5F) / 2.0F - largeFont.getLineHeight() * index);
         label.setTouchable(Touchable.disabled);
         uiGroup.addActor(label);
         index = rank;
      }
   }

   /**
    * Runs every frame, even while paused, so the one-second wait after endGame can elapse; the
    * overlay is then shown once.
    */
   public void updateResult() {
      if (resultPending && (resultTimer += delta) >= 1.0F) {
         resultTimer = 0.0F;
         resultPending = false;
         showResult(pendingResult);
      }
   }

   /**
    * The title sheet holds one 1024 by 128 row per language in flag order: en 0, fr 1, it 2, de 3,
    * es 4, pt 5. It is drawn at 90 percent of the screen width, with the height for full width,
    * near the top.
    */
   public void createTitle() {
      int row = language == "pt" ? 5 : language == "es" ? 4 : language == "de" ? 3 : language == "it" ? 2 : language == "fr" ? 1 : 0;
      region = new TextureRegion(titleTexture, 0, row * 128, 1024, 128);
      (background = new Image(region)).setWidth(screenWidth * 0.9F);
      background.setHeight(128.0F / (1024.0F / screenWidth));
      background.setX((screenWidth - background.getWidth()) / 2.0F);
      background.setY(screenHeight - background.getHeight() * 1.2F);
      uiGroup.addActor(background);
   }

   /**
    * Passes drags to the stage and returns false.
    */
   @Override
   public boolean touchDragged(int screenX, int screenY, int pointer) {
      stage.touchDragged(screenX, screenY, pointer);
      return false;
   }

   /**
    * Restores the highest unlocked level, replacing 0 (nothing saved) or anything above levelCount
    * with 1, makes it the starting level, and reloads the score table.
    */
   public void loadPrefs() {
      if (prefs != null) {
         int saved = prefs.getInteger("level");
         unlockedLevel = saved;
         if (saved <= 0 || saved > levelCount) {
            unlockedLevel = 1;
         }
      }
      level = unlockedLevel;
      loadScores();
   }

   /**
    * Called once a second. A tracking pursuer counts one timer tick and starts pursuing on the
    * next, so the chase begins one to two seconds after tracking starts, depending on when the
    * timer next fires.
    */
   public void updatePursuers() {
      int index = 0;
      while (index < monsters.size) {
         Sprite current = monsters.get(index);
         monster = current;
         if (current.tracking) {
            if (current.pursuitTicks == 1) {
               current.pursuitTicks = 0;
               current.pursuing = true;
            } else {
               current.pursuitTicks++;
            }
         }
         index++;
      }
   }

   /**
    * Picks the current level's layout from the three holders of ten and copies columns * rows
    * values into grid row by row. slot maps each level to 1 to 10 within its holder: level 20
    * gives (int)(19.5 / 10) = 1 and 20 - 10 = 10; level 21 gives (int)(20.5 / 10) = 2 and 21 - 20
    * = 1. The 0.5 keeps multiples of ten at slot 10 rather than 0.
    */
   public void loadLevel() {
      // The item and monster lists are emptied here so createItems and createMonsters start from
      // nothing.
      items.clear();
      monsters.clear();
      int slot = level - (int) ((level - 0.5F) / 10.0F) * 10;
      if (level > 0 && level <= 10) {
         levelData = earlyLevels.layouts[slot - 1];
      }
      if (level > 10 && level <= 20) {
         levelData = middleLevels.layouts[slot - 1];
      }
      if (level > 20 && level <= 30) {
         int[][] layouts = lateLevels.layouts;
         slot--;
         levelData = layouts[slot];
      }
      grid.clear();
      counter = 0;
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            grid.add(levelData[counter]);
            counter++;
         }
      }
   }
}
