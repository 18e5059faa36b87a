// Stand-in for the renamed libGDX Array; the public field d follows size after every change.
package k1;

import com.badlogic.gdx.utils.Array;

public class a_2<T> extends Array<T> {
   public int d;

   public a_2() {
   }

   public a_2(int capacity) {
      super(capacity);
   }

   public void c(T value) {
      add(value);
      d = size;
   }

   @Override
   public void clear() {
      super.clear();
      d = size;
   }

   public T r(int index) {
      T removed = removeIndex(index);
      d = size;
      return removed;
   }

   public void v(int index, T value) {
      set(index, value);
   }

   public void m(int index, T value) {
      insert(index, value);
      d = size;
   }

   public T p() {
      T popped = pop();
      d = size;
      return popped;
   }
}
