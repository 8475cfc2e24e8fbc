/*
 * Supplies on demand the five match-list tab views from a match-list fragment's binding: kind 0
 * returns the title text views, any other kind the indicator views. Both lists keep the same order
 * (hot, live, schedule, result, follow), so index i in one pairs with index i in the other. The
 * binding is read on every invoke, so it must exist when the function runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.event.MatchListFragment;

public final class MatchListViewsProvider2 implements Function0 {
    public final int kind;
    /**
     * Fragment whose binding is read on each invoke; no views are cached here.
     */
    public final MatchListFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ArrayUtils.asList(new TextView[]{((FragmentMatchListBinding) this.fragment.getBinding()).hotText, ((FragmentMatchListBinding) this.fragment.getBinding()).liveText, ((FragmentMatchListBinding) this.fragment.getBinding()).scheduleText, ((FragmentMatchListBinding) this.fragment.getBinding()).resultText, ((FragmentMatchListBinding) this.fragment.getBinding()).followText});
            default:
                return ArrayUtils.asList(new View[]{((FragmentMatchListBinding) this.fragment.getBinding()).hotIndicator, ((FragmentMatchListBinding) this.fragment.getBinding()).liveIndicator, ((FragmentMatchListBinding) this.fragment.getBinding()).scheduleIndicator, ((FragmentMatchListBinding) this.fragment.getBinding()).resultIndicator, ((FragmentMatchListBinding) this.fragment.getBinding()).followIndicator});
        }
    }

    public MatchListViewsProvider2(MatchListFragment matchListFragment, int i) {
        this.kind = i;
        this.fragment = matchListFragment;
    }
}
