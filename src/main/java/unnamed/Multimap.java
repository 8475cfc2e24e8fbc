/*
 * Contract for a map holding several values per key: put and remove take a key and a value, get
 * returns a collection for one key, and asMap gives a map view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface Multimap {
    Map asMap();

    void clear();

    Collection entries();

    Collection get(Object obj);

    boolean isEmpty();

    Set keySet();

    boolean put(Object obj, Object obj2);

    boolean remove(Object obj, Object obj2);

    int size();

    Collection values();
}
