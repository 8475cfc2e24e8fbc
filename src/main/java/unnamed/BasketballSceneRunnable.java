/*
 * Runs one of two actions on a BasketballSceneFragment whenever it is posted. Kind 0 empties the
 * fragment's three id sets. Any other kind refreshes the header state from the matches
 * RecyclerView.
 */
package unnamed;

import com.dorvetor.qyty.databinding.FragmentBasketballSceneBinding;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;

public final class BasketballSceneRunnable implements Runnable {

    /**
     * 0 selects the clearing branch. Every other value selects the header update.
     */
    public final int kind;

    public final BasketballSceneFragment fragment;

    public BasketballSceneRunnable(BasketballSceneFragment basketballSceneFragment, int kind) {
        this.kind = kind;
        this.fragment = basketballSceneFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BasketballSceneFragment basketballSceneFragment = this.fragment;
        switch (kind) {
            case 0:
                // All three sets are cleared in the same run, so none keeps ids that the others
                // have dropped.
                basketballSceneFragment.renderedIds.clear();
                basketballSceneFragment.fadedIds.clear();
                basketballSceneFragment.animatedIds.clear();
                return;
            default:
                FragmentBasketballSceneBinding fragmentBasketballSceneBinding = basketballSceneFragment.getBindingOrNull();
                // When getBindingOrNull gives null, nothing is updated and run simply returns.
                if (fragmentBasketballSceneBinding != null) {
                    // The header update is driven by the binding's rvMatches list, with 0 as the
                    // first argument.
                    basketballSceneFragment.updateHeaderState(0, fragmentBasketballSceneBinding.rvMatches);
                    return;
                }
                return;
        }
    }
}
