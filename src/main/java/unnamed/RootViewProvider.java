/*
 * Supplies a single root view to callers.
 */
package unnamed;

import android.view.View;

public interface RootViewProvider {
    View getRoot();
}
