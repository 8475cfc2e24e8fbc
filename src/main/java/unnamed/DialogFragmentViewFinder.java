/*
 * Finds views for a dialog fragment, preferring the fallback finder whenever it reports a view and
 * otherwise asking the fragment itself.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentViewFinder extends ViewFinder {
    public final DialogFragment dialogFragment;
    public final ViewFinder fallbackFinder;

    public DialogFragmentViewFinder(DialogFragment dialogFragment, ViewFinder fallbackFinder) {
        this.dialogFragment = dialogFragment;
        this.fallbackFinder = fallbackFinder;
    }

    @Override
    public final View findViewById(int id) {
        // The fallback's hasView is checked on every lookup, so the source used can change between
        // calls.
        return this.fallbackFinder.hasView() ? this.fallbackFinder.findViewById(id) : this.dialogFragment.onFindViewById(id);
    }

    @Override
    public final boolean hasView() {
        return this.fallbackFinder.hasView() || this.dialogFragment.onHasView();
    }
}
