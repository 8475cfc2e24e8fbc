/*
 * Fragment state exception describing an attempt to set a fragment's user visible hint, keeping
 * the requested value alongside the message.
 */
package unnamed;

public final class UserVisibleHintException extends FragmentStateException {
    private final boolean isVisibleToUser;

    public UserVisibleHintException(androidx.fragment.app.n fragment, boolean isVisibleToUser) {
        super(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment);
        this.isVisibleToUser = isVisibleToUser;
    }
}
