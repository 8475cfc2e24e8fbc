/*
 * Drives a list dialog that shows a submenu. Clicking a row performs that item. Menu or Back
 * closes the menu and the dialog. Other keys go to the menu's shortcuts. Any dismissal reports the
 * close to the host. The menu, adapter and dialog fields must be set before the dialog is shown,
 * since most callbacks use them without null checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogController
        implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, SelectionListener {

    public SubMenuBuilder menu;
    public MenuHost adapter;
    public ListAlertDialog dialog;

    @Override
    public final void onItemChanged(MenuBuilder menuBuilder, boolean z3) {
        // Dismisses on a close-all signal, or when the changed menu is this dialog's own submenu.
        if (z3 || menuBuilder == this.menu) {
            BaseDialog alert = this.dialog;
            if (alert != null) {
                alert.dismiss();
            }
        }
    }

    @Override
    public final boolean isItemEnabled(MenuBuilder menuBuilder) {
        return false;
    }

    public final void onClick(final DialogInterface dialogInterface, final int n) {
        MenuBuilder menuBuilder = this.menu;
        MenuHost popup = this.adapter;
        // The host's menu adapter is created on first click and kept on the host, so later clicks
        // reuse it to map row n to an item.
        if (popup.menuAdapter == null) {
            popup.menuAdapter = new MenuAdapter(popup);
        }
        menuBuilder.performItemAction(popup.menuAdapter.getItem(n), null, 0);
    }

    public final void onDismiss(final DialogInterface dialogInterface) {
        // Runs for every dismissal, including the ones from onItemChanged and the Menu/Back path,
        // so the host is told each time.
        this.adapter.onCloseMenu(this.menu, true);
    }

    public final boolean onKey(final DialogInterface dialogInterface, final int n,
            final KeyEvent keyEvent) {
        MenuBuilder menuBuilder = this.menu;
        // Codes 82 and 4 are KEYCODE_MENU and KEYCODE_BACK. The first ACTION_DOWN (not a repeat)
        // is tracked through the decor view's dispatcher state. The matching ACTION_UP closes the
        // menu and dismisses the dialog only if it is still tracked and not canceled, so an up
        // whose down went elsewhere is ignored.
        if (n == 82 || n == 4) {
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState state = decor.getKeyDispatcherState();
                        if (state != null) {
                            state.startTracking(keyEvent, (Object) this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decor2 = window.getDecorView();
                    if (decor2 != null) {
                        KeyEvent.DispatcherState state2 = decor2.getKeyDispatcherState();
                        if (state2 != null && state2.isTracking(keyEvent)) {
                            menuBuilder.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for other keys, repeated downs, untracked ups and windows without dispatcher
        // state; the menu decides whether the key is a shortcut.
        return menuBuilder.performShortcut(n, keyEvent, 0);
    }
}
