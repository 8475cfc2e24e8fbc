package unnamed;

import android.view.MenuItem;

/**
 * Receives menu events from a MenuBuilder.
 */
public interface MenuCallback
{
    void onMenuModeChange(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
