/*
 * Runnable that acts on a fragment when run, so the call can be posted for later. Mode 0 starts
 * the fragment's postponed enter transition, and any other mode calls callStartTransitionListener
 * with false.
 */
package unnamed;

public final class FragmentTransitionRunner implements Runnable {
    public final int mode;
    public final androidx.fragment.app.n fragment;

    public FragmentTransitionRunner(androidx.fragment.app.n fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        androidx.fragment.app.n fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.startPostponedEnterTransition();
                return;
            default:
                fragment.callStartTransitionListener(false);
                return;
        }
    }
}
