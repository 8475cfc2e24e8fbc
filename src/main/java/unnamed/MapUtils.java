/*
 * Static helpers that build insertion-ordered LinkedHashMaps from ValuePair arrays or by copying
 * maps. Each method returns a new map and leaves its argument maps unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin's map builders over the tree's pairs: keys keep their first position, a later value wins.
 */
public final class MapUtils {
    public static LinkedHashMap linkedMapOf(ValuePair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (ValuePair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static Map of(ValuePair... pairs) {
        return linkedMapOf(pairs);
    }

    public static Map mapOf(ValuePair[] pairs) {
        return linkedMapOf(pairs);
    }

    public static Map toMap(ValuePair... pairs) {
        return linkedMapOf(pairs);
    }

    public static LinkedHashMap mergeMaps(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        // A key present in both maps keeps its place from first but takes the value from second.
        map.putAll(second);
        return map;
    }

    public static Map putEntry(Map map, ValuePair pair) {
        LinkedHashMap copy = new LinkedHashMap(map);
        copy.put(pair.getFirst(), pair.getSecond());
        return copy;
    }

    public static int mapCapacity(int size) {
        // Sizes the table so that size entries stay under the 0.75 load factor. For example, 10
        // gives (int)(10 / 0.75 + 1) = 14. Below 3 the result is size + 1, and from 2^30 upward it
        // is Integer.MAX_VALUE.
        return size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
