/*
 * Exposes the values of an `IndexedArrayMap` as a live `Collection` backed by the map. Reads and
 * removals go to the map by index through `indexOfValue`, `valueAt`, `removeAt` and `count`, so
 * changes made through this view change the map, and the view's contents follow the map. Values
 * cannot be added, because a value alone gives no key.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection<Object> {
    /**
     * The backing map. Every method reads it directly, with no copy, so the size and elements are
     * always the map's current ones.
     */
    public final IndexedArrayMap map;

    public MapValuesCollection(IndexedArrayMap map) {
        this.map = map;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        // A value cannot be added without a key, so both add methods reject every call.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        // Clearing the values view clears the whole map, keys included.
        this.map.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.indexOfValue(obj) >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection<?> collection) {
        // An empty argument collection makes this return true.
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator<Object> iterator() {
        // The iterator comes from the map's shared `ArrayMapIterator`, created with the selector
        // 1.
        return new ArrayMapIterator(this.map, 1);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        SimpleIndexedMap map = this.map;
        int index = map.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        // Only the one entry at the index returned by `indexOfValue` is removed. Other entries
        // holding an equal value stay.
        map.removeAt(index);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection<?> collection) {
        SimpleIndexedMap map = this.map;
        int count = map.count;
        int index = 0;
        boolean changed = false;
        while (index < count) {
            // `count` is read once and then decremented by hand, so the bound tracks the shrinking
            // map.
            if (collection.contains(map.valueAt(index))) {
                map.removeAt(index);
                // Stepping the index back means the next pass looks at the same slot again. For
                // example, with the values [a, b, c] and a removed, the index goes from 0 to -1
                // and back to 0, and the count drops to 2.
                index--;
                count--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection<?> collection) {
        SimpleIndexedMap map = this.map;
        int count = map.count;
        int index = 0;
        boolean changed = false;
        while (index < count) {
            // This is the mirror of `removeAll`: entries whose value is not in the argument are
            // dropped. An empty argument therefore empties the map.
            if (!collection.contains(map.valueAt(index))) {
                map.removeAt(index);
                index--;
                count--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.map.count;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        SimpleIndexedMap map = this.map;
        int count = map.count;
        Object[] values = new Object[count];
        for (int index = 0; index < count; index++) {
            values[index] = map.valueAt(index);
        }
        return values;
    }

    @Override // java.util.Collection
    public final <T> T[] toArray(T[] array) {
        SimpleIndexedMap map = this.map;
        int count = map.count;
        T[] result = array;
        // A fresh array of the caller's component type is made only when the given one is too
        // short, as the `Collection` contract requires.
        if (result.length < count) {
            result = (T[]) ((Object[]) Array.newInstance(result.getClass().getComponentType(), count));
        }
        for (int index = 0; index < count; index++) {
            result[index] = (T) map.valueAt(index);
        }
        // When the given array is longer, the slot right after the values is set to null. For
        // example, with length 5 and 3 values, index 3 becomes null and index 4 is left as it was.
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }
}
