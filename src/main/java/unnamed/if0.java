/*
 * Abstract read-only list base for the bf0 collection type. Its static factories put elements into
 * an array-backed ri1, run each array through MiscUtils2.checkNoNullElements, and return the
 * shared ri1.e when there are no elements. The lookup, equality and hashing methods use only
 * size() and get(int), so subclasses supply just those. The index-based add, addAll, remove and
 * set throw UnsupportedOperationException. Serialization writes a gf0 holding the element array,
 * and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class if0 extends bf0 implements List, RandomAccess {

    /**
     * Shared iterator over ri1.e starting at index 0, returned by listIterator for every empty
     * list.
     */
    public static final ff0 b = new ff0(0, ri1.e);
    private static final long serialVersionUID = -889275714;

    /**
     * Returns the shared ri1.e for a count of 0, and otherwise a new ri1 built from the count and
     * the array.
     */
    public static ri1 j(int i, Object[] objArr) {
        if (i == 0) {
            return ri1.e;
        }
        return new ri1(i, objArr);
    }

    /**
     * k passes 4 to ef0; l passes a caller-chosen expectedSize after
     * BasketballRouter.checkNonNegative has checked it.
     */
    public static ef0 k() {
        return new ef0(4);
    }

    public static ef0 l(int i) {
        BasketballRouter.checkNonNegative(i, "expectedSize");
        return new ef0(i);
    }

    @Override
    public int c(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override
    public if0 subList(int i, int i2) {
        // After the index check, a range covering the whole list returns this list and any other
        // empty range returns ri1.e, so neither case allocates. For example, subList(2, 2) on a
        // five-element list gives ri1.e.
        CacheDirs.checkPositionIndexes(i, i2, size());
        int length = i2 - i;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ri1.e;
        }
        return new hf0(this, i, length);
    }

    public static if0 m(Collection collection) {
        // Another bf0 is first turned into a list with its own a(); if h() is true the result is
        // copied into a new array-backed list, otherwise it is returned as is.
        if (collection instanceof bf0) {
            if0 a2 = ((bf0) collection).a();
            if (a2.h()) {
                Object[] array = a2.toArray(bf0.a);
                return j(array.length, array);
            }
            return a2;
        }
        // Other collections are captured through toArray, so later changes to the source do not
        // show in the result.
        Object[] array = collection.toArray();
        MiscUtils2.checkNoNullElements(array.length, array);
        return j(array.length, array);
    }

    public static ri1 n(Object[] objArr) {
        if (objArr.length == 0) {
            return ri1.e;
        }
        // Clones the caller's array, so later writes to that array cannot reach the list.
        Object[] objArr2 = (Object[]) objArr.clone();
        MiscUtils2.checkNoNullElements(objArr2.length, objArr2);
        return j(objArr2.length, objArr2);
    }

    /**
     * Fixed-arity factory for five Long values, kept in argument order.
     */
    public static ri1 p(Long l, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = new Object[5];
        objArr[0] = l;
        objArr[1] = l2;
        objArr[2] = l3;
        objArr[3] = l4;
        objArr[4] = l5;
        MiscUtils2.checkNoNullElements(5, objArr);
        return j(5, objArr);
    }

    @Override
    public Object writeReplace() {
        return new gf0(toArray(bf0.a));
    }

    public static ri1 q(Object e) {
        Object[] objArr = new Object[1];
        objArr[0] = e;
        MiscUtils2.checkNoNullElements(1, objArr);
        return j(1, objArr);
    }

    public static ri1 r(Object e, Object e2) {
        Object[] objArr = new Object[2];
        objArr[0] = e;
        objArr[1] = e2;
        MiscUtils2.checkNoNullElements(2, objArr);
        return j(2, objArr);
    }

    // Instances are only deserialized through their serialized form.
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    /**
     * Sorts a snapshot of the list with the comparator; comparator.getClass() throws
     * NullPointerException early when the comparator is null.
     */
    public static ri1 s(Comparator comparator, List list) {
        comparator.getClass();
        if (list == null) {
            Iterator iterator = list.iterator();
            ArrayList copy = new ArrayList();
            while (iterator.hasNext()) {
                copy.add(iterator.next());
            }
            list = copy;
        }
        Object[] array = list.toArray();
        MiscUtils2.checkNoNullElements(array.length, array);
        // Arrays.sort on objects is stable, so elements that compare equal keep their order from
        // the list.
        Arrays.sort(array, comparator);
        return j(array.length, array);
    }

    @Override
    public final if0 a() {
        return this;
    }

    @Override
    public final boolean contains(Object obj) {
        // Relies on indexOf, so null is never reported as contained.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // Sizes already match here. Random-access lists are compared index by index, while
            // others are walked with two iterators until an element differs or one iterator runs
            // out, and equality requires both to finish together.
            if (obj instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!ProtoMessage2.objectsEqual(get(i), list.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            Iterator it = iterator();
            Iterator iter = list.iterator();
            do {
                if (!it.hasNext()) {
                    return !iter.hasNext();
                }
            }
            while (iter.hasNext() && ProtoMessage2.objectsEqual(it.next(), iter.next()));
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same recurrence as List.hashCode, 31 times the running hash plus the element hash,
            // starting from 1; the double complement leaves the value unchanged. Example: Integers
            // 1 and 2 give (31 + 1) * 31 + 2 = 994.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override
    public final z12 i_4() {
        // Returns a list iterator positioned at index 0, the same as iterator().
        return listIterator(0);
    }

    @Override
    public final int indexOf(Object obj) {
        // Null is reported absent without scanning; otherwise each element is checked in order
        // with obj.equals.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so that the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ff0 listIterator(int i) {
        // After CacheDirs.checkPositionIndex has checked i against size, empty lists reuse the
        // shared iterator b instead of allocating a new one.
        CacheDirs.checkPositionIndex(i, size());
        if (isEmpty()) {
            return b;
        }
        return new ff0(i, this);
    }

    @Override
    public final void add(int i, Object e) {
        // Index-based mutation is not supported, so the contents stay as they were when the list
        // was built.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object e) {
        throw new UnsupportedOperationException();
    }
}
