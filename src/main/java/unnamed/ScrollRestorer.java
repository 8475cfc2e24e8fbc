/*
 * A Runnable tied to a BasketballDetailFragment: when run, it reads the current vertical scroll
 * offset of the fragment's scroll view and passes it to updateTitleAlpha. Mode 0 and every other
 * mode run identical branches, so the mode does not change the result. The binding is fetched at
 * run time, not at construction, and if currentBinding() returns null the run does nothing.
 */
package unnamed;

import com.dorvetor.qyty.databinding.FragmentBasketballDetailBinding;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;

public final class ScrollRestorer implements Runnable {
    public final BasketballDetailFragment fragment;
    public final int mode;

    public ScrollRestorer(BasketballDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BasketballDetailFragment basketballDetailFragment = this.fragment;
                FragmentBasketballDetailBinding basketballDetailFragmentVar = basketballDetailFragment.currentBinding();
                if (basketballDetailFragmentVar != null) {
                    basketballDetailFragment.updateTitleAlpha(basketballDetailFragmentVar.scrollView.getScrollY());
                    return;
                }
                return;
            }
            default: {
                BasketballDetailFragment basketballDetailFragment = this.fragment;
                FragmentBasketballDetailBinding basketballDetailFragmentVar = basketballDetailFragment.currentBinding();
                if (basketballDetailFragmentVar != null) {
                    basketballDetailFragment.updateTitleAlpha(basketballDetailFragmentVar.scrollView.getScrollY());
                    return;
                }
                return;
            }
        }
    }
}
