/*
 * One click callback class whose type field picks among four handlers: a live banner click, a
 * basketball scene tab, a hot-match league tab, and by default a football scene tab. The two
 * Object fields change roles by type: for 0 they hold the adapter and banner item, for 1 and the
 * default the fragment and list binding, and for 2 the league tab and the hot-match fragment. Each
 * handler records a tracking event, updates the selection state its fragment holds, moves the
 * pager where needed and returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.functions.Function1;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvetor.qyty.data.LeagueTab;
import com.dorvetor.qyty.data.LiveBannerItem;
import com.dorvetor.qyty.data.MatchScene;
import com.dorvetor.qyty.databinding.FragmentHotMatchBinding;
import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.qyty.ui.event.MatchListFragment;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MatchSceneCallback implements Function1 {
    public final int type;
    public final Object this$0;
    public final Object $binding;
    public final int $position;

    /**
     * Argument order is owner, position, second object, then type; the type must match the objects
     * given or the casts in invoke throw ClassCastException.
     */
    public MatchSceneCallback(Object obj, int i, Object obj2, int i2) {
        this.type = i2;
        this.this$0 = obj;
        this.$position = i;
        this.$binding = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // getClass() on the clicked view throws NullPointerException if it is null, as in
                // every case.
                FrameLayout it = (FrameLayout) obj;
                it.getClass();
                LiveBannerAdapter liveBannerAdapter = (LiveBannerAdapter) this.this$0;
                // The tracking event goes out before the click handler runs, with extras built for
                // the same banner item.
                EventTracker.INSTANCE.enqueueWithDefaults("ad_click", (Map) liveBannerAdapter.extrasProvider.invoke((LiveBannerItem) this.$binding), false);
                liveBannerAdapter.clickHandler.invoke((LiveBannerItem) this.$binding, Integer.valueOf(this.$position));
                return UnitValue.INSTANCE;
            case 1:
                TextView it2 = (TextView) obj;
                it2.getClass();
                BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) this.this$0;
                // Selection is stored before tracking and tab updates so those calls see the new
                // scene.
                basketballMatchFragment.selectedScene = this.$position;
                // Locale.ROOT keeps the lowercased scene name the same on every device locale.
                TrackingEvents.trackSceneTabClick(this.$position, "BasketballMatchFragment", "basketball", ((MatchScene) basketballMatchFragment.scenes.get(this.$position)).name().toLowerCase(Locale.ROOT));
                ((FragmentMatchListBinding) this.$binding).scenesPager.setCurrentItem(this.$position, false);
                basketballMatchFragment.updateTabSelection(this.$position);
                // Without a tab view, or once the binding is gone, the scroll step is skipped and
                // the rest still runs.
                TextView textView = (TextView) CollectionUtils.getOrNull((List) basketballMatchFragment.tabViews.getValue(), this.$position);
                if (textView != null) {
                    FragmentMatchListBinding fragmentMatchListBindingSafeBinding = basketballMatchFragment.getSafeBinding();
                    if (fragmentMatchListBindingSafeBinding != null) {
                        // Posting to the scroll view queues the work to run after this click
                        // handling returns.
                        fragmentMatchListBindingSafeBinding.sceneTabsScroll.post(new DispatchRunnable(basketballMatchFragment, textView, 9));
                    }
                }
                basketballMatchFragment.updateEventPageState();
                // indexOf gives -1 when FOLLOW is not in the list, so no tab position matches
                // then.
                if (this.$position == basketballMatchFragment.scenes.indexOf(MatchScene.FOLLOW)) {
                    basketballMatchFragment.refreshFollowScenes();
                }
                return UnitValue.INSTANCE;
            case 2:
                LinearLayout it3 = (LinearLayout) obj;
                Regex regex = HotMatchFragment.digitPattern;
                it3.getClass();
                // The event carries a slug of the league label in message_id and the label passed
                // through truncate with a limit of 80.
                EventTracker.INSTANCE.enqueueWithDefaults("match_league_filter_click", MapUtils.mapOf(new ValuePair[]{new ValuePair("campaign_id", "match_interaction"), new ValuePair("message_id", "league_filter_".concat(TrackingEvents.slugify(((LeagueTab) this.this$0).getLabel()))), new ValuePair("page_name", "HotMatchFragment"), new ValuePair("position", "hot_match_league_tab"), new ValuePair("ad_type", "match_interaction"), new ValuePair("league", StringUtils.truncate(80, ((LeagueTab) this.this$0).getLabel())), new ValuePair("tab_index", String.valueOf(this.$position))}), false);
                HotMatchFragment hotMatchFragment = (HotMatchFragment) this.$binding;
                hotMatchFragment.selectedLabel = ((LeagueTab) this.this$0).getLabel();
                hotMatchFragment.selectedTabIndex = this.$position;
                hotMatchFragment.updateTabStyles();
                // The pager moves, animated, only when no keyword is set and it is not already on
                // this tab.
                if (!hotMatchFragment.hasKeyword() && ((FragmentHotMatchBinding) hotMatchFragment.getBinding()).hotLeaguesPager.getCurrentItem() != this.$position) {
                    ((FragmentHotMatchBinding) hotMatchFragment.getBinding()).hotLeaguesPager.setCurrentItem(this.$position, true);
                }
                return UnitValue.INSTANCE;
            default:
                TextView it4 = (TextView) obj;
                it4.getClass();
                MatchListFragment matchListFragment = (MatchListFragment) this.this$0;
                // Same steps as case 1 for the football list, with its own tab highlight,
                // page-state sync and follow refresh.
                matchListFragment.selectedScene = this.$position;
                TrackingEvents.trackSceneTabClick(this.$position, "MatchListFragment", "football", ((MatchScene) matchListFragment.scenes.get(this.$position)).name().toLowerCase(Locale.ROOT));
                ((FragmentMatchListBinding) this.$binding).scenesPager.setCurrentItem(this.$position, false);
                matchListFragment.highlightScene(this.$position);
                TextView textView2 = (TextView) CollectionUtils.getOrNull((List) matchListFragment.tabViews.getValue(), this.$position);
                if (textView2 != null) {
                    FragmentMatchListBinding bindingOrNull = matchListFragment.getBindingOrNull();
                    if (bindingOrNull != null) {
                        bindingOrNull.sceneTabsScroll.post(new MainThreadTask(matchListFragment, textView2, 2));
                    }
                }
                matchListFragment.syncParentPageState();
                if (this.$position == matchListFragment.scenes.indexOf(MatchScene.FOLLOW)) {
                    matchListFragment.refreshFollowScene();
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Shortcut for the banner case: fixes type 0 with the adapter and item.
     */
    public MatchSceneCallback(LiveBannerAdapter liveBannerAdapter, LiveBannerItem liveBannerItem, int i) {
        this.type = 0;
        this.this$0 = liveBannerAdapter;
        this.$binding = liveBannerItem;
        this.$position = i;
    }
}
