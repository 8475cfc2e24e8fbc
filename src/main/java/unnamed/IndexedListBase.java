/*
 * Abstract list that routes the standard remove(int) and size() through the abstract removeAt and
 * getSize, so subclasses implement those plus get.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedListBase extends AbstractList implements List, MutableListMarker {
    public IndexedListBase() {
    }

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    public abstract Object removeAt(int index);

    public IndexedListBase(int i) {
    }
}
