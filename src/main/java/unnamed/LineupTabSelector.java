/*
 * Function1 applied to a lineup tab TextView on the football detail screen. The kind passed to the
 * constructor picks the side: 0 selects the home team and any other value selects the away team.
 * Each call stores the choice on the fragment. The chosen tab gets the selected background and
 * white text, and the other tab gets the normal background and dark text. The fragment then
 * rebuilds its player lists.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding;
import com.dorvetor.qyty.ui.event.FootballLineupFragment;
import com.dorvetor.qytyxm.R;

public final class LineupTabSelector implements Function1 {
    /**
     * 0 means the home tab and anything else means away; it is fixed for each instance.
     */
    public final int kind;
    public final FootballLineupFragment fragment;
    public final FragmentFootballDetailBinding binding;
    public final Context context;

    public LineupTabSelector(FootballLineupFragment footballLineupFragment, FragmentFootballDetailBinding fragmentFootballDetailBinding, Context context, int i) {
        this.kind = i;
        this.fragment = footballLineupFragment;
        this.binding = fragmentFootballDetailBinding;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = UnitValue.INSTANCE;
        Context context = this.context;
        FragmentFootballDetailBinding fragmentFootballDetailBinding = this.binding;
        FootballLineupFragment footballLineupFragment = this.fragment;
        // The TextView argument is only null-checked; the tabs that get styled come from the
        // binding.
        TextView textView = (TextView) obj;
        switch (this.kind) {
            case 0: {
                textView.getClass();
                // Both branches set isHome before styling and before calling refreshPlayerLists,
                // so the field already holds the new side when the refresh runs.
                footballLineupFragment.isHome = true;
                TextView tvLineupHomeTeam = fragmentFootballDetailBinding.tvLineupHomeTeam;
                tvLineupHomeTeam.setBackgroundResource(R.drawable.bg_detail_tab_selected);
                // Colors come from the shared base module's resources, while drawables come from
                // the app module's R.
                tvLineupHomeTeam.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.white));
                TextView tvLineupAwayTeam = fragmentFootballDetailBinding.tvLineupAwayTeam;
                tvLineupAwayTeam.setBackgroundResource(R.drawable.bg_detail_tab_normal);
                tvLineupAwayTeam.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.detail_text_dark));
                footballLineupFragment.refreshPlayerLists();
                return unit;
            }
            default: {
                textView.getClass();
                footballLineupFragment.isHome = false;
                TextView tvLineupAwayTeam = fragmentFootballDetailBinding.tvLineupAwayTeam;
                tvLineupAwayTeam.setBackgroundResource(R.drawable.bg_detail_tab_selected);
                tvLineupAwayTeam.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.white));
                TextView tvLineupHomeTeam = fragmentFootballDetailBinding.tvLineupHomeTeam;
                tvLineupHomeTeam.setBackgroundResource(R.drawable.bg_detail_tab_normal);
                tvLineupHomeTeam.setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.detail_text_dark));
                footballLineupFragment.refreshPlayerLists();
                return unit;
            }
        }
    }
}
