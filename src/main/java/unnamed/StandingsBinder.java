/*
 * Wires the standings list for a StandingsFragment through one Function2 class, with the role
 * chosen by $type. Type 0 sets up the BindingAdapter. It maps the five standings models to their
 * item layouts and gives binding to StandingsCallback type 5. It also attaches click handlers to
 * the team name and team logo views. Those handlers are this same class with types 1 and 2. Both
 * open a team detail screen for the row's team. The screen is the basketball one when the
 * fragment's sport is "basketball", and the general one otherwise.
 */
package unnamed;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.BasketballStandingRow;
import com.dorvetor.qyty.data.StandingGroupHeader;
import com.dorvetor.qyty.data.StandingHeader;
import com.dorvetor.qyty.data.StandingRow;
import com.dorvetor.qyty.data.StandingSeparator;
import com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity;
import com.dorvetor.qyty.ui.database.StandingsFragment;
import com.dorvetor.qyty.ui.database.TeamDetailActivity;
import com.dorvetor.qytyxm.R;

import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function2;

public final class StandingsBinder implements Function2 {
    public final int $type;
    public final StandingsFragment fragment;

    public StandingsBinder(StandingsFragment fragment, int type) {
        $type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Type 0 expects (BindingAdapter, RecyclerView); types 1 and others expect a
        // BindingViewHolder as the first argument, and the second is unused.
        switch ($type) {
            case 0: {
                final BindingAdapter adapter1 = (BindingAdapter) arg0;
                final RecyclerView recyclerView1 = (RecyclerView) arg1;
                // Each model class goes to the adapter's interface pool if it is declared as an
                // interface, otherwise to its type pool. Every entry returns one fixed layout,
                // whatever the model or position.
                if (Modifier.isInterface(StandingGroupHeader.class.getModifiers())) {
                    adapter1.getInterfacePool().put(ClassRefs.typeOf(StandingGroupHeader.class), (model, position) -> R.layout.item_standing_group_header);
                } else {
                    adapter1.getTypePool().put(ClassRefs.typeOf(StandingGroupHeader.class), (model, position) -> R.layout.item_standing_group_header);
                }
                if (Modifier.isInterface(StandingHeader.class.getModifiers())) {
                    adapter1.getInterfacePool().put(ClassRefs.typeOf(StandingHeader.class), (model, position) -> R.layout.item_standing_header);
                } else {
                    adapter1.getTypePool().put(ClassRefs.typeOf(StandingHeader.class), (model, position) -> R.layout.item_standing_header);
                }
                if (Modifier.isInterface(StandingSeparator.class.getModifiers())) {
                    adapter1.getInterfacePool().put(ClassRefs.typeOf(StandingSeparator.class), (model, position) -> R.layout.item_standing_separator);
                } else {
                    adapter1.getTypePool().put(ClassRefs.typeOf(StandingSeparator.class), (model, position) -> R.layout.item_standing_separator);
                }
                if (Modifier.isInterface(StandingRow.class.getModifiers())) {
                    adapter1.getInterfacePool().put(ClassRefs.typeOf(StandingRow.class), (model, position) -> R.layout.item_standing_row);
                } else {
                    adapter1.getTypePool().put(ClassRefs.typeOf(StandingRow.class), (model, position) -> R.layout.item_standing_row);
                }
                // Basketball rows have their own layout, separate from the general standing row.
                if (Modifier.isInterface(BasketballStandingRow.class.getModifiers())) {
                    adapter1.getInterfacePool().put(ClassRefs.typeOf(BasketballStandingRow.class), (model, position) -> R.layout.item_standing_row_basketball);
                } else {
                    adapter1.getTypePool().put(ClassRefs.typeOf(BasketballStandingRow.class), (model, position) -> R.layout.item_standing_row_basketball);
                }
                // Row contents are bound by StandingsCallback type 5, not here.
                adapter1.onBind(new StandingsCallback(this.fragment, 5));
                // Type 1 handles taps on the team name.
                adapter1.onClick(new int[]{R.id.tvTeamName}, new StandingsBinder(this.fragment, 1));
                // Type 2 has no case of its own and falls to default, which handles taps on the
                // logo in the same way.
                adapter1.onClick(new int[]{R.id.ivTeamLogo}, new StandingsBinder(this.fragment, 2));
                return UnitValue.INSTANCE;
            }
            case 1: {
                final BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) arg0;
                Object model2 = holder.getModel();
                TeamInfo teamInfo2 = null;
                // Only the two row models carry a team. Headers, group headers and separators
                // leave teamInfo null, so tapping them does nothing.
                if (model2 instanceof StandingRow) {
                    final StandingRow row2 = (StandingRow) model2;
                    teamInfo2 = new TeamInfo(row2.getTeamId(), row2.getTeamName(), row2.getTeamLogo());
                } else if (model2 instanceof BasketballStandingRow) {
                    final BasketballStandingRow row3 = (BasketballStandingRow) model2;
                    teamInfo2 = new TeamInfo(row3.getTeamId(), row3.getTeamName(), row3.getTeamLogo());
                }
                final TeamInfo teamInfo3 = teamInfo2;
                // A missing team or a team id of 0 or below opens nothing. The id is read through
                // Number, so any numeric type works.
                if (teamInfo3 != null && ((Number) teamInfo3.getTeamId()).intValue() > 0) {
                    // The string "basketball" selects BasketballTeamDetailActivity; any other
                    // sport, null included, opens TeamDetailActivity.
                    final Intent intent1 = new Intent(this.fragment.requireContext(), ObjectUtils.areEqual(this.fragment.sport, "basketball") ? BasketballTeamDetailActivity.class : TeamDetailActivity.class);
                    // The detail screen gets the team's id, name and logo, plus the fragment's
                    // sport and competition id, under these extra keys.
                    intent1.putExtra("team_id", ((Number) teamInfo3.getTeamId()).intValue());
                    intent1.putExtra("team_name", (String) teamInfo3.getTeamName());
                    intent1.putExtra("team_logo", (String) teamInfo3.getTeamLogo());
                    intent1.putExtra("sport", this.fragment.sport);
                    intent1.putExtra("competition_id", this.fragment.competitionId);
                    this.fragment.startActivity(intent1);
                }
                return UnitValue.INSTANCE;
            }
            // The same lookup and launch as type 1, used for the logo click.
            default: {
                final BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) arg0;
                Object model3 = holder.getModel();
                TeamInfo teamInfo4 = null;
                if (model3 instanceof StandingRow) {
                    final StandingRow row4 = (StandingRow) model3;
                    teamInfo4 = new TeamInfo(row4.getTeamId(), row4.getTeamName(), row4.getTeamLogo());
                } else if (model3 instanceof BasketballStandingRow) {
                    final BasketballStandingRow row5 = (BasketballStandingRow) model3;
                    teamInfo4 = new TeamInfo(row5.getTeamId(), row5.getTeamName(), row5.getTeamLogo());
                }
                final TeamInfo teamInfo5 = teamInfo4;
                if (teamInfo5 != null && ((Number) teamInfo5.getTeamId()).intValue() > 0) {
                    final Intent intent1 = new Intent(this.fragment.requireContext(), ObjectUtils.areEqual(this.fragment.sport, "basketball") ? BasketballTeamDetailActivity.class : TeamDetailActivity.class);
                    intent1.putExtra("team_id", ((Number) teamInfo5.getTeamId()).intValue());
                    intent1.putExtra("team_name", (String) teamInfo5.getTeamName());
                    intent1.putExtra("team_logo", (String) teamInfo5.getTeamLogo());
                    intent1.putExtra("sport", this.fragment.sport);
                    intent1.putExtra("competition_id", this.fragment.competitionId);
                    this.fragment.startActivity(intent1);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
