/*
 * Defers a call to manager.c with the stored fragment until the runnable is run. Both kinds take
 * identical steps.
 */
package unnamed;

public final class FragmentStateRunnable implements Runnable {
    public final int kind;
    public final androidx.fragment.app.e0 manager;
    public final androidx.fragment.app.g fragment;

    public FragmentStateRunnable(androidx.fragment.app.e0 manager, androidx.fragment.app.g fragment, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // toString is computed and discarded only when x.K(2) returns true; c is called
                // either way.
                if (androidx.fragment.app.x.K(2)) {
                    this.manager.toString();
                }

                this.manager.c(this.fragment);
                break;
            default:
                if (androidx.fragment.app.x.K(2)) {
                    this.manager.toString();
                }

                this.manager.c(this.fragment);
        }

    }
}
