/*
 * Abstract unchecked exception that carries the fragment it concerns; the constructor rejects a
 * null fragment by dereferencing it before storing it.
 */
package unnamed;

public abstract class FragmentStateException extends RuntimeException {
    private final androidx.fragment.app.n fragment;

    public FragmentStateException(androidx.fragment.app.n fragment, String message) {
        super(message);
        fragment.getClass();
        this.fragment = fragment;
    }

    public final androidx.fragment.app.n getFragment() {
        return fragment;
    }
}
