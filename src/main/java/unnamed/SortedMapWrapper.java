/*
 * A SortedMap view over an inner sorted map stored in p0's field c, tied to a v61 owner. Ordering
 * queries go straight to the inner map. Range views wrap the inner map's own sub-map in a new
 * wrapper with the same owner. The key set is built through v0 on first use and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends p0 implements SortedMap {
    public SortedSet keySetCache;
    public final v61 owner;

    public SortedMapWrapper(v61 multimap, SortedMap sortedMap) {
        super(multimap, sortedMap);
        this.owner = multimap;
    }

    public SortedSet createKeySet() {
        return new v0(this.owner, getInnerMap());
    }

    /**
     * Built on the first call and cached, so later calls return the same set instance.
     */
    public SortedSet getKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    @Override
    public final Comparator comparator() {
        return getInnerMap().comparator();
    }

    public SortedMap getInnerMap() {
        return (SortedMap) this.c;
    }

    @Override
    public final Object firstKey() {
        return getInnerMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // Each call makes a new wrapper, and the result is backed by the inner map's range view
        // rather than a copy.
        return new SortedMapWrapper(this.owner, getInnerMap().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    @Override
    public final Object lastKey() {
        return getInnerMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SortedMapWrapper(this.owner, getInnerMap().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SortedMapWrapper(this.owner, getInnerMap().tailMap(obj));
    }
}
