/*
 * Holds the state of one game object as package-private fields with no behaviour of its own. The
 * game reads and writes them directly, and the tests read the same objects for grid cell, motion
 * flags, screen position, pursuit state, label and particle effect.
 */
package boulder;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * The record the game keeps for each board object, score entry, floating score and particle
 * burst.
 */
public class Sprite {
   int age;
   int cell;
   int col;
   int row;
   int frame;
   int frameCount;
   int frameTicks;
   int moveStep;
   int moveSteps;
   int pathRead;
   int pathWrite;
   int pursuitTicks;
   int wanderTicks;
   int score;
   int type;
   int offsetX;
   int offsetY;
   float posX;
   float posY;
   float startX;
   float startY;
   float width;
   float height;
   float size;
   float speed;
   float rollAngle;
   float rotation;
   boolean dead;
   boolean falling;
   boolean rolling;
   boolean moving;
   boolean pushing;
   boolean tracking;
   boolean pursuing;
   boolean turned;
   boolean visible;
   boolean stepLeft;
   boolean stepRight;
   boolean stepUp;
   boolean stepDown;
   String name;
   String direction;
   String facing;
   String rank;
   String playerName;
   String scoreText;
   Image image;
   Label label;
   ParticleEffect effect;
   /**
    * Each sprite starts with its own empty path list; the pursuit test reads pathWrite and
    * path.get(0) from it.
    */
   Array<Integer> path = new Array<>();
}
