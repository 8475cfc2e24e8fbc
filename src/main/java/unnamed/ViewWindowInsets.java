/*
 * getRootWindowInsetsCompat returns null when the view has no root insets, as for a detached view;
 * otherwise it wraps them, links the wrapper to itself as root insets and copies the root view's
 * bounds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewWindowInsets {
    public static InsetsProvider getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        InsetsProvider insetsProvider = InsetsProvider.fromWindowInsets(rootWindowInsets, null);
        insetsProvider.impl.setRootWindowInsets(insetsProvider);
        insetsProvider.impl.copyRootViewBounds(view.getRootView());
        return insetsProvider;
    }

    /**
     * Passes indicator flags and mask straight to the view.
     */
    public static void setScrollIndicatorsCompat(View view, int i, int i2) {
        view.setScrollIndicators(i, i2);
    }
}
