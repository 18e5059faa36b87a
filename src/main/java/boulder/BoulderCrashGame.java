package boulder;

import c1.g_2;
import c1.k_2;
import c1.n_2;

import d1.i_2;

import h1.h_2;

import x0.j_2;
import x0.l_2;
import x0.o_2;

public class BoulderCrashGame implements x0.d_2, l_2 {
   i1.c_2 levelLabel;
   n_2 flagsTexture;
   int menuButtonWidth;
   boolean moveUp;
   i1.c_2 livesLabel;
   n_2 itemsTexture;
   int menuButtonHeight;
   boolean moveDown;
   i1.c_2 diamondsLabel;
   n_2 mapItemsTexture;
   int menuButtonGap;
   boolean scrolling;
   i1.c_2 scoreLabel;
   n_2 manTexture;
   int level;
   boolean pushingStone;
   n_2 monsterCcwTexture;
   int cellLeft;
   boolean infoShown;
   n_2 monsterCwTexture;
   int cellTop;
   boolean resultPending;
   n_2 pursuerTexture;
   int gridLeft;
   n_2 wandererTexture;
   int gridTop;
   String text;
   n_2 splashTexture;
   int gridGapX;
   String screen;
   n_2 endTextTexture;
   int gridGapY;
   String result;
   n_2 infoTextTexture;
   int menuButtonX;
   String scrollDirection;
   n_2 resultTextTexture;
   int menuButtonY;
   n_2 titleTexture;
   int menuLeft;
   String pendingResult;
   y0.a_2 music;
   int menuTop;
   String goalText;
   y0.b_2 collectSound;
   int touchX;
   String exitText;
   // Cell codes of the current level: 0 earth, 1 empty, 2-4 items (3 stone, 4 diamond), 5-8 monsters
   int[] levelData;
   y0.b_2 dropDiamondSound;
   int touchY;
   String dangerText;
   o_2 prefs;
   y0.b_2 dropStoneSound;
   int wanderDirection;
   String diamondsText;
   float stepTimer;
   y0.b_2 exitSound;
   int score;
   String levelText;
   float pursuitTimer;
   y0.b_2 manDeathSound;
   int particleX;
   String livesText;
   g_2 gl;
   y0.b_2 manRunSound;
   int particleY;
   String nextText;
   Sprite entry;
   y0.b_2 monsterDeathSound;
   String playText;
   Sprite newEntry;
   y0.b_2 monsterRunSound;
   String scoreText;
   y0.b_2 menuSelectSound;
   int unlockedLevel;
   String scoresText;
   Sprite exit;
   y0.b_2 menuEnterSound;
   int infoOffset;
   y0.b_2 splashSound;
   int offsetX;
   Sprite item;
   d1.b_2 font;
   int offsetY;
   Sprite otherItem;
   d1.b_2 largeFont;
   d1.b_2 smallFont;
   int pursuitTarget;
   h_2 stage;
   int diamondsLeft;
   h1.b_2 background;
   int screenWidth;
   int manStep;
   h1.b_2 statsBar;
   Sprite floatingScore;
   int screenHeight;
   int manSteps;
   h1.b_2 splash;
   k_2 camera;
   int scrollX;
   i1.b_2 button;
   j_2 input;
   int visibleColumns;
   int scrollY;
   i1.b_2 musicButton;
   d1.g_2 batch;
   int pushedType;
   i1.b_2 soundButton;
   i_2 region;
   int infoTicks;
   i1.b_2 pauseButton;
   i_2 pressedRegion;
   float delta;
   i1.b_2 restartButton;
   n_2 flagFrameTexture;
   float scale;
   i1.b_2 leftButton;
   n_2 gameBackgroundTexture;
   int displayWidth;
   float pixelRatio;
   i1.b_2 rightButton;
   n_2 fieldTexture;
   int displayHeight;
   float cellSize;
   i1.b_2 upButton;
   n_2 menuBackgroundTexture;
   float mapCellSize;
   i1.b_2 downButton;
   n_2 miniMapTexture;
   float boardLeft;
   h1.e_2 controlGroup;
   n_2 optionsBackgroundTexture;
   float boardBottom;
   h1.e_2 boardGroup;
   n_2 statsTexture;
   int pathIndex;
   float resultTimer;
   h1.e_2 uiGroup;
   n_2 levelTexture;
   int counter;
   h1.e_2 miniMapGroup;
   n_2 borderTexture;
   int levelNumber;
   boolean paused;
   h1.e_2 resultGroup;
   n_2 arrowsTexture;
   int buttonWidth;
   i1.b_2 image;
   n_2 buttonTexture;
   int buttonHeight;
   i1.b_2 infoImage;
   n_2 musicButtonTexture;
   int levelButtonWidth;
   boolean continuing;
   i1.c_2.a_2 labelStyle;
   n_2 pauseButtonTexture;
   int levelButtonHeight;
   boolean touching;
   i1.c_2.a_2 largeLabelStyle;
   n_2 restartButtonTexture;
   int iconWidth;
   boolean exitOpen;
   i1.c_2 label;
   n_2 soundButtonTexture;
   int iconHeight;
   boolean moveLeft;
   i1.c_2 fpsLabel;
   n_2 exitTexture;
   int menuItemCount;
   boolean moveRight;
   EarlyLevels earlyLevels = new EarlyLevels();
   MiddleLevels middleLevels = new MiddleLevels();
   LateLevels lateLevels = new LateLevels();
   k1.a_2<Integer> grid = new k1.a_2<>();
   k1.a_2<Sprite> fields = new k1.a_2<>();
   k1.a_2<Sprite> items = new k1.a_2<>();
   k1.a_2<Sprite> monsters = new k1.a_2<>();
   k1.a_2<Sprite> particles = new k1.a_2<>();
   k1.a_2<Sprite> scores = new k1.a_2<>();
   k1.a_2<Sprite> floatingScores;
   k1.a_2<String> menuItems;
   Sprite pointer;
   Sprite field;
   Sprite pushedItem;
   Sprite man;
   Sprite monster;
   e1.h_2 touchPoint;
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
   boolean hostEnabled;
   boolean soundOn;
   boolean musicOn;
   String prefsName;
   String language;
   private GameHost host;

   public BoulderCrashGame(GameHost host) {
      new k1.a_2<>();
      floatingScores = new k1.a_2<>();
      menuItems = new k1.a_2<>(6);
      pointer = new Sprite();
      field = new Sprite();
      new Sprite();
      new Sprite();
      new Sprite();
      new Sprite();
      new Sprite();
      pushedItem = new Sprite();
      man = new Sprite();
      monster = new Sprite();
      new e1.h_2(0.0F, -10.0F);
      new e1.h_2();
      touchPoint = new e1.h_2();
      new c1.f_2();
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

   public void updateExit() {
      if (exitOpen) {
         if (man.cell == columns * rows - 1) {
            endGame("win");
         }
         animate(exit, 3);
         region = new i_2(exitTexture, exit.frame * 64, 0, 64, 64);
         exit.image.j0(new j1.g_2(new i_2(region)));
      }
   }

   public void loadScores() {
      scores.clear();
      int rank = 0;
      while (rank < 10) {
         Sprite created = entry = new Sprite();
         o_2 preferences = prefs;
         rank++;
         created.score = preferences.b("scores" + rank);
         entry.rank = Integer.toString(rank);
         Sprite current = entry;
         current.playerName = "Player";
         current.scoreText = Integer.toString(current.score);
         scores.c(entry);
      }
   }

   public void updateItems() {
      for (int index = items.d - 1; index >= 0; index--) {
         Sprite current = items.get(index);
         item = current;
         float size = cellSize;
         // Converts the pixel position back to a grid cell; this undoes createItem, where posY =
         // screenHeight - (boardBottom + size + row * size).
         int col = current.col = (int) ((current.posX - boardLeft) / size);
         current.cell = (current.row = (int) ((screenHeight - (current.posY + boardBottom + size)) / size)) * columns + col;
         // An item only checks for a fall while it is at rest; a falling or pushed item keeps its
         // current motion until it lands.
         if (!current.falling && !current.moving) {
            checkFall(current, index);
         }
         Sprite falling = item;
         if (falling.falling) {
            if (falling.rolling) {
               // Direction values are always assigned from string literals, so the == comparisons
               // here and below match; a string built at runtime would never match.
               if (item.direction == "left") {
                  // The rolling item swings a quarter circle around the corner below it; cos(angle
                  // + 90) = -sin(angle), so a left roll moves x from 0 to -cellSize.
                  item.offsetX = (int) (cellSize * Math.cos((item.rollAngle + 90.0F) * 3.141592653589793 / 180.0));
               }
               if (item.direction == "right") {
                  item.offsetX = -(int) (cellSize * Math.cos((item.rollAngle + 90.0F) * 3.141592653589793 / 180.0));
               }
               // Vertical part of the roll, cellSize * cos(angle) - cellSize, which goes from 0 at
               // the start to -cellSize at 90 degrees.
               item.offsetY = (int) (cellSize * Math.sin((item.rollAngle + 90.0F) * 3.141592653589793 / 180.0) - cellSize);
               float x = item.posX = item.startX + item.offsetX;
               item.posY = item.startY + item.offsetY;
               item.image.d0(x);
               item.image.e0(item.posY);
               float angle = item.rollAngle;
               // The angle grows by 3 degrees per step, so a roll takes 30 steps, then the item
               // falls straight from its new column.
               if (angle < 90.0F) {
                  item.rollAngle = angle + 3.0F;
               } else {
                  item.rollAngle = 0.0F;
                  item.rolling = false;
               }
            } else if (falling.row < rows - 1) {
               // Keeps falling while the cell below is empty (code 1); any other code stops it on
               // the current cell.
               if (grid.get(falling.cell + columns).intValue() == 1) {
                  float y = item.posY -= item.speed;
                  item.image.e0(y);
               } else {
                  landItem(item);
               }
            } else {
               landItem(falling);
            }
            // Being in the cell straight above the man while falling kills him.
            if (item.cell == man.cell - columns) {
               if (soundOn) {
                  manDeathSound.f();
               }
               man.dead = true;
            }
         }
         // A diamond (type 4) is collected when it shares the man's cell; the score rises by level
         // * 10, for example 30 points on level 3.
         if (item.type == 4 && item.cell == man.cell) {
            if (soundOn) {
               collectSound.f();
            }
            diamondsLeft--;
            score += level * 10;
            // The collected cell is set to 0, the same code as earth.
            grid.v(item.cell, 0);
            addFloatingScore(item);
            boardGroup.s0(item.image);
            // Items are visited from the last index down, so removing the current one does not
            // skip the next.
            items.r(index);
         }
      }
   }

   public y0.a_2 loadMusic(String path) {
      return x0.h_2.c.l(x0.h_2.e.b(path, x0.g_2.a_2.Internal));
   }

   public void updateMan() {
      Sprite current = this.man;
      float size = cellSize;
      // Uses the centre of the man's sprite and adds the scroll offset, because the man's position
      // is on screen while the grid covers the whole level.
      int col = current.col = (int) ((current.posX - boardLeft + current.size / 2.0F) / size);
      current.cell = ((current.row = (int) ((screenHeight - (current.posY + boardBottom + current.size / 2.0F)) / size)) + scrollY) * columns + col + scrollX;
      // A new cell step starts only when the previous one is complete (manStep back to 0); earth
      // (code 0) in the cell he enters is dug out.
      if (manStep == 0) {
         startMove();
         int cell = man.cell;
         // Guards the grid lookup, since the cell index can fall outside 0..grid size at the level
         // edge.
         if (cell >= 0) {
            if (cell < grid.d && grid.get(cell).intValue() == 0) {
               digField(man.cell);
            }
         }
      }
      Sprite moving = man;
      if (moving.moving) {
         int step = manStep;
         if (step < manSteps) {
            step++;
            manStep = step;
            // While scrolling, the board moves under the man instead of the man moving on screen,
            // so his screen position stays the same.
            if (scrolling) {
               if (scrollDirection == "left") {
                  h1.b_2 board = boardGroup;
                  board.d0(board.G() - man.speed);
               }
               if (scrollDirection == "right") {
                  h1.b_2 board = boardGroup;
                  board.d0(board.G() + man.speed);
               }
               if (scrollDirection == "up") {
                  h1.b_2 board = boardGroup;
                  board.e0(board.H() + man.speed);
               }
               if (scrollDirection == "down") {
                  h1.b_2 board = boardGroup;
                  board.e0(board.H() - man.speed);
               }
               if (moveLeft && pushingStone) {
                  Sprite pushed = pushedItem;
                  float x = pushed.posX -= man.speed;
                  pushed.image.d0(x);
               }
               if (moveRight && pushingStone) {
                  Sprite pushed = pushedItem;
                  float x = pushed.posX += man.speed;
                  pushed.image.d0(x);
               }
            } else {
               if (moveLeft) {
                  float x = moving.posX;
                  float speed = moving.speed;
                  moving.posX = x - speed;
                  if (pushingStone) {
                     Sprite pushed = pushedItem;
                     float pushedX = pushed.posX -= speed;
                     pushed.image.d0(pushedX);
                  }
               }
               if (moveRight) {
                  Sprite walker = man;
                  float x = walker.posX;
                  float speed = walker.speed;
                  walker.posX = x + speed;
                  if (pushingStone) {
                     Sprite pushed = pushedItem;
                     float pushedX = pushed.posX += speed;
                     pushed.image.d0(pushedX);
                  }
               }
               if (moveUp) {
                  Sprite walker = man;
                  walker.posY += walker.speed;
               }
               if (moveDown) {
                  Sprite walker = man;
                  walker.posY -= walker.speed;
               }
            }
         }
         // At the end of a step the counter resets and finishStep updates the cell, scroll offset,
         // pushed stone and exit.
         if (manStep == manSteps) {
            manStep = 0;
            finishStep();
         }
      }
      Sprite standing = man;
      // Both branches pick the same texture row for a facing: left 0, right 64, up 128, down 192.
      if (!standing.moving && !standing.pushing) {
         if (standing.facing == "left") {
            region = new i_2(manTexture, standing.frame * 64, 0, 64, 64);
         }
         if (man.facing == "right") {
            region = new i_2(manTexture, man.frame * 64, 64, 64, 64);
         }
         if (man.facing == "up") {
            region = new i_2(manTexture, man.frame * 64, 128, 64, 64);
         }
         if (man.facing == "down") {
            region = new i_2(manTexture, man.frame * 64, 192, 64, 64);
         }
      }
      Sprite walking = man;
      if (walking.moving || walking.pushing) {
         if (walking.facing == "left") {
            region = new i_2(manTexture, walking.frame * 64, 0, 64, 64);
         }
         if (man.facing == "right") {
            region = new i_2(manTexture, man.frame * 64, 64, 64, 64);
         }
         if (man.facing == "up") {
            region = new i_2(manTexture, man.frame * 64, 128, 64, 64);
         }
         if (man.facing == "down") {
            region = new i_2(manTexture, man.frame * 64, 192, 64, 64);
         }
      }
      Sprite animated = man;
      if (animated.moving) {
         animate(animated, 3);
         man.image.j0(new j1.g_2(new i_2(region)));
         man.image.d0(man.posX);
         man.image.e0(man.posY);
      }
      Sprite dying = man;
      if (dying.dead) {
         dying.dead = false;
         if (soundOn) {
            manDeathSound.f();
         }
         int remaining = lives;
         // With no lives left the game ends; otherwise one life is taken and the whole screen,
         // including the level, is rebuilt.
         if (remaining == 0) {
            endGame("lose");
         } else {
            remaining--;
            lives = remaining;
            showScreen();
         }
      }
   }

   public y0.b_2 loadSound(String path) {
      return x0.h_2.c.n(x0.h_2.e.b(path, x0.g_2.a_2.Internal));
   }

   /**
    * The mini map is cleared and rebuilt every step, with one mapCellSize square for each cell of
    * the level.
    */
   public void updateMiniMap() {
      miniMapGroup.k();
      miniMapGroup.c0(columns * mapCellSize);
      miniMapGroup.S(columns * mapCellSize);
      h1.b_2 map = miniMapGroup;
      map.d0(screenWidth - map.F());
      map.e0(screenHeight - map.v());
      int monsterIndex = 0;
      counter = 0;
      for (int index = 0; index < items.d; index++) {
         if ((item = items.get(index)).type == 4) {
            region = new i_2(mapItemsTexture, 0, 0, 16, 16);
            (image = new i1.b_2(region)).T("imgMapItem" + counter);
            image.c0(mapCellSize);
            image.S(mapCellSize);
            image.d0(item.col * mapCellSize);
            // The map has row 0 at the top, so y counts down from the group's height.
            image.e0(miniMapGroup.v() - (item.row + 1) * mapCellSize);
            miniMapGroup.h0(image);
         }
         counter++;
      }
      region = new i_2(mapItemsTexture, 16, 0, 16, 16);
      (image = new i1.b_2(region)).T("imgMapExit" + counter);
      image.c0(mapCellSize);
      image.S(mapCellSize);
      // The man's map marker adds the scroll offset to his on-screen column and row.
      image.d0((man.col + scrollX) * mapCellSize);
      image.e0(miniMapGroup.v() - (man.row + 1 + scrollY) * mapCellSize);
      miniMapGroup.h0(image);
      if (exit.visible) {
         region = new i_2(mapItemsTexture, 32, 0, 16, 16);
         (image = new i1.b_2(region)).T("imgMapExit" + counter);
         image.c0(mapCellSize);
         image.S(mapCellSize);
         // The exit is always drawn in the bottom-right cell of the level, the same cell
         // updateExit checks for a win.
         image.d0((columns - 1) * mapCellSize);
         image.e0(miniMapGroup.v() - rows * mapCellSize);
         miniMapGroup.h0(image);
      }
      for (; monsterIndex < monsters.d; monsterIndex++) {
         monster = monsters.get(monsterIndex);
         region = new i_2(mapItemsTexture, 48, 0, 16, 16);
         (image = new i1.b_2(region)).T("imgMapItem" + counter);
         image.c0(mapCellSize);
         image.S(mapCellSize);
         image.d0(monster.col * mapCellSize);
         image.e0(miniMapGroup.v() - (monster.row + 1) * mapCellSize);
         miniMapGroup.h0(image);
      }
   }

   public void saveLevel() {
      int current = level;
      // Only raises the stored unlock; replaying an earlier level never lowers it.
      if (current > unlockedLevel) {
         unlockedLevel = current;
         prefs.a("level", current);
      }
      prefs.flush();
   }

   public void updateMonsters() {
      Integer zero = 0;
      int index = 0;
      while (true) {
         if (index >= monsters.d) {
            return;
         }
         Sprite monster = monsters.get(index);
         this.monster = monster;
         float size = cellSize;
         int col = monster.col = (int) ((monster.posX - boardLeft) / size);
         // Monster cells are worked out the same way as item cells, from the unscrolled board
         // position.
         int cell = monster.cell = (monster.row = (int) ((screenHeight - (monster.posY + boardBottom + size)) / size)) * columns + col;
         // Touching the man in the same cell kills him.
         if (cell == man.cell) {
            man.dead = true;
         }
         for (int i = 0; i < items.d; i++) {
            Sprite other = items.get(i);
            item = other;
            // A monster dies when a falling item is in the cell straight above it.
            if (monster.cell == other.cell + columns && other.falling) {
               monster.dead = true;
            }
         }
         // A new direction is only chosen between cells, when the previous step has finished.
         if (monster.moveStep == 0) {
            monster.moving = false;
            monster.turned = false;
            // counter-clockwise wall follower
            if (monster.type == 0) {
               if (monster.direction == "left") {
                  monster.turned = true;
                  if (monster.cell - 1 > 0 && grid.get(monster.cell - 1).intValue() != 1) {
                     monster.direction = "down";
                  }
                  if (monster.col == 0) {
                     monster.direction = "down";
                  }
                  // Later checks in a branch override earlier ones, so an open cell upward takes
                  // priority over the turn to "down".
                  if (monster.cell - columns > 0 && grid.get(monster.cell - columns).intValue() == 1) {
                     monster.direction = "up";
                  }
               }
               // The turned flag makes sure only one direction branch runs in each decision, even
               // after the direction changes.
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
               if (monster.wanderTicks == 0) {
                  // The wanderer draws a new direction from 0-3 (left, right, up, down) every
                  // seventh decision; the value is stored in a field shared by all wanderers.
                  wanderDirection = (int) (Math.random() * 4.0);
               }
               int ticks = monster.wanderTicks;
               if (ticks > 5) {
                  monster.wanderTicks = 0;
               } else {
                  ticks++;
                  monster.wanderTicks = ticks;
               }
               // The wanderer moves only if the chosen neighbour is empty; otherwise it waits in
               // place until the next decision.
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
               // A pursuer starts recording the man's cells once he is directly next to it, either
               // left, right, above or below.
               if (!monster.pursuing && (Math.abs(monster.cell - man.cell) == 1 || Math.abs(monster.cell - man.cell) == columns)) {
                  monster.tracking = true;
                  monster.path.v(monster.pathWrite, man.cell);
                  monster.pathWrite++;
               }
               if (monster.pursuing) {
                  // While pursuing, the monster steps toward the next recorded cell, choosing its
                  // direction by where that cell lies from its own.
                  int target = monster.path.get(monster.pathRead).intValue();
                  pursuitTarget = target;
                  if (monster.cell == target + 1) {
                     // If the recorded cell is no longer empty the chase is given up: the path is
                     // zeroed and both read and write go back to 0.
                     if (grid.get(target).intValue() != 1) {
                        for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                           monster.path.v(pathIndex, zero);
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
                           monster.path.v(pathIndex, zero);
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
                           monster.path.v(pathIndex, zero);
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
                           monster.path.v(pathIndex, zero);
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
                  int read = monster.pathRead;
                  // Reading stops at the end of the path buffer, which holds columns * rows
                  // entries, and the chase resets in the same way.
                  if (read >= columns * rows - 1) {
                     for (pathIndex = 0; pathIndex < columns * rows; pathIndex++) {
                        monster.path.v(pathIndex, zero);
                     }
                     monster.pathRead = 0;
                     monster.pathWrite = 0;
                     monster.tracking = false;
                     monster.pursuing = false;
                  } else {
                     read++;
                     monster.pathRead = read;
                  }
               }
            }
            int type = monster.type;
            // The wall followers only move into a neighbouring cell that is empty and inside the
            // level.
            if (type == 0 || type == 1) {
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
         if (monster.moving) {
            int step = monster.moveStep;
            int steps = monster.moveSteps;
            if (step < steps) {
               step++;
               monster.moveStep = step;
               String direction = monster.direction;
               if (direction == "left") {
                  monster.posX -= monster.speed;
               }
               if (direction == "right") {
                  monster.posX += monster.speed;
               }
               if (direction == "up") {
                  monster.posY += monster.speed;
               }
               if (direction == "down") {
                  monster.posY -= monster.speed;
               }
            }
            // After moveSteps ticks the monster is exactly one cell further and can choose again.
            if (monster.moveStep == steps) {
               monster.moveStep = 0;
            }
         }
         if (monster.direction == "left") {
            if (monster.type == 0) {
               region = new i_2(monsterCcwTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 1) {
               region = new i_2(monsterCwTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 2) {
               region = new i_2(wandererTexture, monster.frame * 64, 0, 64, 64);
            }
            if (monster.type == 3) {
               region = new i_2(pursuerTexture, monster.frame * 64, 0, 64, 64);
            }
         }
         if (monster.direction == "right") {
            if (monster.type == 0) {
               region = new i_2(monsterCcwTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 1) {
               region = new i_2(monsterCwTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 2) {
               region = new i_2(wandererTexture, monster.frame * 64, 64, 64, 64);
            }
            if (monster.type == 3) {
               region = new i_2(pursuerTexture, monster.frame * 64, 64, 64, 64);
            }
         }
         if (monster.direction == "up") {
            if (monster.type == 0) {
               region = new i_2(monsterCcwTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 1) {
               region = new i_2(monsterCwTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 2) {
               region = new i_2(wandererTexture, monster.frame * 64, 128, 64, 64);
            }
            if (monster.type == 3) {
               region = new i_2(pursuerTexture, monster.frame * 64, 128, 64, 64);
            }
         }
         if (monster.direction == "down") {
            if (monster.type == 0) {
               region = new i_2(monsterCcwTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 1) {
               region = new i_2(monsterCwTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 2) {
               region = new i_2(wandererTexture, monster.frame * 64, 192, 64, 64);
            }
            if (monster.type == 3) {
               region = new i_2(pursuerTexture, monster.frame * 64, 192, 64, 64);
            }
         }
         // Every monster frame advances through animate, whether or not it moved this step.
         animate(monster, 3);
         monster.image.j0(new j1.g_2(new i_2(region)));
         monster.image.d0(monster.posX);
         monster.image.e0(monster.posY);
         // Dead monsters are removed after drawing; the index still goes up, so the next monster
         // in the list is not visited until the next step.
         if (monster.dead) {
            if (soundOn) {
               dropStoneSound.f();
               monsterDeathSound.f();
            }
            boardGroup.s0(monster.image);
            monsters.r(index);
         }
         index++;
      }
   }

   public void saveScore() {
      int rank = 0;
      // Finds the first rank whose score is not higher than the current score and inserts the new
      // entry there; a score of 0 or less is never entered.
      while (rank < scores.d) {
         Sprite current = entry = scores.get(rank);
         int points = score;
         if (points <= 0 || points < current.score) {
            rank++;
            continue;
         }
         (newEntry = new Sprite()).score = score;
         Integer.toString(rank + 1);
         Sprite added = newEntry;
         added.playerName = "Player";
         added.scoreText = Integer.toString(score);
         scores.m(rank, newEntry);
         scores.p();
         break;
      }
      // Writes every rank back under keys "scores1", "scores2" and so on, the same keys loadScores
      // reads.
      for (int position = 1; position <= scores.d; position++) {
         entry = scores.get(position - 1);
         prefs.a("scores" + position, entry.score);
      }
      prefs.flush();
   }

   public void updateParticles() {
      int index = 0;
      while (index < particles.d) {
         // Finished particle effects are removed; the others are drawn with this frame's delta.
         if (!(entry = particles.get(index)).effect.n()) {
            entry.effect.l(batch, delta);
         } else {
            entry.effect.a();
            particles.r(index);
         }
         index++;
      }
   }

   public void showResult(String result) {
      this.result = result;
      if (soundOn) {
         splashSound.f();
      }
      resultGroup = new h1.e_2();
      paused = true;
      (splash = new i1.b_2(splashTexture)).c0(300.0F / pixelRatio);
      splash.S(250.0F / pixelRatio);
      h1.b_2 panel = splash;
      panel.d0((screenWidth - panel.F()) / 2.0F);
      panel.e0((screenHeight - panel.v()) / 2.0F);
      resultGroup.h0(splash);
      // The result row in the texture is 0 for "win" and 64 for "lose"; any other value leaves the
      // earlier region in use.
      if (result == "win") {
         region = new i_2(resultTextTexture, 0, 0, 512, 64);
      }
      if (result == "lose") {
         region = new i_2(resultTextTexture, 0, 64, 512, 64);
      }
      (image = new i1.b_2(region)).c0(288.0F / pixelRatio);
      image.S(64.0F / pixelRatio);
      h1.b_2 title = image;
      title.d0((screenWidth - title.F()) / 2.0F);
      image.e0(splash.H() + splash.v() - image.v() - 24.0F / pixelRatio);
      resultGroup.h0(image);
      n_2 texture = buttonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, buttonTexture.P());
      pressedRegion = new i_2(buttonTexture, buttonTexture.R() / 2, 0, buttonTexture.R() / 2, buttonTexture.P());
      (button = new i1.b_2(region)).c0(buttonWidth);
      button.S(buttonHeight);
      button.d0(image.G() + (image.F() - button.F()) / 2.0F);
      button.e0(splash.H() + scale * 16.0F);
      button.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            BoulderCrashGame.this.closeResult();
         }
      });
      resultGroup.h0(button);
      (label = new i1.c_2(nextText, labelStyle)).d0(button.G() + (button.F() - label.F()) / 2.0F);
      label.e0(button.H() + (button.v() - label.v()) / 2.0F);
      h1.b_2 nextLabel = label;
      // Labels are made non-touchable so that taps reach the button underneath them.
      h1.i_2 disabled = h1.i_2.disabled;
      nextLabel.b0(disabled);
      resultGroup.h0(label);
      (label = new i1.c_2("Score: " + score, labelStyle)).d0(image.G() + (image.F() - label.F()) / 2.0F);
      label.e0(splash.H() + splash.v() / 2.0F - label.v() / 2.0F);
      label.b0(disabled);
      resultGroup.h0(label);
      uiGroup.h0(resultGroup);
      if (hostEnabled) {
         host.setOverlayVisible(true);
      }
   }

   @Override
   public boolean G(int keycode) {
      return false;
   }

   /**
    * Puts the man back at the top-left cell with no scroll and no pending move, and restarts the
    * music if it is on.
    */
   public void resetMan() {
      manStep = 0;
      // The man moves speed pixels per tick, so he takes cellSize / speed ticks per cell; for
      // example 40 / 8 = 5 ticks.
      manSteps = (int) (cellSize / man.speed);
      scrollX = 0;
      scrollY = 0;
      boardGroup.d0(offsetX);
      boardGroup.e0(offsetY);
      Sprite current = man;
      float x = current.posX = boardLeft;
      current.posY = screenHeight - boardBottom * 2.0F;
      current.image.d0(x);
      current.image.e0(current.posY);
      exitOpen = false;
      scrolling = false;
      pushingStone = false;
      moveLeft = false;
      moveRight = false;
      moveUp = false;
      moveDown = false;
      if (musicOn) {
         music.f();
      }
   }

   public void updateGame() {
      handleInput();
      updateTimers();
      updateResult();
      // The game logic runs in fixed steps of at least 0.02 s; the frame time builds up in
      // stepTimer (set in f) and the timer resets after each step.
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
      // Labels are refreshed every frame, including while paused, so the figures stay current on
      // the result overlay.
      updateLabels();
   }

   /**
    * Snaps the item to the cell under it and writes its type back into the grid, since checkFall
    * cleared that cell when the fall began.
    */
   public void landItem(Sprite sprite) {
      float x = sprite.posX;
      float left = boardLeft;
      float size = cellSize;
      int col = (int) ((x - left) / size);
      sprite.col = col;
      int height = screenHeight;
      float y = sprite.posY;
      float bottom = boardBottom;
      int row = (int) ((height - (y + bottom + size)) / size);
      sprite.row = row;
      sprite.cell = columns * row + col;
      float snappedX = sprite.posX = left + col * size;
      sprite.posY = height - (bottom + size + row * size);
      sprite.image.d0(snappedX);
      sprite.image.e0(sprite.posY);
      // The new start point is where the next roll measures its offsets from.
      sprite.startX = sprite.posX;
      sprite.startY = sprite.posY;
      sprite.moveStep = 0;
      sprite.falling = false;
      grid.v(sprite.cell, sprite.type);
      if (soundOn) {
         if (sprite.type == 3) {
            dropStoneSound.f();
         }
         if (sprite.type == 4) {
            dropDiamondSound.f();
         }
      }
   }

   @Override
   public boolean I(int keycode) {
      if (keycode == 4) {
         // On the menu this key closes the program; on any other screen it goes back to the menu.
         if (!screen.equals("menu")) {
            openMenu();
         } else {
            System.exit(0);
         }
      }
      return false;
   }

   /**
    * Digging sets the cell to empty and removes its earth tile from the board.
    */
   public void digField(int cell) {
      grid.v(cell, 1);
      (field = fields.get(cell)).type = grid.get(cell).intValue();
      Sprite dug = field;
      dug.visible = false;
      boardGroup.s0(dug.image);
   }

   public void updateLevels() {}

   public void updateMenu() {
      double random = Math.random();
      float width = screenWidth;
      float size = cellSize;
      // Picks a random spot at least two cells in from each edge; about one frame in twenty starts
      // a particle burst there.
      particleX = (int) (random * (width - size * 4.0F) + size * 2.0F);
      double random2 = Math.random();
      float height = screenHeight;
      particleY = (int) (random2 * (height - 4.0F * size) + size * 2.0F);
      if ((int) (Math.random() * 20.0) == 0) {
         spawnParticles(particleX, particleY);
      }
      updateParticles();
   }

   public void updateLabels() {
      levelLabel.m0(levelText + ": " + Integer.toString(level));
      livesLabel.m0(livesText + ": " + Integer.toString(lives));
      diamondsLabel.m0(diamondsText + ": " + Integer.toString(diamondsLeft));
      scoreLabel.m0(scoreText + ": " + Integer.toString(score));
      fpsLabel.m0(Integer.toString(x0.h_2.b.h()));
   }

   public void updateInfo() {
      if (infoShown) {
         infoTicks++;
         h1.b_2 info = infoImage;
         // The info image grows by 2% each step and stays centred; after 60 steps it is removed.
         info.X(info.B() * 1.02F);
         info.Y(info.C() * 1.02F);
         info.d0((screenWidth - info.F() * infoImage.B()) / 2.0F);
         info.e0((screenHeight - info.v() * infoImage.C()) / 2.0F);
         if (infoTicks == 60) {
            infoTicks = 0;
            infoShown = false;
            uiGroup.s0(infoImage);
         }
      }
   }

   public void updateFloatingScores() {
      int index = 0;
      while (index < floatingScores.d) {
         Sprite current = floatingScores.get(index);
         entry = current;
         float y = current.posY += 0.5F;
         current.age++;
         current.label.e0(y);
         Sprite floating = entry;
         // A floating score rises half a pixel per step and is removed after cellSize steps, for
         // example 40.
         if (floating.age >= cellSize) {
            boardGroup.s0(floating.label);
            floatingScores.r(index);
         }
         index++;
      }
   }

   /**
    * The result is not shown at once; updateResult waits one second and then shows it.
    */
   public void endGame(String result) {
      pendingResult = result;
      paused = true;
      resultPending = true;
      if (hostEnabled) {
         host.onGameOver();
      }
   }

   public void openMenu() {
      music.stop();
      screen = "menu";
      showScreen();
      if (hostEnabled) {
         host.setOverlayVisible(true);
      }
   }

   /**
    * Returns the index of the item in that cell, or 0 when no item is there.
    */
   public int findItemAt(int cell) {
      int found = 0;
      int index = 0;
      while (true) {
         if (index >= items.d) {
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
      // The order of the menu items gives the button names bMenu0-bMenu2 that createMainMenu
      // checks.
      menuItems.clear();
      menuItems.c(playText);
      menuItems.c(scoresText);
      menuItems.c("INFO");
      menuItemCount = menuItems.d;
   }

   public void loadSounds() {
      (music = loadMusic("data/music.ogg")).j(true);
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

   public void createBackground(n_2 texture) {
      // Takes a band 768 pixels high from the middle of the texture and stretches it over the
      // whole screen.
      int top = (texture.P() - 768) / 2;
      region = new i_2(texture, 0, top, texture.R(), texture.P() - top * 2);
      (background = new i1.b_2(region)).c0(screenWidth);
      background.S(screenHeight);
      uiGroup.h0(background);
   }

   public void createBoardBackground() {
      (background = new i1.b_2(gameBackgroundTexture)).c0(1280.0F);
      background.S(1280.0F);
      background.d0(boardLeft);
      h1.b_2 board = background;
      board.e0(screenHeight - board.v() - boardBottom);
      boardGroup.h0(background);
   }

   public void createStatsBar() {
      (statsBar = new i1.b_2(statsTexture)).c0(screenWidth);
      statsBar.S(cellSize);
      statsBar.d0(0.0F);
      statsBar.e0(0.0F);
      uiGroup.h0(statsBar);
   }

   public void createBorder() {
      int col = 0;
      // The border is a ring one cell thick around the columns x rows board, so each side has rows
      // + 2 or columns + 2 tiles.
      for (int row = 0; row < rows + 2; row++) {
         (image = new i1.b_2(borderTexture)).c0(cellSize);
         image.S(cellSize);
         image.d0(boardLeft - cellSize);
         float rowOffset = row;
         image.e0(screenHeight - (boardBottom + cellSize * rowOffset));
         boardGroup.h0(image);
         (image = new i1.b_2(borderTexture)).c0(cellSize);
         image.S(cellSize);
         image.d0(boardLeft - cellSize + (columns + 1) * cellSize);
         image.e0(screenHeight - (boardBottom + rowOffset * cellSize));
         boardGroup.h0(image);
      }
      for (; col < columns + 2; col++) {
         (image = new i1.b_2(borderTexture)).c0(cellSize);
         image.S(cellSize);
         float colOffset = col;
         image.d0(boardLeft - cellSize + cellSize * colOffset);
         image.e0(screenHeight - boardBottom);
         boardGroup.h0(image);
         (image = new i1.b_2(borderTexture)).c0(cellSize);
         image.S(cellSize);
         image.d0(boardLeft - cellSize + colOffset * cellSize);
         image.e0(screenHeight - (boardBottom + (rows + 1) * cellSize));
         boardGroup.h0(image);
      }
   }

   public void createDownButton() {
      region = new i_2(arrowsTexture, 0, 192, 64, 64);
      pressedRegion = new i_2(arrowsTexture, 64, 192, 64, 64);
      (downButton = new i1.b_2(region)).c0(iconWidth * 2);
      downButton.S(iconHeight * 2);
      h1.b_2 arrow = downButton;
      arrow.d0(arrow.F() / 2.0F + downButton.F());
      arrow.e0(arrow.v() / 2.0F);
      controlGroup.h0(downButton);
      downButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
         }
      });
   }

   public void createLeftButton() {
      region = new i_2(arrowsTexture, 0, 0, 64, 64);
      pressedRegion = new i_2(arrowsTexture, 64, 0, 64, 64);
      (leftButton = new i1.b_2(region)).c0(iconWidth * 2);
      leftButton.S(iconHeight * 2);
      h1.b_2 arrow = leftButton;
      arrow.d0(arrow.F() / 2.0F);
      arrow.e0(arrow.v() / 2.0F + leftButton.v());
      controlGroup.h0(leftButton);
      leftButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
         }
      });
   }

   public void createMenuButton() {
      n_2 texture = buttonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, buttonTexture.P());
      (button = new i1.b_2(region)).c0(buttonWidth);
      button.S(buttonHeight);
      h1.b_2 menu = button;
      menu.d0(screenWidth - menu.F() - 8.0F / pixelRatio);
      button.e0(6.0F / pixelRatio);
      button.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            if (BoulderCrashGame.this.screen.equals("game")) {
               BoulderCrashGame.this.saveScore();
            }
            BoulderCrashGame.this.openMenu();
         }
      });
      uiGroup.h0(button);
      text = "MENU";
      (label = new i1.c_2("MENU", labelStyle)).d0(button.G() + (button.F() - label.F()) / 2.0F);
      label.e0(button.H() + (button.v() - label.v()) / 2.0F);
      label.b0(h1.i_2.disabled);
      uiGroup.h0(label);
   }

   /**
    * Frees every loaded texture, font and sound; each must have been loaded, or this call would
    * fail on a null field.
    */
   @Override
   public void a() {
      font.a();
      largeFont.a();
      smallFont.a();
      flagFrameTexture.a();
      fieldTexture.a();
      gameBackgroundTexture.a();
      menuBackgroundTexture.a();
      miniMapTexture.a();
      optionsBackgroundTexture.a();
      statsTexture.a();
      levelTexture.a();
      borderTexture.a();
      arrowsTexture.a();
      buttonTexture.a();
      musicButtonTexture.a();
      pauseButtonTexture.a();
      restartButtonTexture.a();
      soundButtonTexture.a();
      exitTexture.a();
      flagsTexture.a();
      itemsTexture.a();
      mapItemsTexture.a();
      manTexture.a();
      monsterCcwTexture.a();
      monsterCwTexture.a();
      pursuerTexture.a();
      wandererTexture.a();
      splashTexture.a();
      endTextTexture.a();
      infoTextTexture.a();
      resultTextTexture.a();
      titleTexture.a();
      music.a();
      collectSound.a();
      dropDiamondSound.a();
      dropStoneSound.a();
      exitSound.a();
      manDeathSound.a();
      manRunSound.a();
      monsterDeathSound.a();
      monsterRunSound.a();
      menuEnterSound.a();
      menuSelectSound.a();
      splashSound.a();
   }

   public void createMusicButton() {
      n_2 texture = musicButtonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, musicButtonTexture.P());
      i_2 offRegion = pressedRegion = new i_2(musicButtonTexture, musicButtonTexture.R() / 2, 0, musicButtonTexture.R() / 2, musicButtonTexture.P());
      if (musicOn) {
         musicButton = new i1.b_2(region);
      } else {
         musicButton = new i1.b_2(offRegion);
      }
      musicButton.c0(iconWidth);
      musicButton.S(iconHeight);
      musicButton.d0(pauseButton.G() + (pauseButton.F() + 16.0F / pixelRatio));
      musicButton.e0(pauseButton.H());
      uiGroup.h0(musicButton);
      musicButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            if (!game.paused) {
               // The music toggle is ignored while paused; the button is rebuilt so that it shows
               // the new state.
               boolean on = game.musicOn ^= true;
               y0.a_2 track = game.music;
               if (!on) {
                  track.stop();
               } else {
                  track.f();
               }
               game.uiGroup.s0(game.musicButton);
               game.createMusicButton();
            }
         }
      });
   }

   @Override
   public void b() {}

   public void createPauseButton() {
      n_2 texture = pauseButtonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, pauseButtonTexture.P());
      i_2 runningRegion = pressedRegion = new i_2(pauseButtonTexture, pauseButtonTexture.R() / 2, 0, pauseButtonTexture.R() / 2, pauseButtonTexture.P());
      if (!paused) {
         pauseButton = new i1.b_2(runningRegion);
      } else {
         pauseButton = new i1.b_2(region);
      }
      pauseButton.c0(iconWidth);
      pauseButton.S(iconHeight);
      h1.b_2 pause = pauseButton;
      float barX = statsBar.G();
      float barWidth = statsBar.F();
      float width = pauseButton.F();
      float ratio = pixelRatio;
      pause.d0(barX + (barWidth - (width + 8.0F / ratio) + 8.0F / ratio) / 2.0F + pauseButton.F() * 4.0F);
      pauseButton.e0(statsBar.H() + (statsBar.v() - pauseButton.v()) / 2.0F);
      uiGroup.h0(pauseButton);
      pauseButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            // Toggles paused and stops the music; when unpausing, the music only starts again if
            // it is switched on.
            if (game.paused ^= true) {
               if (game.music.t()) {
                  game.music.stop();
               }
            } else if (game.musicOn) {
               game.music.f();
            }
            game.uiGroup.s0(game.pauseButton);
            game.createPauseButton();
         }
      });
   }

   @Override
   public void c() {}

   public void createRestartButton() {
      n_2 texture = restartButtonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, restartButtonTexture.P());
      pressedRegion = new i_2(restartButtonTexture, restartButtonTexture.R() / 2, 0, restartButtonTexture.R() / 2, restartButtonTexture.P());
      (restartButton = new i1.b_2(pressedRegion)).c0(iconWidth);
      restartButton.S(iconHeight);
      // The restart button sits two button spacings to the left of the pause button; the music and
      // sound buttons sit to its right.
      restartButton.d0(pauseButton.G() - (pauseButton.F() + 8.0F / pixelRatio) * 2.0F);
      restartButton.e0(pauseButton.H());
      uiGroup.h0(restartButton);
      restartButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            BoulderCrashGame.this.showScreen();
         }
      });
   }

   @Override
   public void d(int width, int height) {
      batch.n().l(0.0F, 0.0F, width, height);
   }

   public void createRightButton() {
      region = new i_2(arrowsTexture, 0, 64, 64, 64);
      pressedRegion = new i_2(arrowsTexture, 64, 64, 64, 64);
      (rightButton = new i1.b_2(region)).c0(iconWidth * 2);
      rightButton.S(iconHeight * 2);
      h1.b_2 arrow = rightButton;
      arrow.d0(arrow.F() / 2.0F + rightButton.F() * 2.0F);
      arrow.e0(arrow.v() / 2.0F + rightButton.v());
      controlGroup.h0(rightButton);
      rightButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
         }
      });
   }

   @Override
   public void e() {
      screen = "flags";
      displayWidth = x0.h_2.b.getWidth();
      int height = x0.h_2.b.getHeight();
      displayHeight = height;
      screenHeight = height;
      screenWidth = (int) (height * 1.333F / 10.0F + 1.0F) * 10;
      int width = displayWidth;
      screenWidth = width;
      float widthScale = (float) width / referenceWidth;
      scale = widthScale;
      // pixelRatio compares the design width of 1024 to the real width; sizes given in design
      // pixels are divided by it.
      float ratio = (float) designWidth / width;
      pixelRatio = ratio;
      int aspect = width / height;
      int left = (width - width) / 2;
      offsetX = left;
      int top = (height - height) / 2;
      offsetY = top;
      if (left > 0) {
         left += 9;
         offsetX = left / 10 * 10;
      }
      if (top > 0) {
         top += 9;
         offsetY = top / 10 * 10;
      }
      gridGapX = (int) (24.0F / ratio);
      gridGapY = (int) (16.0F / ratio);
      iconWidth = (int) (widthScale * 20.0F);
      iconHeight = (int) (20.0F * widthScale);
      buttonWidth = (int) (48.0F * widthScale);
      buttonHeight = (int) (18.0F * widthScale);
      levelButtonWidth = (int) (widthScale * 40.0F);
      levelButtonHeight = (int) (40.0F * widthScale);
      menuButtonWidth = (int) (96.0F * widthScale);
      menuButtonHeight = (int) (widthScale * 24.0F);
      menuButtonGap = (int) (16.0F / ratio);
      level = 1;
      // cell size rounded down to a multiple of 8
      float size = (int) ((cellSize = (float) height / (visibleRows + 3)) / 8.0F) * 8;
      cellSize = size;
      mapCellSize = 5.0F;
      boardLeft = size;
      boardBottom = size;
      // The number of whole cells across the display, less two for the side borders.
      visibleColumns = (int) (width / size - 2.0F);
      gl = x0.h_2.b.d();
      (camera = new k_2(displayWidth, displayHeight)).a.k(screenWidth / 2, screenHeight / 2, 0.0F);
      camera.c();
      (input = x0.h_2.a.a()).d(this);
      input.a(4, true);
      prefs = x0.h_2.a.j(prefsName);
      font = new d1.b_2(x0.h_2.e.a("data/font.fnt"), false);
      smallFont = new d1.b_2(x0.h_2.e.a("data/font.fnt"), false);
      largeFont = new d1.b_2(x0.h_2.e.a("data/font.fnt"), false);
      font.n().j(scale * 0.2F);
      smallFont.n().j(scale * 0.15F);
      largeFont.n().j(scale * 0.3F);
      d1.b_2 baseFont;
      labelStyle = new i1.c_2.a_2(baseFont = font, baseFont.l());
      d1.b_2 bigFont;
      largeLabelStyle = new i1.c_2.a_2(bigFont = largeFont, bigFont.l());
      entry = new Sprite();
      stage = new h_2(new m1.b_2(screenWidth, screenHeight));
      (controlGroup = new h1.e_2()).d0(offsetX);
      controlGroup.e0(offsetY);
      (boardGroup = new h1.e_2()).d0(offsetX);
      boardGroup.e0(offsetY);
      (uiGroup = new h1.e_2()).d0(offsetX);
      uiGroup.e0(offsetY);
      (miniMapGroup = new h1.e_2()).d0(offsetX);
      miniMapGroup.e0(offsetY);
      flagFrameTexture = new n_2(x0.h_2.e.a("data/images/bgFlags.png"));
      gameBackgroundTexture = new n_2(x0.h_2.e.a("data/images/bgGame.jpg"));
      fieldTexture = new n_2(x0.h_2.e.a("data/images/bgItems.jpg"));
      menuBackgroundTexture = new n_2(x0.h_2.e.a("data/images/bgMenu.jpg"));
      miniMapTexture = new n_2(x0.h_2.e.a("data/images/bgMiniMap.png"));
      optionsBackgroundTexture = new n_2(x0.h_2.e.a("data/images/bgOptions.jpg"));
      statsTexture = new n_2(x0.h_2.e.a("data/images/bgStats.jpg"));
      levelTexture = new n_2(x0.h_2.e.a("data/images/level.png"));
      borderTexture = new n_2(x0.h_2.e.a("data/images/border.png"));
      arrowsTexture = new n_2(x0.h_2.e.a("data/images/ButtonArrows.png"));
      buttonTexture = new n_2(x0.h_2.e.a("data/images/buttonBG.png"));
      musicButtonTexture = new n_2(x0.h_2.e.a("data/images/ButtonMusic.png"));
      pauseButtonTexture = new n_2(x0.h_2.e.a("data/images/ButtonPause.png"));
      restartButtonTexture = new n_2(x0.h_2.e.a("data/images/ButtonRestart.png"));
      soundButtonTexture = new n_2(x0.h_2.e.a("data/images/ButtonSound.png"));
      exitTexture = new n_2(x0.h_2.e.a("data/images/exit.png"));
      flagsTexture = new n_2(x0.h_2.e.a("data/images/flags.jpg"));
      itemsTexture = new n_2(x0.h_2.e.a("data/images/items.png"));
      mapItemsTexture = new n_2(x0.h_2.e.a("data/images/itemsMap.png"));
      manTexture = new n_2(x0.h_2.e.a("data/images/man.png"));
      monsterCcwTexture = new n_2(x0.h_2.e.a("data/images/monsterCCW.png"));
      monsterCwTexture = new n_2(x0.h_2.e.a("data/images/monsterCW.png"));
      pursuerTexture = new n_2(x0.h_2.e.a("data/images/monsterPursuer.png"));
      wandererTexture = new n_2(x0.h_2.e.a("data/images/monsterWanderer.png"));
      splashTexture = new n_2(x0.h_2.e.a("data/images/splash.png"));
      endTextTexture = new n_2(x0.h_2.e.a("data/images/textEnd.png"));
      infoTextTexture = new n_2(x0.h_2.e.a("data/images/textInfo.png"));
      resultTextTexture = new n_2(x0.h_2.e.a("data/images/textResult.png"));
      titleTexture = new n_2(x0.h_2.e.a("data/images/title.png"));
      batch = new d1.g_2();
      loadPrefs();
      loadTexts();
      loadSounds();
      showScreen();
   }

   public void createSoundButton() {
      n_2 texture = soundButtonTexture;
      region = new i_2(texture, 0, 0, texture.R() / 2, soundButtonTexture.P());
      i_2 offRegion = pressedRegion = new i_2(soundButtonTexture, soundButtonTexture.R() / 2, 0, soundButtonTexture.R() / 2, soundButtonTexture.P());
      if (!soundOn) {
         soundButton = new i1.b_2(offRegion);
      } else {
         soundButton = new i1.b_2(region);
      }
      soundButton.c0(iconWidth);
      soundButton.S(iconHeight);
      soundButton.d0(pauseButton.G() + (pauseButton.F() + 16.0F / pixelRatio) * 2.0F);
      soundButton.e0(pauseButton.H());
      uiGroup.h0(soundButton);
      soundButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
            BoulderCrashGame game = BoulderCrashGame.this;
            if (game.soundOn) {
               game.menuSelectSound.f();
            }
            if (!game.paused) {
               game.soundOn ^= true;
               game.uiGroup.s0(game.soundButton);
               game.createSoundButton();
            }
         }
      });
   }

   @Override
   public void f() {
      // Frame time goes into both the step timer and the one-second pursuit timer.
      float frameTime = x0.h_2.b.a();
      delta = frameTime;
      stepTimer += frameTime;
      pursuitTimer += frameTime;
      touchX = input.g() - offsetX;
      touchY = input.j() - offsetY;
      (gl = x0.h_2.b.d()).X(16384);
      // The stage update gets a time step of at most 1/30 s, so a long frame does not jump the
      // actors far ahead.
      stage.M(Math.min(delta, 0.033333335F));
      stage.V();
      batch.C();
      batch.v(c1.b_2.e);
      String current = screen;
      if (current == "menu") {
         updateMenu();
      } else if (current == "levels") {
         updateLevels();
      } else if (current == "game") {
         updateGame();
      }
      batch.i();
   }

   public void createUpButton() {
      region = new i_2(arrowsTexture, 0, 128, 64, 64);
      pressedRegion = new i_2(arrowsTexture, 64, 128, 64, 64);
      (upButton = new i1.b_2(region)).c0(iconWidth * 2);
      upButton.S(iconHeight * 2);
      h1.b_2 arrow = upButton;
      arrow.d0(arrow.F() / 2.0F + upButton.F());
      arrow.e0(arrow.v() / 2.0F + upButton.v() * 2.0F);
      controlGroup.h0(upButton);
      upButton.j(new j1.b_2() {
         @Override
         public void l(h1.f_2 event, float x, float y) {
            BoulderCrashGame.this.text = event.e().w();
         }
      });
   }

   public void createItem(int col, int row) {
      (entry = new Sprite()).name = "imgItems" + counter;
      Sprite sprite = entry;
      float size = cellSize;
      sprite.width = size;
      sprite.height = size;
      sprite.size = size;
      float left = boardLeft;
      float x = col * size + left;
      sprite.posX = x;
      int height = screenHeight;
      float bottom = boardBottom;
      float y = height - (bottom + size + row * size);
      sprite.posY = y;
      sprite.startX = x;
      sprite.startY = y;
      sprite.col = (int) ((x - left) / size);
      sprite.row = (int) ((height - (y + bottom + size)) / size);
      sprite.cell = row * columns + col;
      sprite.type = grid.get(row * columns + col).intValue();
      Sprite created = entry;
      created.rotation = 0.0F;
      created.speed = 4.0F;
      created.offsetX = 0;
      created.offsetY = 0;
      created.rollAngle = 0.0F;
      created.falling = false;
      created.rolling = false;
      // The type is taken from the field tile of the same cell, which createFields read from the
      // grid, so createFields has to run first.
      created.type = fields.get(created.cell).type;
      int type = entry.type;
      if (type == 4) {
         diamondsLeft++;
      }
      // The item picture is taken from a strip of 40-pixel frames, picked by its type code.
      region = new i_2(itemsTexture, (type - 0) * 40, 0, 40, 40);
      entry.image = new i1.b_2(region);
      entry.image.T(entry.name);
      entry.image.c0(entry.width);
      entry.image.S(entry.height);
      entry.image.d0(entry.posX);
      entry.image.e0(entry.posY);
      h1.b_2 itemImage = entry.image;
      itemImage.U(itemImage.F() / 2.0F);
      itemImage.V(itemImage.v() / 2.0F);
      boardGroup.h0(entry.image);
      items.c(entry);
   }

   public void createExit() {
      Sprite door = new Sprite();
      exit = door;
      door.name = "imgExit";
      float size = cellSize;
      door.size = size;
      door.width = size;
      door.height = size;
      door.posX = boardLeft + (columns - 1) * size;
      door.posY = screenHeight - (boardBottom + rows * size);
      door.frame = 0;
      door.frameCount = 10;
      door.visible = false;
      region = new i_2(exitTexture, 0, 0, 64, 64);
      exit.image = new i1.b_2(region);
      exit.image.T(exit.name);
      exit.image.c0(exit.width);
      exit.image.S(exit.height);
      exit.image.d0(exit.posX);
      exit.image.e0(exit.posY);
   }

   public void addFloatingScore(Sprite collected) {
      Sprite floating = new Sprite();
      floatingScore = floating;
      Sprite source = item;
      floating.posX = source.posX + source.width / 2.0F;
      floating.posY = source.posY + cellSize;
      floating.age = 0;
      text = Integer.toString(level * 10);
      floatingScore.label = new i1.c_2(text, labelStyle);
      floatingScore.label.d0(floatingScore.posX);
      floatingScore.label.e0(floatingScore.posY);
      floatingScore.age = 0;
      floatingScore.label.b0(h1.i_2.disabled);
      boardGroup.h0(floatingScore.label);
      floatingScores.c(floatingScore);
   }

   public void createFields() {
      counter = 0;
      fields.clear();
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            (entry = new Sprite()).name = "imgField" + counter;
            Sprite tile = entry;
            float size = cellSize;
            tile.size = size;
            tile.width = size;
            tile.height = size;
            float left = boardLeft;
            float x = tile.posX = col * size + left;
            int height = screenHeight;
            float bottom = boardBottom;
            float y = tile.posY = height - (bottom + size + row * size);
            tile.col = (int) ((x - left + size / 2.0F) / size);
            tile.row = (int) ((height - (y + bottom + size / 2.0F)) / size);
            tile.cell = row * columns + col;
            tile.type = grid.get(columns * row + col).intValue();
            Sprite created = entry;
            created.rotation = 0.0F;
            created.speed = 8.0F;
            created.falling = false;
            created.rolling = false;
            created.visible = true;
            int type = created.type;
            // Only earth (code 0) gets a visible tile; empty cells and cells holding items or
            // monsters show the board background.
            if (type == 1 || type > 1) {
               created.visible = false;
            }
            region = new i_2(fieldTexture, col * 32, row * 32, 32, 32);
            entry.image = new i1.b_2(region);
            entry.image.T(entry.name);
            entry.image.c0(entry.width);
            entry.image.S(entry.height);
            entry.image.d0(entry.posX);
            entry.image.e0(entry.posY);
            if (entry.visible) {
               boardGroup.h0(entry.image);
            }
            fields.c(entry);
            counter++;
         }
      }
   }

   /**
    * The frame changes once every delay + 1 calls and wraps after frameCount; with delay 3 and 10
    * frames a full loop takes 40 calls.
    */
   public void animate(Sprite sprite, int delay) {
      int ticks = sprite.frameTicks;
      if (ticks < delay) {
         ticks++;
         sprite.frameTicks = ticks;
      } else {
         sprite.frameTicks = 0;
         int frame = sprite.frame;
         if (frame < sprite.frameCount - 1) {
            frame++;
            sprite.frame = frame;
         } else {
            sprite.frame = 0;
         }
      }
   }

   public void createFlags() {
      counter = 0;
      int width = screenWidth;
      int flagWidth = levelButtonWidth * 2;
      int gapX = gridGapX;
      // Centres a grid of three flags per row, each two level buttons wide.
      gridLeft = (width - (flagWidth + gapX) * 3 + gapX) / 2;
      int height = screenHeight;
      int rowHeight = levelButtonHeight;
      int gapY = gridGapY;
      gridTop = (height - (rowHeight + gapY) * 0 - gapY) / 2;
      for (int row = 0; row < 2; row++) {
         for (int col = 0; col < 3; col++) {
            levelNumber = levelColumns * row + col + 1;
            cellLeft = gridLeft + (levelButtonWidth * 2 + gridGapX) * col;
            cellTop = gridTop + (levelButtonHeight + gridGapY) * row;
            region = new i_2(flagFrameTexture, 0, 0, 128, 64);
            (image = new i1.b_2(region)).c0(levelButtonWidth * 2 + 4);
            image.S(levelButtonHeight + 4);
            image.d0(cellLeft - 2);
            image.e0(screenHeight - cellTop - 2);
            uiGroup.h0(image);
            // The flag order 0-5 matches the language list in the click handler and the title rows
            // in createTitle.
            region = new i_2(flagsTexture, counter * 128, 0, 128, 64);
            pressedRegion = new i_2(flagsTexture, counter * 128, 0, 128, 64);
            (button = new i1.b_2(region)).T("imgFlag" + counter);
            button.c0(levelButtonWidth * 2);
            button.S(levelButtonHeight);
            button.d0(cellLeft);
            button.e0(screenHeight - cellTop);
            button.j(new j1.b_2() {
               @Override
               public void l(h1.f_2 event, float x, float y) {
                  BoulderCrashGame.this.text = event.e().w();
                  BoulderCrashGame game = BoulderCrashGame.this;
                  if (game.soundOn) {
                     game.menuSelectSound.f();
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
            uiGroup.h0(button);
            counter++;
         }
      }
   }

   public void handleInput() {
      // These two keys step the level up or down within 1..levelCount and rebuild the game.
      if (input.b(7)) {
         int current = level;
         if (current < levelCount) {
            level = current + 1;
            showScreen();
         }
      }
      if (input.b(16)) {
         int current = level;
         if (current > 1) {
            level = current - 1;
            showScreen();
         }
      }
      Sprite cursor = pointer;
      float x = cursor.posX = touchX;
      float y = cursor.posY = touchY;
      float size = cellSize;
      int col = cursor.col = (int) ((x - boardLeft) / size);
      cursor.cell = (cursor.row = (int) ((y - boardBottom) / size)) * visibleColumns + col;
      if (!paused) {
         if (input.f()) {
            touching = true;
            e1.h_2 touch = touchPoint;
            int tx = touchX;
            touch.c = tx;
            int ty = touchY;
            touch.d = ty;
            float left = boardLeft;
            if (tx > left && tx < left + (visibleColumns + 1) * cellSize && ty > boardBottom) {
            }
            if (isTouched(leftButton)) {
               Sprite walker = man;
               walker.facing = "left";
               walker.direction = "left";
            }
            if (isTouched(rightButton)) {
               Sprite walker = man;
               walker.facing = "right";
               walker.direction = "right";
            }
            if (isTouched(upButton)) {
               Sprite walker = man;
               walker.facing = "up";
               walker.direction = "up";
            }
            if (isTouched(downButton)) {
               Sprite walker = man;
               walker.facing = "down";
               walker.direction = "down";
            }
         }
         // Releasing the touch clears the direction, so the man stops after his current cell.
         if (!input.c() && touching) {
            touching = false;
            man.direction = "";
         }
      }
   }

   public void createItems() {
      counter = 0;
      diamondsLeft = 0;
      items.clear();
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            // Only codes 2-4 become items; 5-8 are monsters and handled by createMonsters.
            if (grid.get(columns * row + col).intValue() > 1 && grid.get(columns * row + col).intValue() < 5) {
               createItem(col, row);
               counter++;
            }
         }
      }
   }

   /**
    * Works out whether a resting stone or diamond should start to fall or roll, and marks its cell
    * empty if it does.
    */
   public void checkFall(Sprite sprite, int index) {
      if (sprite.row < rows - 1) {
         int type = sprite.type;
         if (type == 3 || type == 4) {
            if (grid.get(sprite.cell + columns).intValue() == 1) {
               int cell = sprite.cell;
               Sprite walker = man;
               int manCell = walker.cell;
               // An item does not fall onto the man when he is directly below it; the stone only
               // falls once he has moved away.
               if (cell + columns != manCell) {
                  sprite.falling = true;
               }
               // No fall while the man is walking into the cell below from the side.
               if (cell + columns - 1 == manCell && walker.moving && walker.direction == "right") {
                  sprite.falling = false;
               }
               if (cell + columns + 1 == manCell && walker.moving && walker.direction == "left") {
                  sprite.falling = false;
               }
            }
            // roll off another item onto an empty side
            if ((grid.get(sprite.cell + columns).intValue() == 2 || grid.get(sprite.cell + columns).intValue() == 3
                  || grid.get(sprite.cell + columns).intValue() == 4) && !isNearFallingItem(sprite, index, sprite.cell)) {
               if (grid.get(sprite.cell - 1).intValue() == 1 && grid.get(sprite.cell + columns - 1).intValue() == 1) {
                  int cell = sprite.cell;
                  int manCell = man.cell;
                  if (cell - 1 != manCell) {
                     int col = sprite.col;
                     if (col > 0) {
                        if (col <= columns - 1 && cell + columns - 1 != manCell) {
                           sprite.falling = true;
                           sprite.rolling = true;
                           sprite.direction = "left";
                        }
                     }
                  }
               }
               if (grid.get(sprite.cell + 1).intValue() == 1 && grid.get(sprite.cell + columns + 1).intValue() == 1) {
                  int cell = sprite.cell;
                  int manCell = man.cell;
                  if (cell + 1 != manCell) {
                     int col = sprite.col;
                     if (col >= 0) {
                        if (col < columns - 1 && cell + columns + 1 != manCell) {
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
      // The source cell is set to empty as soon as the fall begins, so other items and monsters
      // treat it as free.
      if (sprite.falling) {
         grid.v(sprite.cell, 1);
      }
   }

   public void createLevelButtons() {
      counter = 0;
      int width = screenWidth;
      int perRow = levelColumns;
      int cellWidth = levelButtonWidth;
      int gapX = gridGapX;
      // Centres levelColumns buttons across the width.
      gridLeft = (width - perRow * (cellWidth + gapX) + gapX) / 2;
      int height = screenHeight;
      int rowsShown = levelRows - 2;
      int cellHeight = levelButtonHeight;
      int gapY = gridGapY;
      gridTop = (height - rowsShown * (cellHeight + gapY) - gapY) / 2;
      for (int row = 0; row < levelRows; row++) {
         for (int col = 0; col < levelColumns; col++) {
            levelNumber = levelColumns * row + col + 1;
            cellLeft = gridLeft + (levelButtonWidth + gridGapX) * col;
            cellTop = gridTop + (levelButtonHeight + gridGapY) * row;
            region = new i_2(levelTexture, 0, 0, 64, 64);
            (button = new i1.b_2(region)).T("" + counter);
            button.c0(levelButtonWidth);
            button.S(levelButtonHeight);
            button.d0(cellLeft);
            button.e0(screenHeight - cellTop);
            if (levelNumber > unlockedLevel) {
               button.b0(h1.i_2.disabled);
            }
            button.j(new j1.b_2() {
               @Override
               public void l(h1.f_2 event, float x, float y) {
                  BoulderCrashGame.this.text = event.e().w();
                  BoulderCrashGame game = BoulderCrashGame.this;
                  if (game.soundOn) {
                     game.menuSelectSound.f();
                  }
                  // Each button is named after its 0-based index, so the level is that index + 1;
                  // a new game starts with score 0 and 3 lives.
                  game.level = Integer.parseInt(game.text) + 1;
                  game.score = 0;
                  game.lives = 3;
                  game.continuing = false;
                  game.screen = "game";
                  game.showScreen();
               }
            });
            uiGroup.h0(button);
            // Locked levels are shown as "X" and their buttons are disabled.
            text = levelNumber <= unlockedLevel ? Integer.toString(counter + 1) : "X";
            (label = new i1.c_2(text, labelStyle)).d0(button.G() + (button.F() - label.F()) / 2.0F);
            label.e0(button.H() + (button.v() - label.v()) / 2.0F);
            label.b0(h1.i_2.disabled);
            uiGroup.h0(label);
            counter++;
         }
      }
   }

   @Override
   public boolean l(int screenX, int screenY, int pointer, int button) {
      stage.l(screenX, screenY, pointer, button);
      return false;
   }

   public void createMan() {
      Sprite walker = man;
      walker.name = "imgMan";
      walker.posX = boardLeft;
      walker.posY = screenHeight - boardBottom * 2.0F;
      float size = cellSize;
      walker.size = size;
      walker.width = size;
      walker.height = size;
      walker.speed = 8.0F;
      walker.frame = 0;
      walker.frameCount = 10;
      walker.moving = false;
      walker.falling = false;
      walker.stepRight = true;
      walker.direction = "";
      walker.facing = "down";
      walker.dead = false;
      region = new i_2(manTexture, 0, 192, 64, 64);
      man.image = new i1.b_2(region);
      man.image.T(man.name);
      man.image.c0(man.width);
      man.image.S(man.height);
      man.image.d0(man.posX);
      man.image.e0(man.posY);
      uiGroup.h0(man.image);
   }

   // true when another falling item is within two cells of the given cell
   public boolean isNearFallingItem(Sprite sprite, int index, int cell) {
      int i = items.d - 1;
      boolean near = false;
      for (; i >= 0; i--) {
         if (i != index) {
            Sprite other = items.get(i);
            otherItem = other;
            if (other.falling) {
               int otherCell = other.cell;
               if (otherCell == cell - 1) {
                  near = true;
               }
               if (otherCell == cell - 2) {
                  near = true;
               }
               if (otherCell == cell + 1) {
                  near = true;
               }
               if (otherCell == cell + 2) {
                  near = true;
               }
               if (otherCell == cell - columns) {
                  near = true;
               }
               if (otherCell == cell - columns - 1) {
                  near = true;
               }
               if (otherCell == cell - columns - 2) {
                  near = true;
               }
               if (otherCell == cell - columns + 1) {
                  near = true;
               }
               if (otherCell == cell - columns + 2) {
                  near = true;
               }
               if (otherCell == cell + columns) {
                  near = true;
               }
               if (otherCell == cell + columns - 1) {
                  near = true;
               }
               if (otherCell == cell + columns - 2) {
                  near = true;
               }
               if (otherCell == cell + columns + 1) {
                  near = true;
               }
               if (otherCell == columns + cell + 2) {
                  near = true;
               }
            }
         }
      }
      return near;
   }

   public void createMainMenu() {
      int index = 0;
      counter = 0;
      menuLeft = (screenWidth - menuButtonWidth) / 2;
      int height = screenHeight;
      int count = menuItemCount;
      int itemHeight = menuButtonHeight;
      int gap = menuButtonGap;
      // Centres the menuItemCount buttons vertically, with menuButtonGap between them.
      menuTop = (height - count * (itemHeight + gap) + gap) / 2;
      for (; index < menuItemCount; index++) {
         menuButtonX = menuLeft;
         int top = menuTop;
         int position = counter;
         int rowHeight = menuButtonHeight;
         menuButtonY = top + position * (menuButtonGap + rowHeight) + rowHeight;
         n_2 texture = buttonTexture;
         region = new i_2(texture, 0, 0, texture.R() / 2, buttonTexture.P());
         pressedRegion = new i_2(buttonTexture, buttonTexture.R() / 2, 0, buttonTexture.R() / 2, buttonTexture.P());
         (button = new i1.b_2(region)).T("bMenu" + counter);
         button.c0(menuButtonWidth);
         button.S(menuButtonHeight);
         button.d0(menuButtonX);
         button.e0(screenHeight - menuButtonY);
         button.j(new j1.b_2() {
            @Override
            public void l(h1.f_2 event, float x, float y) {
               BoulderCrashGame.this.text = event.e().w();
               BoulderCrashGame game = BoulderCrashGame.this;
               if (game.soundOn) {
                  game.menuSelectSound.f();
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
         uiGroup.h0(button);
         (label = new i1.c_2(menuItems.get(index), labelStyle)).d0(button.G() + (button.F() - label.F()) / 2.0F);
         label.e0(button.H() + (button.v() - label.v()) / 2.0F);
         label.b0(h1.i_2.disabled);
         uiGroup.h0(label);
         counter++;
      }
   }

   @Override
   public boolean n(int screenX, int screenY) {
      return false;
   }

   public void createMiniMap() {
      // The map cell size follows the screen scale, for example 2.4 at scale 1.
      mapCellSize = (float) (scale * 3.0F / 1.25);
      (image = new i1.b_2(miniMapTexture)).c0(columns * mapCellSize);
      image.S(columns * mapCellSize);
      h1.b_2 map = image;
      map.d0(screenWidth - map.F());
      map.e0(screenHeight - map.v());
      controlGroup.h0(image);
   }

   @Override
   public boolean o(int screenX, int screenY, int pointer, int button) {
      stage.o(screenX, screenY, pointer, button);
      return false;
   }

   public void createMonsters() {
      counter = 0;
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            // Codes 5-8 are monsters; the type is code - 5: 0 counter-clockwise, 1 clockwise, 2
            // wanderer, 3 pursuer.
            if (grid.get(columns * row + col).intValue() > 4 && grid.get(columns * row + col).intValue() < 9) {
               (monster = new Sprite()).name = "imgMonster" + counter;
               Sprite created = monster;
               float size = cellSize;
               created.size = size;
               created.width = size;
               created.height = size;
               float left = boardLeft;
               float x = col * size + left;
               created.posX = x;
               float height = screenHeight;
               float bottom = boardBottom;
               float y = height - (bottom + size + row * size);
               created.posY = y;
               created.startX = x;
               created.startY = y;
               created.col = (int) ((x - left) / size);
               created.row = (int) ((y - bottom) / size);
               created.cell = row * columns + col;
               created.type = grid.get(columns * row + col).intValue() - 5;
               Sprite setup = monster;
               setup.speed = 4.0F;
               setup.offsetX = 0;
               setup.offsetY = 0;
               setup.rollAngle = 0.0F;
               setup.frame = 0;
               setup.frameCount = 10;
               setup.wanderTicks = 0;
               setup.moveStep = 0;
               // With speed 4 a monster takes cellSize / 4 ticks per cell, for example 10 ticks at
               // size 40.
               setup.moveSteps = (int) (cellSize / 4.0F);
               setup.pursuitTicks = 0;
               setup.pathRead = 0;
               setup.pathWrite = 0;
               setup.moving = false;
               setup.tracking = false;
               setup.pursuing = false;
               int type = setup.type;
               if (type == 0) {
                  setup.direction = "left";
               }
               if (type == 1) {
                  setup.direction = "right";
               }
               if (type == 2) {
                  setup.direction = "left";
               }
               if (type == 3) {
                  setup.direction = "left";
               }
               setup.path.clear();
               // The pursuer path buffer gets one slot for each cell of the level.
               for (int i = 0; i < columns * rows; i++) {
                  monster.path.c(0);
               }
               if (monster.type == 0) {
                  region = new i_2(monsterCcwTexture, 0, 0, 64, 64);
               }
               if (monster.type == 1) {
                  region = new i_2(monsterCwTexture, 0, 0, 64, 64);
               }
               if (monster.type == 2) {
                  region = new i_2(wandererTexture, 0, 0, 64, 64);
               }
               if (monster.type == 3) {
                  region = new i_2(pursuerTexture, 0, 0, 64, 64);
               }
               monster.image = new i1.b_2(region);
               monster.image.T(monster.name);
               monster.image.c0(monster.width);
               monster.image.S(monster.height);
               monster.image.d0(monster.posX);
               monster.image.e0(monster.posY);
               boardGroup.h0(monster.image);
               monsters.c(monster);
               // The monster's start cell is set to empty, so the other code treats it as open
               // ground.
               grid.v(columns * row + col, 1);
            }
            counter++;
         }
      }
   }

   public boolean isTouched(i1.b_2 target) {
      // Touch y counts down from the top, so it is flipped before it is compared with the actor's
      // bounds.
      return touchX > target.G() && touchX < target.G() + target.F() && screenHeight - touchY > target.H() && screenHeight - touchY < target.H() + target.v();
   }

   public void spawnParticles(float x, float y) {
      Sprite burst = new Sprite();
      entry = burst;
      burst.posX = x;
      burst.posY = y;
      burst.effect = new d1.e_2();
      entry.effect.o(x0.h_2.e.a("data/particles/par1"), x0.h_2.e.a("data/particles"));
      entry.effect.I(100);
      entry.effect.M(x, y);
      entry.effect.N();
      particles.c(entry);
   }

   public void finishStep() {
      boolean wasScrolling = scrolling;
      int index = 0;
      if (wasScrolling) {
         scrolling = false;
         String direction = scrollDirection;
         // Scrolling moves the board the other way from the man, so a "left" board scroll means
         // the view moved one column to the right.
         if (direction == "left") {
            scrollX++;
         }
         if (direction == "right") {
            scrollX--;
         }
         if (direction == "up") {
            scrollY++;
         }
         if (direction == "down") {
            scrollY--;
         }
      }
      Sprite walker = man;
      float size = cellSize;
      int col = walker.col = (int) ((walker.posX - boardLeft + walker.size / 2.0F) / size);
      int cell = walker.cell = ((walker.row = (int) ((screenHeight - (walker.posY + boardBottom + walker.size / 2.0F)) / size)) + scrollY) * columns + col + scrollX;
      // The pushed stone's type goes back into the grid one cell past the man in the direction he
      // faces.
      if (pushingStone) {
         pushingStone = false;
         if (walker.facing == "left") {
            grid.v(cell - 1, pushedType);
         }
         Sprite pusher = man;
         if (pusher.facing == "right") {
            grid.v(pusher.cell + 1, pushedType);
         }
      }
      for (int i = items.d - 1; i >= 0; i--) {
         Sprite current = items.get(i);
         item = current;
         if (current.moving) {
            current.startX = current.posX;
            current.startY = current.posY;
            current.moving = false;
         }
      }
      while (index < monsters.d) {
         Sprite current = monsters.get(index);
         monster = current;
         // Pursuers that are tracking record the man's cell after every step he finishes, up to
         // columns * rows entries.
         if (current.type == 3 && current.tracking) {
            current.path.v(current.pathWrite, man.cell);
            Sprite pursuer = monster;
            int write = pursuer.pathWrite;
            if (write < columns * rows) {
               write++;
               pursuer.pathWrite = write;
            }
         }
         index++;
      }
      // The exit opens once, when no diamonds are left.
      if (!exitOpen && diamondsLeft == 0) {
         exitOpen = true;
         Sprite door = exit;
         door.visible = true;
         boardGroup.h0(door.image);
         showInfo();
         if (soundOn) {
            exitSound.f();
         }
      }
   }

   /**
    * Clears every group and list and rebuilds the current screen from scratch; the groups are
    * added to the stage in the same order each time, so the board is drawn first.
    */
   public void showScreen() {
      stage.T();
      controlGroup.k();
      boardGroup.k();
      uiGroup.k();
      miniMapGroup.k();
      floatingScores.clear();
      for (int index = 0; index < particles.d; index++) {
         particles.get(index).effect.a();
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
      // Every screen except the flag picker and the main menu gets a menu button.
      if (!screen.equals("flags") && !screen.equals("menu")) {
         createMenuButton();
      }
      stage.N(boardGroup);
      stage.N(uiGroup);
      stage.N(controlGroup);
      stage.N(miniMapGroup);
   }

   @Override
   public boolean r(char character) {
      return false;
   }

   /**
    * Order matters: the level has to load before fields, items and monsters read the grid; the
    * stats bar before the labels; and the pause button before the buttons placed next to it.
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
    * Starts a one-cell move in the chosen direction; stones (3) and codes 2 block the way, but a
    * stone with an empty cell behind it is pushed.
    */
   public void startMove() {
      Sprite walker = man;
      Integer zero = 0;
      walker.moving = false;
      walker.pushing = false;
      if (walker.direction == "left") {
         if (walker.col > 0) {
            if (grid.get(walker.cell - 1).intValue() != 2 && grid.get(walker.cell - 1).intValue() != 3) {
               resetMoves();
               moveLeft = true;
               walker.moving = true;
            }
            if (grid.get(walker.cell - 1).intValue() == 3 && grid.get(walker.cell - 2).intValue() == 1) {
               resetMoves();
               moveLeft = true;
               walker.moving = true;
               pushingStone = true;
               (pushedItem = items.get(findItemAt(walker.cell - 1))).moving = true;
               pushedType = grid.get(walker.cell - 1).intValue();
               // While a stone is being pushed its cell holds 0; finishStep writes the pushed type
               // into its new cell.
               grid.v(walker.cell - 1, zero);
            }
         }
         // In the middle column the view scrolls instead of the man moving, as long as there is
         // level left on that side.
         if (walker.col == visibleColumns / 2 && scrollX > 0) {
            if (grid.get(walker.cell - 1).intValue() != 2 && grid.get(walker.cell - 1).intValue() != 3) {
               scrollDirection = "right";
               scrolling = true;
            }
            if (grid.get(walker.cell - 1).intValue() == 3 && grid.get(walker.cell - 2).intValue() == 1) {
               scrolling = true;
               (pushedItem = items.get(findItemAt(walker.cell - 1))).moving = true;
               pushedType = grid.get(walker.cell - 1).intValue();
               grid.v(walker.cell - 1, zero);
            }
         }
      }
      if (walker.direction == "right") {
         if (walker.col < visibleColumns - 1) {
            if (grid.get(walker.cell + 1).intValue() != 2 && grid.get(walker.cell + 1).intValue() != 3) {
               resetMoves();
               moveRight = true;
               walker.moving = true;
            }
            if (grid.get(walker.cell + 1).intValue() == 3 && grid.get(walker.cell + 2).intValue() == 1) {
               resetMoves();
               moveRight = true;
               walker.moving = true;
               pushingStone = true;
               (pushedItem = items.get(findItemAt(walker.cell + 1))).moving = true;
               pushedType = grid.get(walker.cell + 1).intValue();
               grid.v(walker.cell + 1, zero);
            }
         }
         int col = walker.col;
         int visible = visibleColumns;
         if (col == visible / 2 && scrollX < columns - visible) {
            if (grid.get(walker.cell + 1).intValue() != 2 && grid.get(walker.cell + 1).intValue() != 3) {
               scrollDirection = "left";
               scrolling = true;
            }
            if (grid.get(walker.cell + 1).intValue() == 3 && grid.get(walker.cell + 2).intValue() == 1) {
               scrolling = true;
            }
         }
      }
      if (walker.direction == "up") {
         if (walker.row > 0 && grid.get(walker.cell - columns).intValue() != 2 && grid.get(walker.cell - columns).intValue() != 3) {
            resetMoves();
            moveUp = true;
            walker.moving = true;
         }
         if (walker.row == visibleRows / 2 && scrollY > 0 && grid.get(walker.cell - columns).intValue() != 2
               && grid.get(walker.cell - columns).intValue() != 3) {
            scrollDirection = "down";
            scrolling = true;
         }
      }
      if (walker.direction == "down") {
         if (walker.row < visibleRows - 1 && grid.get(walker.cell + columns).intValue() != 2 && grid.get(walker.cell + columns).intValue() != 3) {
            resetMoves();
            moveDown = true;
            walker.moving = true;
         }
         int row = walker.row;
         int visible = visibleRows;
         if (row == visible / 2 && scrollY < rows - visible && grid.get(walker.cell + columns).intValue() != 2
               && grid.get(walker.cell + columns).intValue() != 3) {
            scrollDirection = "up";
            scrolling = true;
         }
      }
   }

   public void createLabels() {
      int column = (int) (90.0F / pixelRatio);
      (levelLabel = new i1.c_2(levelText + ": ", labelStyle)).d0(scale * 4.0F);
      levelLabel.e0(statsBar.H() + statsBar.v() / 2.0F - 3.0F / pixelRatio);
      uiGroup.h0(levelLabel);
      (livesLabel = new i1.c_2(livesText + ": ", labelStyle)).d0(levelLabel.G());
      livesLabel.e0(levelLabel.H() - font.r() + 8.0F / pixelRatio);
      uiGroup.h0(livesLabel);
      i1.c_2 diamonds = diamondsLabel = new i1.c_2(diamondsText + ": ", labelStyle);
      float left = levelLabel.G();
      float offset = column;
      diamonds.d0(left + scale * offset);
      diamondsLabel.e0(levelLabel.H());
      uiGroup.h0(diamondsLabel);
      (scoreLabel = new i1.c_2(scoreText + ": ", labelStyle)).d0(levelLabel.G() + offset * scale);
      scoreLabel.e0(livesLabel.H());
      uiGroup.h0(scoreLabel);
      (fpsLabel = new i1.c_2("", labelStyle)).d0(scale * 12.0F);
      fpsLabel.e0(screenHeight - scale * 24.0F);
   }

   public void resetMoves() {
      moveLeft = false;
      moveRight = false;
      moveUp = false;
      moveDown = false;
      Sprite walker = man;
      walker.stepLeft = false;
      walker.stepRight = false;
      walker.stepUp = false;
      walker.stepDown = false;
   }

   public void createEnd() {
      n_2 texture;
      // The end picture takes 90% of the width, with its height scaled by screen width over
      // texture width.
      region = new i_2(texture = endTextTexture, 0, 0, texture.R(), endTextTexture.P());
      (background = new i1.b_2(region)).c0(screenWidth * 0.9F);
      background.S(endTextTexture.P() / ((float) endTextTexture.R() / screenWidth));
      h1.b_2 end = background;
      end.d0((screenWidth - end.F()) / 2.0F);
      end.e0((screenHeight - end.v()) / 2.0F);
      uiGroup.h0(background);
   }

   public void closeResult() {
      paused = false;
      uiGroup.s0(resultGroup);
      // A win moves to the next level, or to the end screen after the last one, and saves the
      // unlock; a loss goes back to the menu. The end screen and a loss save the score.
      if (result == "win") {
         int current = level;
         if (current < levelCount) {
            current++;
            level = current;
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

   public void createInfo() {
      k1.a_2 lines = new k1.a_2<>();
      lines.c(goalText);
      lines.c(exitText);
      lines.c(dangerText);
      for (int i = 0; i < lines.d; i++) {
         text = (String) lines.get(i);
         // Centres the block of lines vertically, with two font heights between the lines.
         infoOffset = (int) (lines.d * font.r() / 2.0F);
         i1.c_2 line = new i1.c_2(text, largeLabelStyle);
         label = line;
         line.d0((screenWidth - line.F()) / 2.0F);
         h1.b_2 placed = label;
         placed.e0(infoOffset + (screenHeight - placed.v() - i * font.r() * 2.0F) / 2.0F);
         label.b0(h1.i_2.disabled);
         uiGroup.h0(label);
      }
   }

   @Override
   public boolean v(float amountX, float amountY) {
      return false;
   }

   public void showInfo() {
      infoShown = true;
      (infoImage = new i1.b_2(infoTextTexture)).c0(256.0F / pixelRatio);
      infoImage.S(64.0F / pixelRatio);
      h1.b_2 info = infoImage;
      info.d0((screenWidth - info.F()) / 2.0F);
      info.e0((screenHeight - info.v()) / 2.0F);
      uiGroup.h0(infoImage);
   }

   public void updateTimers() {
      // Runs once a second; a tracking monster starts pursuing on its second tick.
      if (pursuitTimer >= 1.0F) {
         pursuitTimer = 0.0F;
         updatePursuers();
      }
   }

   public void createScores() {
      int index = 0;
      while (true) {
         if (index >= scores.d) {
            return;
         }
         entry = scores.get(index);
         int rank;
         (label = new i1.c_2(Integer.toString(rank = index + 1) + ".", labelStyle)).d0(320.0F / pixelRatio);
         h1.b_2 rankLabel = label;
         // Centres ten score rows; the rank, name and score columns sit at fixed design x
         // positions.
         float top = (screenHeight + largeFont.r() * 8.5F) / 2.0F;
         float lineHeight = largeFont.r();
         float row = index;
         rankLabel.e0(top - lineHeight * row);
         h1.b_2 placed = label;
         h1.i_2 disabled = h1.i_2.disabled;
         placed.b0(disabled);
         uiGroup.h0(label);
         (label = new i1.c_2(entry.playerName, labelStyle)).d0(430.0F / pixelRatio);
         label.e0((screenHeight + largeFont.r() * 8.5F) / 2.0F - largeFont.r() * row);
         label.b0(disabled);
         uiGroup.h0(label);
         (label = new i1.c_2(entry.scoreText, labelStyle)).d0(640.0F / pixelRatio);
         label.e0((screenHeight + largeFont.r() * 8.5F) / 2.0F - largeFont.r() * row);
         label.b0(disabled);
         uiGroup.h0(label);
         index = rank;
      }
   }

   public void updateResult() {
      if (resultPending && (resultTimer += delta) >= 1.0F) {
         resultTimer = 0.0F;
         resultPending = false;
         showResult(pendingResult);
      }
   }

   public void createTitle() {
      String lang = language;
      // Picks the title row for the language, in the same order as the flags.
      int row = lang == "pt" ? 5 : lang == "es" ? 4 : lang == "de" ? 3 : lang == "it" ? 2 : lang == "fr" ? 1 : 0;
      region = new i_2(titleTexture, 0, row * 128, 1024, 128);
      (background = new i1.b_2(region)).c0(screenWidth * 0.9F);
      background.S(128.0F / (1024.0F / screenWidth));
      h1.b_2 title = background;
      title.d0((screenWidth - title.F()) / 2.0F);
      title.e0(screenHeight - title.v() * 1.2F);
      uiGroup.h0(background);
   }

   @Override
   public boolean y(int screenX, int screenY, int pointer) {
      stage.y(screenX, screenY, pointer);
      return false;
   }

   public void loadPrefs() {
      o_2 preferences = prefs;
      // Keeps the unlocked level within 1..levelCount; an unset or out-of-range value starts at
      // level 1.
      if (preferences != null) {
         int saved = preferences.b("level");
         unlockedLevel = saved;
         if (saved <= 0 || saved > levelCount) {
            unlockedLevel = 1;
         }
      }
      level = unlockedLevel;
      loadScores();
   }

   public void updatePursuers() {
      int index = 0;
      while (index < monsters.d) {
         Sprite current = monsters.get(index);
         monster = current;
         if (current.tracking) {
            int ticks = current.pursuitTicks;
            if (ticks == 1) {
               current.pursuitTicks = 0;
               current.pursuing = true;
            } else {
               ticks++;
               current.pursuitTicks = ticks;
            }
         }
         index++;
      }
   }

   public void loadLevel() {
      items.clear();
      monsters.clear();
      int current = level;
      // Picks the slot 1-10 within a block of ten levels; for example level 10 gives
      // (int)(9.5/10)=0 and slot 10, while level 11 gives (int)(10.5/10)=1 and slot 1.
      int slot = current - (int) ((current - 0.5F) / 10.0F) * 10;
      // Levels 1-10, 11-20 and 21-30 each come from their own layout table, indexed by slot - 1; a
      // level outside 1-30 leaves levelData as it was.
      if (current > 0 && current <= 10) {
         levelData = earlyLevels.layouts[slot - 1];
      }
      if (current > 10 && current <= 20) {
         levelData = middleLevels.layouts[slot - 1];
      }
      if (current > 20 && current <= 30) {
         int[][] layouts = lateLevels.layouts;
         slot--;
         levelData = layouts[slot];
      }
      grid.clear();
      counter = 0;
      // Copies one layout into the grid in row-major order, so cell = row * columns + col; the
      // layout needs at least columns * rows (1024) codes.
      for (int row = 0; row < rows; row++) {
         for (int col = 0; col < columns; col++) {
            grid.c(levelData[counter]);
            counter++;
         }
      }
   }
}
