/*
 * Adapts the stored Fragment to OnAttachListener by forwarding each child-fragment attach callback
 * to its onAttachFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachAdapter implements OnAttachListener {
    public final Fragment fragmentManager;

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        this.fragmentManager.onAttachFragment(childFragment);
    }

    public FragmentAttachAdapter(Fragment fragment) {
        this.fragmentManager = fragment;
    }
}
