/*
 * Presents a read-only list iterator whose elements are mapped through the function of its source
 * list. previous maps each element through convert, index queries go to the wrapped iterator
 * unchanged, and add and set throw.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class ConvertingListIterator extends IteratorWrapper implements ListIterator {
    public final int branch;
    public final AbstractList source;

    public ConvertingListIterator(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator);
        this.branch = i;
        this.source = abstractList;
    }

    @Override
    public final Object convert(Object obj) {
        // Branch 0 requires the source to be a cm0, and any other value a dm0. A mismatch throws
        // ClassCastException on the first conversion.
        switch (branch) {
            case 0:
                return ((cm0) source).function.apply(obj);
            default:
                return ((dm0) source).function.apply(obj);
        }
    }

    @Override
    public final void add(Object obj) {
        // Elements are only mapped one way, so inserting through this view is refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        // The cast holds because the constructor passes a ListIterator to the base class.
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        return convert(((ListIterator) this.iterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
