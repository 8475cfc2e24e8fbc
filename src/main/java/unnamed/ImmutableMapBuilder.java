/*
 * Collects key/value pairs in one flat array, growing it as needed, and passes that array and the
 * count to MapResult.createFromArray to build the map. Duplicate keys are reported through the
 * duplicateKey field. build checks that field both before and after creating the map when asked to
 * throw.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class ImmutableMapBuilder {

    /**
     * Pair i sits at slots 2i (key) and 2i+1 (value). Only the first size*2 slots hold pairs.
     */
    public Object[] keysAndValues;

    public int size;

    /**
     * When this is non-null, build(true) throws the exception produced by its toException().
     */
    public BuildException duplicateKey;

    public ImmutableMapBuilder(int capacity) {
        // Two slots per pair, so capacity 4 gives 8 slots. A negative capacity throws
        // NegativeArraySizeException.
        this.keysAndValues = new Object[capacity * 2];
        this.size = 0;
    }

    /**
     * The first check fails fast on a duplicate recorded earlier. The second covers duplicateKey
     * being set while createFromArray runs with this builder. With false, the map is returned even
     * if a duplicate is recorded.
     */
    public final MapResult build(boolean throwOnDuplicate) {
        if (throwOnDuplicate) {
            BuildException pending = this.duplicateKey;
            if (pending != null) {
                throw pending.toException();
            }
        }
        MapResult result = MapResult.createFromArray(this.size, this.keysAndValues, this);
        if (throwOnDuplicate) {
            BuildException pending2 = this.duplicateKey;
            if (pending2 != null) {
                throw pending2.toException();
            }
        }
        return result;
    }

    public BaseImmutableMap buildUnchecked() {
        return build(false);
    }

    public BaseImmutableMap buildOrThrow() {
        return build(true);
    }

    public ImmutableMapBuilder put(Object key, Object value) {
        // Example: with size 3, adding a fourth pair needs 8 slots. A 6-slot array is grown to
        // growCapacity(6, 8).
        int required = (this.size + 1) * 2;
        Object[] array = this.keysAndValues;
        if (required > array.length) {
            this.keysAndValues = Arrays.copyOf(array, CollectionBuilder.growCapacity(array.length, required));
        }
        // checkEntry runs before anything is written, so a rejected pair leaves size and the
        // stored pairs unchanged.
        BasketballRouter.checkEntry(key, value);
        Object[] array2 = this.keysAndValues;
        int count = this.size;
        array2[count * 2] = key;
        array2[(count * 2) + 1] = value;
        this.size = count + 1;
        return this;
    }

    public void putEntry(Map.Entry entry) {
        put(entry.getKey(), entry.getValue());
    }

    public ImmutableMapBuilder putAll(Iterable iterable) {
        // For a Collection, the array is grown once for all incoming pairs. Other iterables grow
        // pair by pair inside put.
        if (iterable instanceof Collection) {
            int total = this.size + ((Collection) iterable).size();
            Object[] array = this.keysAndValues;
            int required = total * 2;
            if (required > array.length) {
                this.keysAndValues = Arrays.copyOf(array, CollectionBuilder.growCapacity(array.length, required));
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            putEntry(entry);
        }
        return this;
    }
}
