/*
 * Adapts an iterator over Map.Entry objects so that each element comes out as its key when mode is
 * 0, or as its value for any other mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryMapperIterator extends IteratorWrapper {
    public EntryMapperIterator(Iterator delegate, int mode) {
        super(delegate);
        this.mode = mode;
    }

    @Override // unnamed.IteratorWrapper
    public final Object transform(Object obj) {
        switch (mode) {
            case 0:
                return ((Map.Entry) obj).getKey();
            default:
                return ((Map.Entry) obj).getValue();
        }
    }

    public final int mode;
}
