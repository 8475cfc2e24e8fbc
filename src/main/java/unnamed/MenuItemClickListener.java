/*
 * A single-method callback that receives a MenuItem and returns a boolean.
 */
package unnamed;

import android.view.MenuItem;

/** 菜单项选择监听器 */
public interface MenuItemClickListener {

    boolean onMenuItemClick(MenuItem menuItem);
}
