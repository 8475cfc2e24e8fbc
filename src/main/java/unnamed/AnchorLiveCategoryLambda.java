/*
 * Supplies one of three values for the anchor live category fragment, with id choosing which. Id 0
 * gives the fragment's banners. Id 1 sets up the header's reservation list. Any other id sets up
 * the main live list. Both list cases return the adapter that RecyclerUtilsKt.setup gives back.
 */
package unnamed;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.dorvetor.qyty.databinding.FragmentAnchorLiveCategoryBinding;
import com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
import kotlin.jvm.functions.Function0;

public final class AnchorLiveCategoryLambda implements Function0 {
    public final int id;
    public final AnchorLiveCategoryFragment fragment;

    public AnchorLiveCategoryLambda(AnchorLiveCategoryFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.fragment.banners;
            case 1: {
                ItemAnchorLiveHeaderBinding headerBinding = this.fragment.headerBinding;
                BindingAdapter adapter;
                if (headerBinding != null) {
                    adapter = RecyclerUtilsKt.setup(headerBinding.reservationList, new LiveCategoryBinder(this.fragment, 0));
                } else {
                    // With no header binding, StateErrors.raise gets the message, and null is what
                    // this call returns if raise comes back.
                    StateErrors.raise("Required value was null.");
                    adapter = null;
                }
                return adapter;
            }
            default:
                // The fragment's binding is cast here, so it must be a
                // FragmentAnchorLiveCategoryBinding when this case runs.
                return RecyclerUtilsKt.setup(((FragmentAnchorLiveCategoryBinding) this.fragment.getBinding()).rvLive, new LiveCategoryBinder(this.fragment, 1));
        }
    }
}
