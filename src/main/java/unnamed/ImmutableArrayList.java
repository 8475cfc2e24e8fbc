/*
 * Immutable hash set that keeps its members twice: in elements for ordered iteration and copying,
 * and in an open-addressed table for lookups. The hash code is precomputed and stored rather than
 * derived from the members. EMPTY_LIST shares one zero-length array for both roles.
 */
package unnamed;

public final class ImmutableArrayList extends BaseImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ImmutableArrayList EMPTY_LIST = new ImmutableArrayList(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    /**
     * Index mask applied to every probe; lookups read only slots 0 through mask of table.
     */
    public final transient int mask;
    public final transient int size;

    public ImmutableArrayList(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public int copyIntoArray(int offset, Object[] dst) {
        System.arraycopy(this.elements, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    public boolean contains(Object o) {
        // The empty-table check also covers EMPTY_LIST, where masking would otherwise index a
        // zero-length array.
        if (o == null || table.length == 0) {
            return false;
        }
        // Open-addressing lookup: probe successive slots until an empty one is reached.
        for (int i = CornerTreatmentHolder.smearedHash(o); ; i++) {
            // Wraps the probe, e.g. mask 7 and start 13 probe 5, 6, 7, then 0; the table must keep
            // at least one null slot or a missing value loops forever.
            i &= mask;
            Object element = this.table[i];
            if (element == null) {
                return false;
            } else if (element.equals(o)) {
                return true;
            }
        }
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int internalLength() {
        return size;
    }

    @Override
    public int arrayOffset() {
        return 0;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the stored hash without recomputing it, so it must match the members passed in.
        return hash;
    }

    @Override
    public ReadOnlyListIterator listIterator2() {
        return asList().listIterator(0);
    }

    @Override
    public FixedList asImmutableList() {
        // Wraps only the first size entries, so trailing slots in elements never leak into the
        // list.
        return FixedList.createFromArray(size, this.elements);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
