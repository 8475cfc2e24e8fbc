/*
 * Adapts a menu's item list to rows in a list view, optionally hiding the single item held in
 * menu.v from the positions it exposes. updateSkipIndex finds that item's index in menu.j, after
 * calling menu.i(). getCount and getItem then shrink and shift positions around that index, so
 * callers never see the item. getView inflates a row or reuses one, turns a group divider on when
 * menu.m() is true and the group id b differs from the previous row's, and hands the item to the
 * row through q11.b. notifyDataSetChanged recomputes the skip index before observers are told.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {

    /**
     * Only ever switches the row's forced icon on in getView; setting it false does not switch it
     * off on rows already bound.
     */
    public boolean forceShowIcon;
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final x01 menu;
    /**
     * -1 means no item is hidden; otherwise it is an index into menu.j.
     */
    public int skipIndex = -1;

    public MenuItemAdapter(x01 menuBuilder, LayoutInflater layoutInflater, boolean includeHidden, int itemLayoutRes) {
        this.includeHidden = includeHidden;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutRes = itemLayoutRes;
        updateSkipIndex();
    }

    /**
     * Items are compared by identity, not equals. If menu.v is null or is not found, the index
     * falls back to -1.
     */
    public void updateSkipIndex() {
        int index = 0;
        x01 menuBuilder = this.menu;
        f11 expandedItem = menuBuilder.v;
        if (expandedItem != null) {
            menuBuilder.i();
            ArrayList arrayList = menuBuilder.j;
            int size = arrayList.size();
            while (true) {
                if (index >= size) {
                    break;
                } else if (((f11) arrayList.get(index)) == expandedItem) {
                    this.skipIndex = index;
                    return;
                } else {
                    index++;
                }
            }
        }
        this.skipIndex = -1;
    }

    @Override
    public f11 getItem(int position) {
        ArrayList arrayList;
        if (this.includeHidden) {
            this.menu.i();
            arrayList = this.menu.j;
        } else {
            arrayList = this.menu.l();
        }
        int skip = this.skipIndex;
        // Positions at or past the hidden index move up by one: with skip 2, position 2 reads item
        // 3, while positions 0 and 1 are unchanged.
        if (skip >= 0 && position >= skip) {
            position++;
        }
        return (f11) arrayList.get(position);
    }

    @Override
    public int getCount() {
        ArrayList arrayList;
        if (this.includeHidden) {
            this.menu.i();
            arrayList = this.menu.j;
        } else {
            arrayList = this.menu.l();
        }
        if (this.skipIndex < 0) {
            return arrayList.size();
        }
        // One fewer than the list size, because the hidden item is left out of the count.
        return arrayList.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int previousGroupId;
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(position).b;
        int previousPosition = position - 1;
        // The first row has no predecessor, so it compares against its own group id and never gets
        // a divider.
        if (previousPosition >= 0) {
            previousGroupId = getItem(previousPosition).b;
        } else {
            previousGroupId = groupId;
        }
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        boolean dividerEnabled = true;
        // The divider shows only when menu.m() is true and the group changes from the previous
        // row.
        if (!(this.menu.m() && groupId != previousGroupId)) {
            dividerEnabled = false;
        }
        listMenuItemView.setGroupDividerEnabled(dividerEnabled);
        q11 itemView = (q11) view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.b(getItem(position));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before super runs, so observers that call getCount or getItem in response see
        // the new skip index.
        updateSkipIndex();
        super.notifyDataSetChanged();
    }
}
