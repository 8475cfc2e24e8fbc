/*
 * Single-method callback that takes a view and an InsetsProvider and returns an InsetsProvider.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsProvider onApplyWindowInsets(View view, InsetsProvider insetsProvider);
}
