/*
 * Creates one child fragment per tab for a ViewPager2, in one of two modes fixed at construction
 * by type. Type 0 treats tabs as an ArrayList of HotLeagueItem and the host as a
 * DatabasePageFragment, building LeagueContentFragment pages from each competition id and the
 * host's sport. Any other type treats tabs as LeagueTab entries and the host as a
 * HotMatchFragment, building HotMatchFragment pages from each label and the host's query. In both
 * modes the page count is the size of the tab list.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorvetor.qyty.data.HotLeagueItem;
import com.dorvetor.qyty.data.LeagueTab;
import com.dorvetor.qyty.ui.database.DatabasePageFragment;
import com.dorvetor.qyty.ui.database.LeagueContentFragment;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.tybase.base.ShyBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int type;
    public final ShyBaseFragment fragment;
    public final List tabs;

    public TabPagerAdapter(ShyBaseFragment fragment, List tabs, int i) {
        super(fragment);
        // type must match the concrete classes of fragment and tabs, or the casts in
        // createFragment and getItemCount fail.
        this.type = i;
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public final Fragment createFragment(int position) {
        int i = this.type;
        List tabs = this.tabs;
        ShyBaseFragment shyBaseFragment = this.fragment;
        switch (i) {
            case 0 -> {
                // position ranges from 0 to getItemCount() minus 1, so it always indexes an
                // existing tab.
                int competitionId = ((HotLeagueItem) ((ArrayList) tabs).get(position)).getCompetitionId();
                String str = ((DatabasePageFragment) shyBaseFragment).sport;
                var leagueContentFragment = new LeagueContentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("competition_id", competitionId);
                bundle.putString("sport", str);
                // Arguments go in a Bundle so the framework can restore them when it recreates the
                // fragment.
                leagueContentFragment.setArguments(bundle);
                return leagueContentFragment;
            }
            default -> {
                String label = ((LeagueTab) tabs.get(position)).getLabel();
                // The host's query is read when the page is created, so each page gets the value
                // current at that moment.
                String str2 = ((HotMatchFragment) shyBaseFragment).query;
                var hotMatchFragment = new HotMatchFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("league_label", label);
                bundle2.putString("search_query", str2);
                hotMatchFragment.setArguments(bundle2);
                return hotMatchFragment;
            }
        }
    }

    @Override
    public final int getItemCount() {
        int i = this.type;
        List tabs = this.tabs;
        switch (i) {
            case 0 -> {
                return ((ArrayList) tabs).size();
            }
            default -> {
                return tabs.size();
            }
        }
    }
}
