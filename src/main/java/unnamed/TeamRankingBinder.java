/*
 * Implements every list callback of the team ranking screen in one Function2, with type choosing
 * the behavior. Type 0 sets up the category adapter and routes tvCategory clicks to a type 2
 * instance. Type 1 sets up the ranking adapter and routes team name clicks to type 3 and logo
 * clicks to type 4. Type 2 changes the selected category on the fragment and reloads the ranking,
 * while types 3 and 4 open the team detail screen. Setup types receive an adapter and a
 * RecyclerView, and click types receive a view holder and an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.CategoryTab;
import com.dorvetor.qyty.data.TeamRankItem;
import com.dorvetor.qyty.databinding.FragmentPlayerRankingBinding;
import com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity;
import com.dorvetor.qyty.ui.database.TeamDetailActivity;
import com.dorvetor.qyty.ui.database.TeamRankingFragment;
import com.dorvetor.qytyxm.R;

import java.util.ArrayList;
import java.util.List;

public final class TeamRankingBinder implements Function2 {
   public final int type;
   public final TeamRankingFragment fragment;

   public TeamRankingBinder(TeamRankingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int type = this.type;
        Class<TeamDetailActivity> teamDetailClass = TeamDetailActivity.class;
        kotlin.Unit unit = UnitValue.INSTANCE;
        TeamRankingFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                com.drake.brv.BindingAdapter adapter = (com.drake.brv.BindingAdapter) first;
                RecyclerView recyclerView = (RecyclerView) second;
                List footballTabs = TeamRankingFragment.footballTabs;
                // MiscUtils.isInterfaceOf decides whether the CategoryTab layout is registered in
                // the adapter's interface pool or in its type pool.
                boolean isInterface = MiscUtils.isInterfaceOf(adapter, recyclerView, CategoryTab.class);
                if (isInterface) {
                    adapter.getInterfacePool().put(ClassRefs.typeOf(CategoryTab.class), new CategoryTabInterfaceLayout());
                } else {
                    adapter.getTypePool().put(ClassRefs.typeOf(CategoryTab.class), new CategoryTabLayout());
                }
                adapter.onBind(new TeamRankingCallback(fragment, 1));
                int[] resources = new int[]{R.id.tvCategory};
                // Each click handler is a new binder of type 2 that shares the same fragment, so
                // selection state lives only on the fragment.
                adapter.onClick(resources, new TeamRankingBinder(fragment, 2));
                return unit;
            }
            case 1: {
                com.drake.brv.BindingAdapter adapter = (com.drake.brv.BindingAdapter) first;
                RecyclerView recyclerView = (RecyclerView) second;
                List footballTabs = TeamRankingFragment.footballTabs;
                boolean isInterface = MiscUtils.isInterfaceOf(adapter, recyclerView, TeamRankItem.class);
                if (isInterface) {
                    adapter.getInterfacePool().put(ClassRefs.typeOf(TeamRankItem.class), new TeamRankItemInterfaceLayout());
                } else {
                    adapter.getTypePool().put(ClassRefs.typeOf(TeamRankItem.class), new TeamRankItemLayout());
                }
                adapter.onBind(new SharedBindCallback(20));
                int[] teamNameIds = new int[]{R.id.tvTeamName};
                // Name and logo taps go to types 3 and 4, whose code is identical, so both open
                // the same detail screen.
                adapter.onClick(teamNameIds, new TeamRankingBinder(fragment, 3));
                int[] logoIds = new int[]{R.id.ivTeamLogo};
                adapter.onClick(logoIds, new TeamRankingBinder(fragment, 4));
                return unit;
            }
            case 2: {
                com.drake.brv.BindingAdapter.BindingViewHolder holder = (com.drake.brv.BindingAdapter.BindingViewHolder) first;
                ((Integer) second).getClass();
                List footballTabs = TeamRankingFragment.footballTabs;
                holder.getClass();
                CategoryTab model = (CategoryTab) holder.getModel();
                String key = model.getKey();
                String selected = fragment.selectedKey;
                ArrayList tabs = fragment.tabs;
                // Tapping the tab that is already selected returns without redrawing or reloading.
                if (!ObjectUtils.areEqual(key, selected)) {
                    fragment.selectedKey = model.getKey();
                    for (CategoryTab tab : (ArrayList<CategoryTab>) tabs) {
                        // Each tab is re-marked against the new key, which clears the previous
                        // selection and marks every tab carrying the new key.
                        tab.setSelected(ObjectUtils.areEqual(tab.getKey(), fragment.selectedKey));
                    }
                    RecyclerView list = ((FragmentPlayerRankingBinding) fragment.getBinding()).categoriesList;
                    RecyclerView.Adapter base = list.getAdapter();
                    // If the categories list has no BindingAdapter, the redraw is skipped but the
                    // ranking still reloads.
                    com.drake.brv.BindingAdapter binding = base instanceof com.drake.brv.BindingAdapter ? (com.drake.brv.BindingAdapter) base : null;
                    if (binding != null) {
                        binding.setModels(CollectionUtils.toList(tabs));
                    }
                    // Called only after selectedKey and the tab models have been updated.
                    fragment.loadRanking();
                }
                return unit;
            }
            case 3: {
                com.drake.brv.BindingAdapter.BindingViewHolder holder = (com.drake.brv.BindingAdapter.BindingViewHolder) first;
                ((Integer) second).getClass();
                List footballTabs = TeamRankingFragment.footballTabs;
                holder.getClass();
                TeamRankItem model = (TeamRankItem) holder.getModel();
                // Rows without a positive team id open nothing.
                if (model.getTeamId() > 0) {
                    Class<?> targetClass = teamDetailClass;
                    // Only the exact sport value basketball picks the basketball detail screen;
                    // any other value opens TeamDetailActivity.
                    if (ObjectUtils.areEqual(fragment.sport, "basketball")) {
                        targetClass = BasketballTeamDetailActivity.class;
                    }
                    Intent intent = new Intent(fragment.requireContext(), targetClass);
                    // The extras carry the row's team id, name and logo along with the fragment's
                    // sport and competitionId.
                    intent.putExtra("team_id", model.getTeamId());
                    intent.putExtra("team_name", model.getTeamName());
                    intent.putExtra("team_logo", model.getTeamLogo());
                    intent.putExtra("sport", fragment.sport);
                    intent.putExtra("competition_id", fragment.competitionId);
                    fragment.startActivity(intent);
                }
                return unit;
            }
            // Type 4 from the logo click lands here, as would any type above 3.
            default: {
                com.drake.brv.BindingAdapter.BindingViewHolder holder = (com.drake.brv.BindingAdapter.BindingViewHolder) first;
                ((Integer) second).getClass();
                List footballTabs = TeamRankingFragment.footballTabs;
                holder.getClass();
                TeamRankItem model = (TeamRankItem) holder.getModel();
                if (model.getTeamId() > 0) {
                    Class<?> targetClass = teamDetailClass;
                    if (ObjectUtils.areEqual(fragment.sport, "basketball")) {
                        targetClass = BasketballTeamDetailActivity.class;
                    }
                    Intent intent = new Intent(fragment.requireContext(), targetClass);
                    intent.putExtra("team_id", model.getTeamId());
                    intent.putExtra("team_name", model.getTeamName());
                    intent.putExtra("team_logo", model.getTeamLogo());
                    intent.putExtra("sport", fragment.sport);
                    intent.putExtra("competition_id", fragment.competitionId);
                    fragment.startActivity(intent);
                }
                return unit;
            }
        }
    }
}
