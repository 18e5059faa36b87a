// Plain stand-in for the host around the game: no host service runs here, so it only keeps
// whether the overlay shows and prints one line for each call.
package boulder;

public class HostStandIn implements GameHost {
   boolean overlayVisible;
   int gamesOver;

   @Override
   public void setOverlayVisible(boolean visible) {
      overlayVisible = visible;
      System.out.println("host: overlay " + (visible ? "shown" : "hidden"));
   }

   @Override
   public void onGameOver() {
      gamesOver++;
      System.out.println("host: game over");
   }
}
