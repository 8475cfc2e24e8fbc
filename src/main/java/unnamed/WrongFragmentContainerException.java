/*
 * Describes a fragment violation where a fragment is added to a container that is not a
 * FragmentContainerView; the message names both, and the container is kept in a field.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class WrongFragmentContainerException extends FragmentViolation {
    private final ViewGroup container;

    public WrongFragmentContainerException(Fragment fragment, ViewGroup container) {
        super(fragment, "Attempting to add fragment " + fragment + " to container " + container
                + " which is not a FragmentContainerView");
        this.container = container;
    }
}
