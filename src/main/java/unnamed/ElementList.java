/*
 * Read-only list of a multiset's distinct elements. It indexes straight into the owner's counts
 * keys, so it reflects the owner without copying.
 */
package unnamed;

/**
 * List view over the distinct elements of a {@link RegularMultiset}.
 */
public final class ElementList extends IndexedImmutableList {
    final RegularMultiset owner;

    public ElementList(final RegularMultiset owner) {
        this.owner = owner;
    }

    @Override
    public final boolean contains(final Object elem) {
        return owner.contains(elem);
    }

    @Override
    public final Object get(final int id) {
        ObjectCountMap counts = owner.counts;
        // The bound is counts.size, not the keys array length, so ids run from 0 to size-1.
        PreconditionUtils.checkElementIndex(id, counts.size);
        return counts.keys[id];
    }

    @Override
    public final boolean isPartialView() {
        // Reports itself as a partial view because it shares the owner's storage.
        return true;
    }

    @Override
    public final int size() {
        return owner.counts.size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
