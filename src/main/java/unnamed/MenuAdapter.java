/*
 * List adapter over the item list reached through menu.c.j that hides one entry, the one identical
 * to menu.c.v, from the positions it reports. findExpandedIndex records where that entry sits, and
 * getCount and getItem shift positions around it. The index is recomputed at construction and on
 * every notifyDataSetChanged, so it follows changes to the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvetor.qytyxm.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Position of the hidden entry in menu.c.j, or -1 when there is none.
     */
    public int expandedIndex = -1;
    public final rl0 menu;

    public MenuAdapter(rl0 menuHost) {
        this.menu = menuHost;
        findExpandedIndex();
    }

    public final void findExpandedIndex() {
        f11 menuItemImpl = this.menu.c.v;
        if (menuItemImpl != null) {
            this.menu.c.i();
            ArrayList arrayList = this.menu.c.j;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // The match is by identity, and only the first occurrence counts.
                if (((f11) arrayList.get(i)) == menuItemImpl) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        x01 menuBuilder = this.menu.c;
        menuBuilder.i();
        int size = menuBuilder.j.size();
        this.menu.getClass();
        // Example: five entries with one hidden gives a count of four.
        return this.expandedIndex < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final f11 getItem(int i) {
        x01 menuBuilder = this.menu.c;
        menuBuilder.i();
        ArrayList arrayList = menuBuilder.j;
        this.menu.getClass();
        // the expanded item is hidden from the list, so later positions shift by one
        if (this.expandedIndex >= 0 && i >= this.expandedIndex) {
            // Example: with expandedIndex 2, position 1 reads entry 1 and position 2 reads entry
            // 3.
            i++;
        }
        return (f11) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.menu.b.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuItemView) view).initialize(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
