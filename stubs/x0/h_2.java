// Stand-in for the renamed libGDX Gdx class: each field is an adapter that reads the matching
// Gdx field when it is called, so it works once the backend has set them.
package x0;

public class h_2 {
   public static final a_2 a = new a_2();
   public static final i_2 b = new i_2();
   public static final c_2 c = new c_2();
   public static final g_2 e = new g_2();
}
