// Stand-in for the renamed libGDX Touchable: the one value the game sets.
package h1;

public enum i_2 {
   disabled
}
