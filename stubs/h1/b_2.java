// Stand-in for the renamed libGDX Actor: the common type of the game's images, labels and
// groups; each default method hands on to the Actor that implements it.
package h1;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public interface b_2 {
   default Actor actor() {
      return (Actor) this;
   }

   default void d0(float x) {
      actor().setX(x);
   }

   default void e0(float y) {
      actor().setY(y);
   }

   default void c0(float width) {
      actor().setWidth(width);
   }

   default void S(float height) {
      actor().setHeight(height);
   }

   default float G() {
      return actor().getX();
   }

   default float H() {
      return actor().getY();
   }

   default float F() {
      return actor().getWidth();
   }

   default float v() {
      return actor().getHeight();
   }

   default void T(String name) {
      actor().setName(name);
   }

   default String w() {
      return actor().getName();
   }

   default void b0(i_2 touchable) {
      actor().setTouchable(Touchable.valueOf(touchable.name()));
   }

   default void j(EventListener listener) {
      actor().addListener(listener);
   }

   default void U(float originX) {
      actor().setOriginX(originX);
   }

   default void V(float originY) {
      actor().setOriginY(originY);
   }

   default void X(float scaleX) {
      actor().setScaleX(scaleX);
   }

   default void Y(float scaleY) {
      actor().setScaleY(scaleY);
   }

   default float B() {
      return actor().getScaleX();
   }

   default float C() {
      return actor().getScaleY();
   }
}
