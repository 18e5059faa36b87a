// Stand-in for the renamed libGDX Vector2: the game only writes its x (c) and y (d).
package e1;

public class h_2 {
   public float c;
   public float d;

   public h_2() {
   }

   public h_2(float x, float y) {
      c = x;
      d = y;
   }
}
