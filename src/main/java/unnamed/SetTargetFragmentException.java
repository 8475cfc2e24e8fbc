/*
 * Violation raised when a target fragment is set on a fragment. The message names both fragments
 * and the request code, and those values are also kept in private fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class SetTargetFragmentException extends FragmentViolation {
    private final Fragment targetFragment;
    private final int requestCode;

    public SetTargetFragmentException(Fragment fragment, Fragment targetFragment, int i) {
        super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + i + " for fragment " + fragment);
        this.targetFragment = targetFragment;
        this.requestCode = i;
    }
}
