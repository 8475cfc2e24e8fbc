/*
 * Declares an element-adding builder and the rule for growing its backing storage.
 */
package unnamed;

public abstract class CollectionBuilder {
   public abstract CollectionBuilder withElement(Object element);

   /**
    * Grows by half plus one, or to the next power of two above minCapacity - 1 if that falls
    * short: old 4 and min 20 give 7, then highestOneBit(19) << 1 = 32. A negative minCapacity
    * means the count overflowed and fails. A negative result is clamped to Integer.MAX_VALUE.
    */
   public static int growCapacity(int oldCapacity, int minCapacity) {
      if (minCapacity >= 0) {
         if (minCapacity <= oldCapacity) {
            return oldCapacity;
         } else {
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
               newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }

            if (newCapacity < 0) {
               newCapacity = Integer.MAX_VALUE;
            }

            return newCapacity;
         }
      } else {
         ThrowHelper.throwIllegal("cannot store more than MAX_VALUE elements");
         return 0;
      }
   }
}
