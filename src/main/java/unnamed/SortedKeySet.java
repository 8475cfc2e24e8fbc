/*
 * A SortedSet view over the keys of a SortedMap, tied to an owning SupplierListMultimap.
 * comparator, first and last delegate to the map. headSet, subSet and tailSet wrap the matching
 * range map in a new view with the same owner, so range views stay backed by that map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends MapViewBase implements SortedSet
{
    public final SupplierListMultimap owner;

    public SortedKeySet(SupplierListMultimap multimap, SortedMap map)
    {
        super(multimap, map);
        owner = multimap;
    }

    public SortedMap getMap()
    {
        return (SortedMap) this.map;
    }

    public final Comparator comparator()
    {
        return getMap().comparator();
    }

    public final Object first()
    {
        return getMap().firstKey();
    }

    public SortedSet headSet(Object toElement)
    {
        return new SortedKeySet(owner, getMap().headMap(toElement));
    }

    public final Object last()
    {
        return getMap().lastKey();
    }

    public SortedSet subSet(Object fromElement, Object toElement)
    {
        return new SortedKeySet(owner, getMap().subMap(fromElement, toElement));
    }

    public SortedSet tailSet(Object fromElement)
    {
        return new SortedKeySet(owner, getMap().tailMap(fromElement));
    }
}
