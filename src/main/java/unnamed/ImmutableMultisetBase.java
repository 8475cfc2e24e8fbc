/*
 * Shared behaviour of an immutable multiset; every query casts this down to RegularMultiset and
 * answers from its counts map and totalCount. The entry set and list view are built on first use
 * and cached in transient fields. Copying, hashing, toString and iteration all go through the
 * entry set. Direct deserialization is refused, so serialization relies on the subclass's
 * writeReplace.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base of an immutable multiset backed by a {@link RegularMultiset}.
 */
public abstract class ImmutableMultisetBase extends ImmutableCollectionBase
        implements Collection {

    public static final int ZERO;

    private static final long serialVersionUID = 912559;

    /**
     * Filled by the first asList call and reused afterwards.
     */
    public transient RegularAsList asListCache;

    public transient ImmutableSetBase entrySetCache;

    static {
        ZERO = 0;
    }

    private void readObject(ObjectInputStream esb) throws InvalidObjectException {
        // Always throws, so instances can only come back through the form written by writeReplace.
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public final ImmutableListBase asList() {
        ImmutableListBase list = asListCache;
        if (list == null) {
            list = super.asList();
            asListCache = (RegularAsList) list;
        }
        return list;
    }

    /**
     * Writes every element as many times as its count, starting at {@code offset}.
     */
    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        // Returns the offset just past the last copy; e.g. offset 2 with entries a×3 and b×1 fills
        // dst[2..4] with a and dst[5] with b, then returns 6. dst needs totalCount free slots from
        // offset.
        Iterator iterator = entrySet().unmodifiableIterator();
        while (iterator.hasNext()) {
            MultisetEntry entry = (MultisetEntry) iterator.next();
            Arrays.fill(dst, offset, entry.getCount() + offset, entry.element);
            offset += entry.getCount();
        }
        return offset;
    }

    @Override
    public final boolean contains(Object object) {
        // An element is contained when its count is above zero; absent elements must read as 0
        // from counts.get.
        return ((RegularMultiset) this).counts.get(object) > 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ImmutableMultisetBase)) {
            return false;
        }
        ImmutableMultisetBase that = (ImmutableMultisetBase) object;
        RegularMultiset self = (RegularMultiset) this;
        int thatTotal = ((RegularMultiset) that).totalCount;
        // Cheap checks come first. With equal totals and equal numbers of distinct elements,
        // matching the count of every entry of the other set proves both hold the same elements.
        if (self.totalCount != thatTotal || entrySet().size() != that.entrySet().size()) {
            return false;
        }
        Iterator iterator = that.entrySet().iterator();
        while (iterator.hasNext()) {
            MultisetEntry entry = (MultisetEntry) iterator.next();
            if (self.counts.get(entry.element) != entry.getCount()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing the entry set keeps multisets that are equal by the rule above on the same hash.
        return PreconditionUtils.setHashCode(entrySet());
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        ReadOnlyIterator entries = entrySet().unmodifiableIterator();
        // Wraps the entry iterator so callers iterate elements rather than entries.
        return new ElementIterator(entries);
    }

    public final ImmutableSetBase entrySet() {
        ImmutableSetBase set = entrySetCache;
        if (set == null) {
            // Empty multisets share one empty set instead of building a view.
            if (isEmpty()) {
                set = RegularImmutableSetBase.EMPTY;
            } else {
                set = new com.google.common.collect.a(this);
            }
            entrySetCache = set;
        }
        return set;
    }

    @Override
    public final String toString() {
        return entrySet().toString();
    }

    public abstract ImmutableSetBase createEntrySet();

    @Override
    public abstract Object writeReplace();
}
