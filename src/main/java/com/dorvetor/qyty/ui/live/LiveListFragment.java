/*
 * Lists live rooms in pages of ten inside a RecyclerView. Lazily held arguments decide the
 * request: a class id, and whether the list runs in home mode. initView sets up the list, then
 * triggers an automatic refresh on the page layout. initObserve binds each livePage emission to
 * the list. sortScore ranks items by live state, league, viewers, followers and follow status, and
 * stableKey gives each card an identity from the first usable field.
 */
package com.dorvetor.qyty.ui.live;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvetor.qyty.data.LiveCardItem;
import com.dorvetor.qyty.data.LiveItem;
import com.dorvetor.qyty.databinding.FragmentLiveListBinding;
import com.dorvetor.tybase.base.ShyBaseFragment;

import java.util.List;
import java.util.Locale;

import unnamed.ApiRequestHolder;
import unnamed.ArrayUtils;
import unnamed.LiveListArgumentProvider;
import unnamed.LiveListBinder;
import unnamed.LiveViewModel;
import unnamed.MiscUtils;
import unnamed.StringUtils;
import unnamed.FunctionWrapper;

public final class LiveListFragment extends ShyBaseFragment<LiveViewModel, FragmentLiveListBinding> {
    public final ApiRequestHolder adapter;
    public final ApiRequestHolder classId;
    public final ApiRequestHolder isHome;
    /**
     * Four pairs of ARGB colour ints. They are negative because the alpha byte is fully set.
     */
    public final List colors;
    public final int pageSize = 10;

    public LiveListFragment() {
        super(0);
        ApiRequestHolder eventHandler = new ApiRequestHolder(new LiveListArgumentProvider(this, 0));
        this.classId = eventHandler;
        ApiRequestHolder interceptor = new ApiRequestHolder(new LiveListArgumentProvider(this, 1));
        this.isHome = interceptor;
        this.colors = ArrayUtils.asList(new int[][]{{-4274216, -8155224}, {-408872, -5739110}, {-13948365, -10202567}, {-6964007, -10584158}});
        ApiRequestHolder invalidator = new ApiRequestHolder(new LiveListArgumentProvider(this, 2));
        this.adapter = invalidator;
    }

    /**
     * The score is a weighted sum. Live rooms get 10^10, the league tier is times 10^7, viewers
     * times 1000, followers times 10, and following adds 500,000. Example: a followed live NBA
     * room with 2000 viewers and 300 followers scores 10,000,000,000 + 1,200,000,000 + 2,000,000 +
     * 3,000 + 500,000 = 11,202,503,000.
     */
    public static final long sortScore(LiveListFragment fragment, LiveItem liveItem) {
        long liveTierScore;
        if (liveItem.isLive()) {
            liveTierScore = 10000000000L;
        } else {
            liveTierScore = 0L;
        }

        // Competition, league and title are joined into one lower-cased string, so a keyword in
        // any of them counts.
        String tagText = (liveItem.getCompetitionName() + " " + liveItem.getLeagueName() + " " + liveItem.getTitle())
                .toLowerCase(Locale.ROOT);

        // The first match in this chain decides the tier. A text containing both "nba" and "cba"
        // gets 120.
        int leagueTierScore = StringUtils.contains(tagText, "nba", false)
                ? 120
                : StringUtils.contains(tagText, "cba", false)
                ? 110
                : StringUtils.contains(tagText, "英超", false)
                ? 100
                : StringUtils.contains(tagText, "欧冠", false)
                ? 95
                : StringUtils.contains(tagText, "西甲", false)
                ? 90
                : StringUtils.contains(tagText, "意甲", false)
                ? 85
                : StringUtils.contains(tagText, "德甲", false)
                ? 80
                : 0;

        long totalScore = liveTierScore
                + (long) leagueTierScore * 10000000L
                + Math.max(0L, liveItem.getViewers()) * 1000L
                + Math.max(0L, liveItem.getDisplayFollowersCount()) * 10L;

        long followBonus;
        if (liveItem.isFollow()) {
            followBonus = 500000L;
        } else {
            followBonus = 0L;
        }

        return totalScore + followBonus;
    }

    /**
     * Uses the first usable identity in this order: positive id, non-blank chatroom id, positive
     * anchor uid, non-blank title. If none is present it falls back to the object's hash code, and
     * the prefix keeps keys from different sources apart.
     */
    public static String stableKey(LiveCardItem liveCardItem) {
        String stableId;
        if (liveCardItem.getId() > 0) {
            stableId = MiscUtils.concatWithInt(liveCardItem.getId(), "id:");
        } else if (!StringUtils.isBlank(liveCardItem.getChatroomId())) {
            stableId = MiscUtils.concatStrings("room:", liveCardItem.getChatroomId());
        } else if (liveCardItem.getAnchorUid() > 0) {
            stableId = MiscUtils.concatWithInt(liveCardItem.getAnchorUid(), "uid:");
        } else if (!StringUtils.isBlank(liveCardItem.getTitle())) {
            stableId = MiscUtils.concatStrings("title:", liveCardItem.getTitle());
        } else {
            stableId = MiscUtils.concatWithInt(liveCardItem.hashCode(), "empty:");
        }

        return stableId;
    }

    @Override
    public void initObserve() {
        LiveViewModel viewModel = (LiveViewModel) this.getViewModel();
        viewModel.getLivePage().observe(this.getViewLifecycleOwner(), new FunctionWrapper(7, new LiveListBinder(this, 0)));
    }

    @Override
    public void initView(FragmentLiveListBinding binding) {
        FragmentLiveListBinding viewBinding = (FragmentLiveListBinding) binding;
        RecyclerView liveList = viewBinding.liveList;
        liveList.setHasFixedSize(true);
        // Keeps up to eight off-screen item views cached.
        liveList.setItemViewCacheSize(8);
        liveList.setItemAnimator(null);
        this.adapter.getValue();
        // autoRefresh starts the first load without the user pulling to refresh.
        viewBinding.pageLayout.onRefresh(new LiveListBinder(this, 1)).autoRefresh();
    }

    /**
     * Home mode returns an empty type. Otherwise a positive class id gives "live_class_" with the
     * id, and no class gives "live_home".
     */
    public final String requestType() {
        boolean isHomeMode = (Boolean) this.isHome.getValue();

        String requestType = "";
        if (!isHomeMode) {
            int classId = ((Number) this.classId.getValue()).intValue();

            if (classId > 0) {
                requestType = MiscUtils.concatWithInt(((Number) this.classId.getValue()).intValue(), "live_class_");
            } else {
                requestType = "live_home";
            }
        }

        return requestType;
    }
}
