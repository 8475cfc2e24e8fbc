/*
 * Supplies ViewPager2 pages for several screens, picked by kind and read from a stored host
 * fragment or activity. Each method switches on kind and casts the host, so the kind must match
 * the host's class. Kinds 3 and 4 build pages from a list of MatchTab values and use a tab's
 * ordinal as its item id, so containsItem, getItemId and createFragment read that same list; other
 * kinds keep the base class ids. getItemCount measures the list that createFragment indexes.
 */
package unnamed;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MatchScene;
import com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity;
import com.dorvetor.qyty.ui.database.TeamDetailActivity;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;
import com.dorvetor.qyty.ui.event.FootballDetailActivity;
import com.dorvetor.qyty.ui.event.FootballDetailContentFragment;
import com.dorvetor.qyty.ui.event.FootballLineupFragment;
import com.dorvetor.qyty.ui.event.FootballLiveFragment;
import com.dorvetor.qyty.ui.event.FootballSceneFragment;
import com.dorvetor.qyty.ui.event.FootballSituationFragment;
import com.dorvetor.qyty.ui.event.MatchListFragment;
import com.dorvetor.qyty.ui.live.AnchorLiveFragment;
import com.dorvetor.qyty.ui.live.LivePageFragment;
import com.dorvetor.tybase.base.ShyBaseActivity;
import com.dorvetor.tybase.base.ShyBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabPagerAdapter2 extends FragmentStateAdapter {
    /**
     * 0 anchor live pages, 1 basketball scenes, 2 basketball team pages, 3 football detail tabs, 4
     * football content tabs, 5 a single anchor page, 6 football scenes, any other value team
     * detail pages.
     */
    public final int kind;
    /**
     * Cast in every branch to the class its kind expects; a mismatch throws ClassCastException.
     */
    public final Object host;

    /**
     * The fragment both owns the adapter's fragments and serves as the host read by every method.
     */
    public TabPagerAdapter2(ShyBaseFragment shyBaseFragment, int i) {
        super(shyBaseFragment);
        this.kind = i;
        this.host = shyBaseFragment;
    }

    /**
     * With custom ids the base adapter asks whether an id still exists; kinds 3 and 4 scan tab
     * ordinals, so id 2 exists only while a tab with ordinal 2 is listed.
     */
    @Override
    public boolean containsItem(long j) {
        int i = this.kind;
        Object obj = this.host;
        switch (i) {
            case 3: {
                ArrayList tabs = ((FootballDetailActivity) obj).tabs;
                // An empty tab list means no id is present.
                if (tabs == null || !tabs.isEmpty()) {
                    Iterator it = tabs.iterator();
                    while (it.hasNext()) {
                        if (((MatchTab) it.next()).ordinal() == j) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 4: {
                ArrayList tabs2 = ((FootballDetailContentFragment) obj).tabs;
                if (tabs2 == null || !tabs2.isEmpty()) {
                    Iterator it2 = tabs2.iterator();
                    while (it2.hasNext()) {
                        if (((MatchTab) it2.next()).ordinal() == j) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default:
                // Other kinds keep the base check, matching the base getItemId below.
                return super.containsItem(j);
        }
    }

    /**
     * Kinds 0, 2, 5 and the default hand back fragments the host already holds, while kinds 1, 3,
     * 4 and 6 build a new fragment on each call.
     */
    @Override
    public final Fragment createFragment(int i) {
        int i2 = this.kind;
        Object obj = this.host;
        switch (i2) {
            case 0:
                // The list comes from pageFragments.getValue() and is indexed by page position.
                return (Fragment) ((List) ((AnchorLiveFragment) obj).pageFragments.getValue()).get(i);
            case 1:
                BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) obj;
                // Scene pages carry the scene ordinal under "arg_scene" plus the host's current
                // search query; e.g. a scene with ordinal 1 gets arg_scene 1.
                MatchScene scene = (MatchScene) basketballMatchFragment.scenes.get(i);
                BasketballSceneFragment basketballSceneFragment = new BasketballSceneFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("arg_scene", scene.ordinal());
                basketballSceneFragment.setArguments(bundle);
                basketballSceneFragment.setSearchKeyword(basketballMatchFragment.searchQuery);
                return basketballSceneFragment;
            case 2:
                return (Fragment) ((BasketballTeamDetailActivity) obj).fragments.get(i);
            case 3:
                FootballDetailActivity footballDetailActivity = (FootballDetailActivity) obj;
                // Ordinal 0 gives the situation page, 1 the lineup and 2 the live page; each needs
                // the host's matchItem set or throwUninitialized is called, and any other ordinal
                // throws NoWhenBranchMatchedException.
                int ordinal = ((MatchTab) footballDetailActivity.tabs.get(i)).ordinal();
                Fragment fragment = null;
                if (ordinal == 0) {
                    MatchItem matchItem = footballDetailActivity.matchItem;
                    if (matchItem == null) {
                        ObjectUtils.throwUninitialized("matchItem");
                        throw null;
                    }
                    fragment = new FootballSituationFragment();
                    fragment.setArguments(SharedUtils.matchBundle(matchItem, 0, true, 0, 0, 164));
                } else if (ordinal == 1) {
                    MatchItem matchItem2 = footballDetailActivity.matchItem;
                    if (matchItem2 == null) {
                        ObjectUtils.throwUninitialized("matchItem");
                        throw null;
                    }
                    fragment = new FootballLineupFragment();
                    fragment.setArguments(SharedUtils.matchBundle(matchItem2, 0, true, 0, 0, 164));
                } else if (ordinal == 2) {
                    MatchItem matchItem3 = footballDetailActivity.matchItem;
                    if (matchItem3 == null) {
                        ObjectUtils.throwUninitialized("matchItem");
                        throw null;
                    }
                    fragment = new FootballLiveFragment();
                    fragment.setArguments(SharedUtils.matchBundle(matchItem3, 0, true, 0, 0, 164));
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return fragment;
            case 4:
                FootballDetailContentFragment footballDetailContentFragment = (FootballDetailContentFragment) obj;
                // Only ordinals 0 and 1 are accepted here, and each new page gets its own
                // buildChildArguments result.
                int ordinal2 = ((MatchTab) footballDetailContentFragment.tabs.get(i)).ordinal();
                Fragment fragment2 = null;
                if (ordinal2 == 0) {
                    fragment2 = new FootballSituationFragment();
                    fragment2.setArguments(footballDetailContentFragment.buildChildArguments());
                } else if (ordinal2 == 1) {
                    fragment2 = new FootballLineupFragment();
                    fragment2.setArguments(footballDetailContentFragment.buildChildArguments());
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return fragment2;
            case 5:
                // The single page is the host's anchor fragment, which is why getItemCount returns
                // 1 for kind 5.
                return (AnchorLiveFragment) ((LivePageFragment) obj).anchorFragment.getValue();
            case 6:
                MatchListFragment matchListFragment = (MatchListFragment) obj;
                MatchScene scene2 = (MatchScene) matchListFragment.scenes.get(i);
                FootballSceneFragment footballSceneFragment = new FootballSceneFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("arg_scene", scene2.ordinal());
                footballSceneFragment.setArguments(bundle2);
                footballSceneFragment.setSearchKeyword(matchListFragment.searchQuery);
                return footballSceneFragment;
            default:
                return (Fragment) ((TeamDetailActivity) obj).fragments.get(i);
        }
    }

    @Override
    public final int getItemCount() {
        // Each count reads the list that createFragment indexes for the same kind, keeping
        // positions in range.
        int i = this.kind;
        Object obj = this.host;
        switch (i) {
            case 0:
                return ((List) ((AnchorLiveFragment) obj).pageFragments.getValue()).size();
            case 1:
                return ((BasketballMatchFragment) obj).scenes.size();
            case 2:
                return ((BasketballTeamDetailActivity) obj).fragments.size();
            case 3:
                return ((FootballDetailActivity) obj).tabs.size();
            case 4:
                return ((FootballDetailContentFragment) obj).tabs.size();
            case 5:
                return 1;
            case 6:
                return ((MatchListFragment) obj).scenes.size();
            default:
                return ((TeamDetailActivity) obj).fragments.size();
        }
    }

    /**
     * Kinds 3 and 4 use the tab ordinal as the id, so a tab keeps the same id at any position;
     * containsItem accepts exactly these ids.
     */
    @Override
    public long getItemId(int i) {
        int i2 = this.kind;
        Object obj = this.host;
        switch (i2) {
            case 3:
                return ((MatchTab) ((FootballDetailActivity) obj).tabs.get(i)).ordinal();
            case 4:
                return ((MatchTab) ((FootballDetailContentFragment) obj).tabs.get(i)).ordinal();
            default:
                return super.getItemId(i);
        }
    }

    /**
     * Activity-hosted variant; kinds 2, 3 and the default cast the host to activity classes.
     */
    public TabPagerAdapter2(ShyBaseActivity shyBaseActivity, int i) {
        super(shyBaseActivity);
        this.kind = i;
        this.host = shyBaseActivity;
    }
}
