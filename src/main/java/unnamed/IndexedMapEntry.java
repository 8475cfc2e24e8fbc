/*
 * Gives a Map.Entry view of one slot of an ArrayMapBuilder by index, reading the key and value
 * from the map's arrays on each call rather than holding copies. The map's mod count is captured
 * at construction, and every read or write compares against it first, so an entry becomes unusable
 * once the map's mod count moves. setValue writes straight into the map's value array after the
 * map's mutability check. equals and hashCode follow the Map.Entry contract, so the entry compares
 * equal to any other entry with equal key and value.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class IndexedMapEntry implements Map.Entry<Object, Object>, MutableEntryMarker {
    public final int expectedModCount;
    @NonNull
    public final ArrayMapBuilder map;
    public final int index;

    public IndexedMapEntry(@NonNull ArrayMapBuilder map, int index) {
        super();
        this.map = map;
        this.index = index;
        // The snapshot that checkForComodification compares against on every later access.
        this.expectedModCount = ArrayMapBuilder.modCountOf(map);
    }

    public final void checkForComodification() {
        if (ArrayMapBuilder.modCountOf(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry other = (Map.Entry) obj;
            return ObjectUtils.equal(other.getKey(), this.getKey()) && ObjectUtils.equal(other.getValue(), this.getValue());
        }
    }

    public Object getKey() {
        this.checkForComodification();
        return ArrayMapBuilder.keysOf(this.map)[this.index];
    }

    public Object getValue() {
        this.checkForComodification();
        Object[] values = ArrayMapBuilder.valuesOf(this.map);
        return values[this.index];
    }

    public int hashCode() {
        Object key = this.getKey();
        // Key hash XOR value hash, with 0 for null, as the Map.Entry contract requires; reading
        // the key and value here also runs the comodification check.
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = this.getValue();
        int valueHash = value != null ? value.hashCode() : 0;
        return keyHash ^ valueHash;
    }

    public Object setValue(Object newValue) {
        this.checkForComodification();
        ArrayMapBuilder backing = this.map;
        // The mutability check runs before writableValues is obtained, so a read-only map rejects
        // the write before any array is touched.
        backing.checkIsMutable();
        Object[] values = backing.writableValues();
        int position = this.index;
        Object oldValue = values[position];
        values[position] = newValue;
        return oldValue;
    }

    public String toString() {
        // Gives "key=value"; a null key or value prints as "null".
        return "" + this.getKey() + '=' + this.getValue();
    }
}
