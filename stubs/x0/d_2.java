// Stand-in for the renamed libGDX ApplicationListener: the game implements these renamed
// methods, and each real callback hands on to one of them.
package x0;

import com.badlogic.gdx.ApplicationListener;

public interface d_2 extends ApplicationListener {
   void e();

   void d(int width, int height);

   void f();

   void b();

   void c();

   void a();

   default void create() {
      e();
   }

   default void resize(int width, int height) {
      d(width, height);
   }

   default void render() {
      f();
   }

   default void pause() {
      b();
   }

   default void resume() {
      c();
   }

   default void dispose() {
      a();
   }
}
