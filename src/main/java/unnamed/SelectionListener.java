/*
 * Callback pair over a MenuBuilder: a change notification carrying a flag, and an enabled query.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface SelectionListener {
    void onItemChanged(MenuBuilder menu, boolean state);

    boolean isItemEnabled(MenuBuilder menu);
}
