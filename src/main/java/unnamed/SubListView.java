/*
 * Presents a read-only window of another ImmutableListBase without copying it: positions 0 to size
 * - 1 here map to offset to offset + size - 1 in the parent. The array bounds are worked out from
 * the parent's own arrayStart(), so nested views share the parent's backing array.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ImmutableListBase {
    final ImmutableListBase parentList;
    public final transient int offset;
    public final transient int size;

    public SubListView(ImmutableListBase parent, int i, int i2) {
        super();
        this.parentList = parent;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object[] backingArray() {
        return this.parentList.backingArray();
    }

    @Override
    public final int arrayEnd() {
        // Example: a parent starting at array index 2, with offset 3 and size 4, covers array
        // indexes 5 up to but not including 9.
        return this.parentList.arrayStart() + this.offset + this.size;
    }

    @Override
    public final int arrayStart() {
        return this.parentList.arrayStart() + this.offset;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against this view's size first, so an index beyond the window
        // throws even when the parent holds more elements.
        IndexChecks.checkElementIndex(i, this.size);
        return this.parentList.get(i + this.offset);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.size;
    }

    /**
     * A sublist of this view is taken straight from the parent with shifted bounds: offset 3 and
     * subList(1, 4) give parent.subList(4, 7), so views don't stack on views.
     */
    @Override
    public final ImmutableListBase subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.size);
        ImmutableListBase parent = this.parentList;
        int i3 = this.offset;
        return parent.subList(i + i3, i2 + i3);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
