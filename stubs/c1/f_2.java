// Stand-in for the renamed libGDX FPSLogger.
package c1;

import com.badlogic.gdx.graphics.FPSLogger;

public class f_2 extends FPSLogger {
}
