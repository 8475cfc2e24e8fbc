/*
 * Supplies the basketball match list's tab views as lists. Index 0 gives the five tab label
 * TextViews, and any other index gives the five indicator Views.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;

public final class MatchListViewsProvider implements Function0 {

    public final int index;
    public final BasketballMatchFragment fragment;

    public MatchListViewsProvider(BasketballMatchFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Both lists follow the same order: hot, live, schedule, result, follow. So one position
        // picks a tab's label and its indicator.
        switch (index) {
            case 0:
                // The binding is read again for each element, so it must be available whenever
                // this function is invoked.
                return ArrayUtils.toList(new TextView[]{
                        ((FragmentMatchListBinding) fragment.getBinding()).hotText,
                        ((FragmentMatchListBinding) fragment.getBinding()).liveText,
                        ((FragmentMatchListBinding) fragment.getBinding()).scheduleText,
                        ((FragmentMatchListBinding) fragment.getBinding()).resultText,
                        ((FragmentMatchListBinding) fragment.getBinding()).followText});
            default:
                return ArrayUtils.toList(new View[]{
                        ((FragmentMatchListBinding) fragment.getBinding()).hotIndicator,
                        ((FragmentMatchListBinding) fragment.getBinding()).liveIndicator,
                        ((FragmentMatchListBinding) fragment.getBinding()).scheduleIndicator,
                        ((FragmentMatchListBinding) fragment.getBinding()).resultIndicator,
                        ((FragmentMatchListBinding) fragment.getBinding()).followIndicator});
        }
    }
}
