package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes one top-level view for the implementing object.
 */
public interface RootViewProvider extends ViewBinding {
    View getRoot();
}
