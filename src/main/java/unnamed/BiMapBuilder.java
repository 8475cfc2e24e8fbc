/*
 * A builder subclass whose put methods return the builder itself for chaining. Building produces
 * an ArrayBiMap from the accumulated size and array, and the unchecked build path is refused.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class BiMapBuilder extends ImmutableMapBuilder {
    @Override
    public final ImmutableMapBuilder put(Object obj, Object obj2) {
        super.put(obj, obj2);
        return this;
    }

    @Override
    public final ImmutableMapBuilder putAll(Iterable iterable) {
        super.putAll(iterable);
        return this;
    }

    @Override
    public final MapResult buildUnchecked() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }

    @Override
    public final ArrayBiMap buildOrThrow() {
        // An empty builder returns the shared ArrayBiMap.EMPTY instance instead of allocating a
        // new map.
        if (this.size != 0) {
            return new ArrayBiMap(this.size, this.array);
        }
        return ArrayBiMap.EMPTY;
    }

    public BiMapBuilder(int i) {
        super(i);
    }

    public final void putTrackGroup(TrackGroup trackGroup, String str) {
        super.put(trackGroup, str);
    }
}
