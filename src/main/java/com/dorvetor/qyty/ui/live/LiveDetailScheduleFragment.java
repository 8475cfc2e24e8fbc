/*
 * Shows an anchor's upcoming-match schedule inside the live detail screen. initData reads the live
 * id, anchor uid, anchor name and sport from the fragment arguments. If a live id, uid or
 * non-blank name is present, it fetches through the LiveViewModel; otherwise it publishes an empty
 * list. initObserve binds scheduleData to the list. toMatchItem converts a reservation item into
 * the MatchItem shape used elsewhere. updateReservationState switches a row between its reserved
 * and unreserved looks.
 */
package com.dorvetor.qyty.ui.live;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.dorvetor.qyty.data.LiveReservationAnchor;
import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.databinding.FragmentLiveDetailScheduleBinding;
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.base.ShyBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import unnamed.AnchorScheduleFetcherKt;
import unnamed.ApiRequestHolder;
import unnamed.CallbackRouter;
import unnamed.CollectionUtils;
import unnamed.MultiActionLambda;
import unnamed.EmptyList;
import unnamed.LiveViewModel;
import unnamed.MiscUtils;
import unnamed.ScheduleItemBinder;
import unnamed.StringUtils;
import unnamed.FunctionWrapper;

public final class LiveDetailScheduleFragment extends ShyBaseFragment<LiveViewModel, FragmentLiveDetailScheduleBinding> {
    public final ApiRequestHolder adapter;

    public LiveDetailScheduleFragment() {
        super(0);
        // A permission-request callback must be registered while the fragment is being
        // constructed, before it is created, which is why this happens in the constructor.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackRouter(19, this));
        ApiRequestHolder deferredBlock = new ApiRequestHolder(new MultiActionLambda(14, this));
        this.adapter = deferredBlock;
    }

    /**
     * All three properties switch together: label text, pill background, and text colour. Reserved
     * rows use the reserved colour resource and unreserved rows use white.
     */
    public static final void updateReservationState(ItemLiveAnchorScheduleBinding binding, LiveDetailScheduleFragment fragment, boolean isReserved) {
        binding.reserve.setText(isReserved ? fragment.getString(R.string.item_my_reservation_text_1) : fragment.getString(R.string.item_live_reservation_text_1));
        binding.reserve.setBackgroundResource(isReserved ? R.drawable.bg_live_reservation_status_pill_reserved : R.drawable.bg_live_reservation_status_pill);
        binding.reserve.setTextColor(ContextCompat.getColor(fragment.requireContext(), isReserved ? R.color.live_reservation_status_reserved_text : android.R.color.white));
    }

    /**
     * Only the fields this item carries are copied. Every other MatchItem field gets an empty
     * string, empty list, zero or false.
     */
    public static MatchItem toMatchItem(LiveReservationItem liveReservationItem) {
        Integer matchIdOrNull;
        // A non-positive match id becomes an empty string rather than "0".
        if (liveReservationItem.getMatchId() > 0) {
            matchIdOrNull = liveReservationItem.getMatchId();
        } else {
            matchIdOrNull = null;
        }

        String str;
        if (matchIdOrNull != null) {
            str = matchIdOrNull.toString();
        } else {
            str = null;
        }

        if (str == null) {
            str = "";
        }

        String matchStartTimeText = "";
        long matchTime = liveReservationItem.getMatchTime();
        if (matchTime > 0L) {
            // The match time is stored in seconds, so it is multiplied by 1000 for Date. It is
            // formatted in the device's default locale, and a time of 0 or less leaves the text
            // empty.
            matchStartTimeText = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(matchTime * 1000L));
        }

        // Blank or null avatars and names are skipped. Duplicates are removed later, when each
        // list goes through a set.
        List<String> anchorAvatars = new ArrayList<>();
        for (LiveReservationAnchor anchor : (Iterable<LiveReservationAnchor>) liveReservationItem.getAnchors()) {
            String anchorAvatar = anchor.getAnchorAvatar();
            if (StringUtils.isBlank(anchorAvatar)) {
                anchorAvatar = null;
            }
            if (anchorAvatar != null) {
                anchorAvatars.add(anchorAvatar);
            }
        }

        List<String> anchorNames = new ArrayList<>();
        for (LiveReservationAnchor anchor : (Iterable<LiveReservationAnchor>) liveReservationItem.getAnchors()) {
            String anchorName = anchor.getAnchorName();
            if (StringUtils.isBlank(anchorName)) {
                anchorName = null;
            }
            if (anchorName != null) {
                anchorNames.add(anchorName);
            }
        }

        int anchorCount;
        // A positive count from the item wins.
        if (liveReservationItem.getAnchorCount() > 0) {
            anchorCount = liveReservationItem.getAnchorCount();
        } else {
            // Fall back to the number of anchors with distinct live ids.
            HashSet<Object> seenLiveIds = new HashSet<>();
            // Only the first anchor for each live id is kept. For example, live ids 5, 5 and 9
            // give a count of 2.
            List<LiveReservationAnchor> distinctAnchors = new ArrayList<>();
            for (LiveReservationAnchor anchor : (Iterable<LiveReservationAnchor>) liveReservationItem.getAnchors()) {
                if (seenLiveIds.add(anchor.getLiveId())) {
                    distinctAnchors.add(anchor);
                }
            }
            anchorCount = distinctAnchors.size();
        }

        // The status label is always the fixed not-started text, with "-" in the score slot.
        return new MatchItem(liveReservationItem.getCompetitionName(), matchStartTimeText, "未开赛", liveReservationItem.getHomeTeamName(), liveReservationItem.getAwayTeamName(), "-", "", "", "", "", EmptyList.INSTANCE, EmptyList.INSTANCE, "", "", false, str, liveReservationItem.getCompetitionId(), "", "", false, "", liveReservationItem.getMatchTime(), "", liveReservationItem.getHomeTeamLogo(), liveReservationItem.getAwayTeamLogo(), CollectionUtils.toList(CollectionUtils.toMutableSet(anchorAvatars)), CollectionUtils.toList(CollectionUtils.toMutableSet(anchorNames)), anchorCount, liveReservationItem.getSport(), liveReservationItem.getHomeTeamId(), liveReservationItem.getAwayTeamId(), "", "", 0, "", "", "", "", 0, 0, "");
    }

    /**
     * Missing arguments default to 0 or an empty string, so a fragment created without a bundle
     * takes the empty-schedule path.
     */
    @Override
    public void initData() {
        LiveViewModel viewModel = (LiveViewModel) this.getViewModel();
        Bundle arguments = this.getArguments();
        int liveIdArg = 0;
        if (arguments != null) {
            liveIdArg = arguments.getInt("arg_live_id", 0);
        }

        int anchorUidArg = 0;
        Bundle arguments2 = this.getArguments();
        if (arguments2 != null) {
            anchorUidArg = arguments2.getInt("arg_anchor_uid", 0);
        }

        String anchorNameArg = null;
        Bundle arguments3 = this.getArguments();
        if (arguments3 != null) {
            anchorNameArg = arguments3.getString("arg_anchor_name");
        }

        if (anchorNameArg == null) {
            anchorNameArg = "";
        }

        String sportArg = null;
        Bundle arguments4 = this.getArguments();
        if (arguments4 != null) {
            sportArg = arguments4.getString("arg_sport");
        }

        if (sportArg == null) {
            sportArg = "";
        }

        String trimmedAnchorName = StringUtils.trim(anchorNameArg).toString();
        String trimmedSport = StringUtils.trim(sportArg).toString();
        Locale root = Locale.ROOT;

        // Lower-casing with Locale.ROOT keeps the sport key independent of the device language.
        String normalizedSport = MiscUtils.toLowerCaseWith(root, trimmedSport, Locale.ROOT);
        // The live id, anchor uid and trimmed name are joined with colons, and the normalized
        // sport is added at the end. The fetch receives this as its request key.
        String requestKey = MiscUtils.appendAndBuild(new StringBuilder().append(liveIdArg).append(":").append(anchorUidArg).append(":").append(trimmedAnchorName), ":", normalizedSport);
        // A sport on its own is not enough to search.
        boolean hasSearchKeyword = liveIdArg > 0 || anchorUidArg > 0 || !StringUtils.isBlank(trimmedAnchorName);
        if (!hasSearchKeyword) {
            // The cache is set to empty too, so a later failed fetch cannot republish an older
            // schedule.
            viewModel.scheduleCache = EmptyList.INSTANCE;
            viewModel.scheduleData.setValue(viewModel.scheduleCache);
            return;
        }

        int liveId = liveIdArg;
        int anchorUid = anchorUidArg;
        // A failed request republishes the cached schedule.
        viewModel.launch(false, error -> {
            // postValue is used because this callback may run off the main thread.
            viewModel.scheduleData.postValue(viewModel.scheduleCache);
            return Unit.INSTANCE;
        }, (scope, continuation) -> AnchorScheduleFetcherKt.fetchAnchorSchedule(viewModel, scope, true, requestKey, liveId, anchorUid, trimmedAnchorName, normalizedSport, continuation));
    }

    /**
     * Using the view lifecycle owner removes the observer when the view is destroyed, even if the
     * fragment itself stays.
     */
    @Override
    public void initObserve() {
        LiveViewModel viewModel = (LiveViewModel) this.getViewModel();
        viewModel.scheduleData.observe(this.getViewLifecycleOwner(), new FunctionWrapper(6, new ScheduleItemBinder(this, 0)));
    }

    @Override
    public void initView(FragmentLiveDetailScheduleBinding binding) {
        FragmentLiveDetailScheduleBinding viewBinding = (FragmentLiveDetailScheduleBinding) binding;
        // Item animations are turned off for this list.
        viewBinding.scheduleList.setItemAnimator(null);
        this.adapter.getValue();
    }

    /**
     * When the host screen owns the status bar, this fragment does not configure it.
     */
    @Override
    public boolean shouldConfigureStatusBar() {
        return !this.getResources().getBoolean(com.dorvetor.qytyxm.R.bool.live_detail_host_owns_status_bar);
    }
}
