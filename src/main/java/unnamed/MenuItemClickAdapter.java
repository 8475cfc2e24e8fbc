/*
 * Routes menu item clicks in one of two modes fixed by the constructor. The no-argument form (mode
 * 0) reflectively calls the Method held in target on the delegate object; both start null and must
 * be set through the public fields first. The other form (mode 1) forwards to a wrapped listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {

    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public final int mode;
    public Object target;
    public Object delegate;

    public MenuItemClickAdapter(androidx.appcompat.view.menu.a aVar, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = 1;
        this.target = aVar;
        this.delegate = onMenuItemClickListener;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Method method = (Method) this.target;
                try {
                    // A primitive boolean return is passed back as the click result; any other
                    // return type counts as handled and yields true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(this.delegate, menuItem)).booleanValue();
                    }
                    method.invoke(this.delegate, menuItem);
                    return true;
                } catch (Exception e) {
                    MediaCallbackHub.throwRuntime(e);
                    return false;
                }
            default:
                // The wrapped listener receives whatever the target's f returns for the clicked
                // item, not the item itself.
                return ((MenuItem.OnMenuItemClickListener) this.delegate).onMenuItemClick(((androidx.appcompat.view.menu.a) this.target).f(menuItem));
        }
    }

    public MenuItemClickAdapter() {
        this.mode = 0;
    }
}
