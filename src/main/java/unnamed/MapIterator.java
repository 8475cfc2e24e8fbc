/*
 * Walks an ObjectMap by array index, yielding keys (mode 0), MapEntry views (mode 1) or values
 * (any other mode). Both next and remove throw ConcurrentModificationException when the map's
 * modCount differs from the expected count, which is taken at construction and adjusted by remove.
 * A nextIndex of -1 marks the end, so an empty map starts exhausted.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class MapIterator implements Iterator {
    public final int mode;
    public final ObjectMap source;
    public final ObjectMap listRef;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public MapIterator(ObjectMap objectMap, int mode) {
        this.mode = mode;
        this.source = objectMap;
        this.listRef = objectMap;
        this.expectedModCount = objectMap.modCount;
        this.nextIndex = objectMap.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        if (listRef.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (this.hasNext()) {
            this.lastReturned = this.nextIndex;
            Object result;
            switch (mode) {
                case 0:
                    result = this.source.keyArray()[this.nextIndex];
                    break;
                case 1:
                    result = new MapEntry(this.source, this.nextIndex);
                    break;
                default:
                    result = this.source.valueArray()[this.nextIndex];
                    break;

            }
            int following = this.nextIndex + 1;
            // Returning index size - 1 ends iteration; with size 3, after index 2 nextIndex
            // becomes -1.
            this.nextIndex = following >= this.listRef.size ? -1 : following;
            return result;
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }


    @Override
    public final void remove() {
        if (listRef.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            // lastReturned is reset to -1 after each removal, so two removes need a next between
            // them.
            CacheDirs.require(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
            // Adds 32 before removing, so later checks pass only if listRef.remove raises modCount
            // by the same 32.
            expectedModCount += 32;
            int index = this.lastReturned;
            listRef.remove(this.listRef.keyArray()[index]);
            // Stepping back makes the following next read index lastReturned again. After removing
            // the last entry, nextIndex goes from -1 to -2 and hasNext stays false.
            --this.nextIndex;
            this.lastReturned = -1;
        }
    }
}
