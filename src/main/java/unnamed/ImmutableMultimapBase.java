/*
 * A read-only multimap over an immutable key map and a precomputed size. Entries and values views
 * come from the base class through createEntries and createValues. asMap and keySet read the
 * backing map directly, so their create hooks are not expected to run. Every mutator throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMultimapBase extends BaseMultimap implements Serializable {

    private static final long serialVersionUID = 0L;

    /**
     * Transient, so default serialization writes neither the map nor the size.
     */
    public final transient ImmutableMap backingMap;

    /**
     * size() returns this stored value without counting, so it must match the pairs held in
     * backingMap.
     */
    public final transient int size;

    public ImmutableMultimapBase(ImmutableMap backingMap, int size) {
        super(0);
        this.backingMap = backingMap;
        this.size = size;
    }

    @Override
    public final Collection entries() {
        // The cast expects super.entries() to yield a BaseImmutableCollection, such as the
        // EntryCollection that createEntries builds.
        return (BaseImmutableCollection) super.entries();
    }

    @Override
    public Map asMap() {
        return this.getBackingMap();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key returns false before the base lookup, so that lookup never sees null.
        return key != null && super.containsKey(key);
    }

    @Override
    public final Iterator entryIterator() {
        return new EntryIterator(this);
    }

    @Override
    public final Collection values() {
        return (BaseImmutableCollection) super.values();
    }

    @Override
    public final Collection createValues() {
        return new ValueCollection(this);
    }

    @Override
    public final Map createAsMap() {
        // asMap is overridden to return the backing map, so this hook is not expected to be
        // reached.
        throw new AssertionError("should never be called");
    }

    @Override
    public final Collection createEntries() {
        return new EntryCollection(this);
    }

    @Override
    public final Set keySet() {
        return this.backingMap.keySet();
    }

    @Override
    public final int size() {
        return this.size;
    }

    public BaseImmutableMap getBackingMap() {
        return this.backingMap;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Set createKeySet() {
        // keySet is overridden to read the backing map, so this hook is not expected to be
        // reached.
        throw new AssertionError("unreachable");
    }
}
