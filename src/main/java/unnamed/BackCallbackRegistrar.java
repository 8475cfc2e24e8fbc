/*
 * Keeps at most one OnBackInvokedCallback registered with a view's dispatcher. register does
 * nothing while a callback is held. unregister clears the field only after a dispatcher is found,
 * so a new handler takes effect only after a successful unregister.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackEventHandler handler) {
        Objects.requireNonNull(handler);
        return new BackCallbackLambda(1, handler);
    }

    public void register(BackEventHandler handler, View view, boolean z) {
        if (this.callback == null) {
            // A null dispatcher leaves the field null, so a later register call can try again.
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                this.callback = createCallback(handler);
                // Overlay priority when requested, default priority otherwise.
                findOnBackInvokedDispatcher.registerOnBackInvokedCallback(z ? 1000000 : 0, this.callback);
            }
        }
    }

    public void unregister(View view) {
        if (this.callback != null) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
                this.callback = null;
            }
        }
    }
}
