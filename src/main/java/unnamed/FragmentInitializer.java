/*
 * Builds a stats view helper for a basketball detail fragment on demand. Kind 0 yields
 * MatchStatsViews and any other kind StatsRowRenderer, each built with the fragment's context.
 */
package unnamed;

import com.dorvetor.qyty.ui.event.BasketballDetailFragment;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class FragmentInitializer implements Function0 {
    public final int kind;
    public final BasketballDetailFragment fragment;

    @Override
    public Object invoke() {
        switch(kind) {
            case 0: {
                // requireContext throws if the fragment is not attached, so invoke must run while
                // it is.
                return new MatchStatsViews(Objects.requireNonNull(fragment.requireContext()));
            }
            default: {
                return new StatsRowRenderer(Objects.requireNonNull(fragment.requireContext()));
            }
        }
    }

    public FragmentInitializer(BasketballDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
