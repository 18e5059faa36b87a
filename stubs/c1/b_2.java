// Stand-in for the renamed libGDX Color: only the white the game tints its batch with.
package c1;

import com.badlogic.gdx.graphics.Color;

public class b_2 {
   public static final Color e = Color.WHITE;
}
