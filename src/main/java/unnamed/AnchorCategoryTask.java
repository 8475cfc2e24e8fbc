/*
 * Runs a two-step entry animation on the visible views of AnchorLiveCategoryFragment. Step 0 fades
 * the views in and schedules step 1 on the fragment's rvLive list view. Step 1 resets the views
 * and cancels the fragment's switch animation. Each step first checks the fragment binding and
 * does nothing when it is null.
 */
package unnamed;

import android.view.View;

import com.dorvetor.qyty.databinding.FragmentAnchorLiveCategoryBinding;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;

import java.util.List;

public final class AnchorCategoryTask implements Runnable {

    // 0 = fade in the visible views, otherwise reset them
    public final int action;
    public final AnchorLiveCategoryFragment fragment;

    public AnchorCategoryTask(AnchorLiveCategoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        AnchorLiveCategoryFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Binding is null when the fragment's view is gone by the time the posted task
                // runs.
                if (fragment.getBindingOrNull() != null) {
                    List list = fragment.collectVisibleViews(false);
                    if (list.isEmpty()) {
                        fragment.cancelSwitchAnimation(false);
                    } else {
                        for (View view : (List<View>) list) {
                            // Cancelling first keeps a fade still running from an earlier pass
                            // from overriding this one.
                            view.animate().cancel();
                            view.setTranslationX(0.0f);
                            view.setAlpha(0.82f);
                            // After the 160 ms fade ends, the end action re-applies translation 0
                            // and alpha 1.
                            view.animate().alpha(1.0f).setDuration(160L).withEndAction(() -> { view.setTranslationX(0.0f); view.setAlpha(1.0f); }).start();
                        }
                        FragmentAnchorLiveCategoryBinding binding = fragment.getBindingOrNull();
                        if (binding != null) {
                            // The 200 ms delay lets the 160 ms fade finish, with 40 ms to spare,
                            // before action 1 resets the views.
                            binding.rvLive.postDelayed(new AnchorCategoryTask(fragment, 1), 200L);
                        }
                    }
                }
                break;
            default:
                if (fragment.getBindingOrNull() != null) {
                    // Collects with true here, unlike the false used for fading, and hands the
                    // list to the static resetViews.
                    AnchorLiveCategoryFragment.resetViews(fragment.collectVisibleViews(true));
                    fragment.cancelSwitchAnimation(false);
                }
                break;
        }
    }
}
