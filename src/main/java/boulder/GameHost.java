package boulder;

/**
 * What the game tells the program that hosts it: when to show or hide its overlay, and each game
 * over.
 */
public interface GameHost {
   void setOverlayVisible(boolean visible);

   /**
    * The tests expect exactly one call for each game that ends.
    */
   void onGameOver();
}
