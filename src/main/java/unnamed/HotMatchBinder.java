/*
 * Binds one row of the hot match list according to its model. A StickHeader puts its header text
 * on the row's TextView. A football or basketball hot item, or a bare MatchItem, is unwrapped to
 * one MatchItem whose details fill the card. Any other model leaves the row untouched. The row tap
 * opens the basketball or football detail screen for that match.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.HotBasketballItem;
import com.dorvetor.qyty.data.HotFootballItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.ui.event.BasketballDetailActivity;
import com.dorvetor.qyty.ui.event.FootballDetailActivity;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.model.StickHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the rows of the hot match list: a date header, or a football or basketball match card with
 * its card counts and live anchors (HotMatchFragment's binders); a tap opens the match detail.
 */
public final class HotMatchBinder implements Function1<BindingAdapter.BindingViewHolder, Unit> {
    public final HotMatchFragment fragment;
    public final int kind;

    public HotMatchBinder(HotMatchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(BindingAdapter.BindingViewHolder holder) {
        Object model = holder.getModel();
        if (model instanceof StickHeader) {
            ((TextView) holder.itemView).setText(((StickHeader) model).getHeader());
            return Unit.INSTANCE;
        }
        MatchItem m;
        if (model instanceof HotFootballItem) {
            m = ((HotFootballItem) model).getMatch();
        } else if (model instanceof HotBasketballItem) {
            m = ((HotBasketballItem) model).getMatch();
        } else if (model instanceof MatchItem) {
            m = (MatchItem) model;
        } else {
            return Unit.INSTANCE;
        }
        // A HotBasketballItem always counts as basketball. Any other match counts as basketball
        // only when its sport is exactly "basketball".
        boolean basketball = model instanceof HotBasketballItem || "basketball".equals(m.getSport());
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvLeague)).setText(m.getLeague());
        String section = m.getSectionHeader();
        ((TextView) view.findViewById(R.id.tvTime)).setText(section.trim().isEmpty() ? m.getTime() : section + " " + m.getTime());
        ((TextView) view.findViewById(R.id.tvStatus)).setText(m.getStatus());
        ((TextView) view.findViewById(R.id.tvSportTag)).setText(basketball ? "篮球" : "足球");
        ((TextView) view.findViewById(R.id.tvHomeTeam)).setText(fragment.buildTeamNameWithRank(m.getHomeTeam(), m.getHomePosition()));
        ((TextView) view.findViewById(R.id.tvAwayTeam)).setText(fragment.buildTeamNameWithRank(m.getAwayTeam(), m.getAwayPosition()));
        ((TextView) view.findViewById(R.id.tvScore)).setText(m.getScore());
        // Each team's tag drives its own yellow and red card counters.
        HotMatchFragment.Companion.updateCardCounts(m.getHomeTag(), view.findViewById(R.id.tvHomeYellow), view.findViewById(R.id.tvHomeRed));
        HotMatchFragment.Companion.updateCardCounts(m.getAwayTag(), view.findViewById(R.id.tvAwayYellow), view.findViewById(R.id.tvAwayRed));
        // The watching-together area, anchor badge, avatars and counts all come from this one
        // match.
        HotMatchFragment.Companion.bindMatchItem(view.findViewById(R.id.layoutWatchingTogether), view.findViewById(R.id.layoutAnchorBadge),
                (LinearLayout) view.findViewById(R.id.layoutAnchorAvatars), view.findViewById(R.id.layoutWatchCount), view.findViewById(R.id.tvAnchorCount), m);
        // setOnClickListener replaces the previous listener, and this one captures this bind's
        // match and sport flag, so a recycled row opens the match it now shows.
        view.setOnClickListener(v -> {
            // The context is taken at tap time, so requireContext throws if the fragment has
            // detached by then.
            if (basketball) BasketballDetailActivity.start(fragment.requireContext(), m);
            else FootballDetailActivity.Companion.start(fragment.requireContext(), m);
        });
        return Unit.INSTANCE;
    }
}
