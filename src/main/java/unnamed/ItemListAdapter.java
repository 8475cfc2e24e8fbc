/*
 * Serves items from a held ImmutableList through the LazyList base, which receives the list size
 * and an offset.
 */
package unnamed;

public final class ItemListAdapter extends LazyList {

    public final ImmutableList items;

    public ItemListAdapter(int offset, ImmutableList items) {
        super(items.size(), offset);
        this.items = items;
    }

    @Override
    public final Object getItem(int index) {
        // The index is read from the list as given. The offset is not added to it here.
        Object obj = this.items.get(index);
        return obj;
    }

}
