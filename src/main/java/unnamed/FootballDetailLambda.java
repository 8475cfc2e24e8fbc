/*
 * Holds the click handlers and data observers of a football match detail screen in one function
 * object; the kind field chooses which body runs on invoke. Tab clicks record a tracking event and
 * then switch the activity's selected tab. The follow-button branch toggles a match reservation,
 * schedules or cancels its reminder and, for a logged-in user, syncs the change through the view
 * model. Observer branches copy parsed detail, the live-stream list or the loading flag into
 * activity state, then rebind the header, tabs or loading UI. Each branch that completes returns
 * Kotlin Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetor.qyty.data.FootballDetailParsed;
import com.dorvetor.qyty.data.MatchAlarmScheduler;
import com.dorvetor.qyty.data.MatchFollowStore;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MatchSport;
import com.dorvetor.qyty.data.WorldCupVisibilityStore;
import com.dorvetor.qyty.databinding.ActivityFootballDetailBinding;
import com.dorvetor.qyty.ui.event.FootballDetailActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FootballDetailLambda implements Function1 {
    /**
     * Branch selector: 0 is the lineup tab, 1 and 4 the live tab, 2 the back button, 3 the follow
     * toggle, 5 parsed detail, 6 the live list, 7 the loading flag, and any other value the
     * situation tab.
     */
    public final int kind;
    /**
     * The activity whose state every branch reads or writes.
     */
    public final FootballDetailActivity activity;

    public FootballDetailLambda(FootballDetailActivity footballDetailActivity, int i) {
        this.kind = i;
        this.activity = footballDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MatchTab footballDetailTab = MatchTab.LIVE;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        final FootballDetailActivity footballDetailActivity = this.activity;
        switch (i) {
            case 0:
                TextView it = (TextView) obj;
                int i2 = FootballDetailActivity.DEFAULT_STATE;
                // Null check on the clicked view, which is otherwise unused.
                it.getClass();
                // Clicks on the lineup tab are ignored until lineup data is known to exist (see
                // kind 5).
                if (footballDetailActivity.hasLineup) {
                    String lowerCase = "LINEUP".toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    MatchItem matchItem = footballDetailActivity.matchItem;
                    // matchItem is a late-initialized property. Reading it before it is set throws
                    // Kotlin's uninitialized-property exception instead of tracking with null.
                    if (matchItem != null) {
                        TrackingEvents.trackTabClick("FootballDetailActivity", lowerCase, matchItem, false);
                        footballDetailActivity.selectTab(MatchTab.LINEUP, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("matchItem");
                        throw null;
                    }
                }
                return unitValue;
            case 1:
                TextView it2 = (TextView) obj;
                int i3 = FootballDetailActivity.DEFAULT_STATE;
                it2.getClass();
                // The live tab responds only when hasLive has been set by the live-list observer
                // (kind 6).
                if (footballDetailActivity.hasLive) {
                    String lowerCase2 = "LIVE".toLowerCase(Locale.ROOT);
                    lowerCase2.getClass();
                    MatchItem matchItem2 = footballDetailActivity.matchItem;
                    if (matchItem2 != null) {
                        TrackingEvents.trackTabClick("FootballDetailActivity", lowerCase2, matchItem2, false);
                        footballDetailActivity.selectTab(footballDetailTab, true);
                        return unitValue;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("matchItem");
                    throw null;
                }
                return unitValue;
            case 2:
                ImageView it3 = (ImageView) obj;
                int i4 = FootballDetailActivity.DEFAULT_STATE;
                it3.getClass();
                // Goes through the back dispatcher so that any registered back callbacks get the
                // event first.
                footballDetailActivity.getOnBackPressedDispatcher().onBackPressed();
                return unitValue;
            case 3:
                TextView it4 = (TextView) obj;
                int i5 = FootballDetailActivity.DEFAULT_STATE;
                it4.getClass();
                // Works on the match built by buildMergedMatch rather than on the matchItem field
                // directly.
                MatchItem buildMergedMatch = footballDetailActivity.buildMergedMatch();
                WorldCupVisibilityStore worldCupVisibilityStore = WorldCupVisibilityStore.INSTANCE;
                MatchSport matchSport = MatchSport.FOOTBALL;
                // A match that the visibility store says to hide is left untouched, and the click
                // does nothing.
                if (worldCupVisibilityStore.shouldHide(matchSport, buildMergedMatch)) {
                    return unitValue;
                }
                MatchFollowStore matchFollowStore = MatchFollowStore.INSTANCE;
                // Toggling is allowed when the match is already reserved, so a reservation can
                // always be cancelled, or when the match is followable. Otherwise the click is
                // ignored.
                if (matchFollowStore.isReserved(matchSport, buildMergedMatch.getMatchId()) || FootballDetailActivity.isFollowable(buildMergedMatch)) {
                    boolean toggleReservation = matchFollowStore.toggleReservation(matchSport, buildMergedMatch.getMatchId(), buildMergedMatch);
                    // The toggle returns the new state. True means the match is now reserved and
                    // is logged as "reserve"; false is logged as "cancel_reservation".
                    TrackingEvents.trackReservation("FootballDetailActivity", "football_detail", "football", buildMergedMatch, toggleReservation, toggleReservation ? "reserve" : "cancel_reservation");
                    if (toggleReservation) {
                        MatchAlarmScheduler matchAlarmScheduler = MatchAlarmScheduler.INSTANCE;
                        // The activity itself serves as the Context here.
                        Context requireContext = footballDetailActivity;
                        matchAlarmScheduler.scheduleMatchReminder(requireContext, matchSport, buildMergedMatch);
                        MatchFollowPrompt.showLoginPrompt(footballDetailActivity, "football_match_reservation");
                        // The notifications-enabled event is tracked only after a reserve, and
                        // only when the system reports that notifications are allowed.
                        if (new NotificationChecker(requireContext).notificationManager.areNotificationsEnabled()) {
                            TrackingEvents.trackNotificationsEnabled(requireContext, "reservation");
                        }
                    } else {
                        MatchAlarmScheduler matchAlarmScheduler2 = MatchAlarmScheduler.INSTANCE;
                        Context requireContext2 = footballDetailActivity;
                        matchAlarmScheduler2.cancelMatchReminder(requireContext2, matchSport, buildMergedMatch.getMatchId());
                    }
                    // The view model is read from the activity for the server sync below.
                    FootballDetailViewModel footballDetailViewModel = (FootballDetailViewModel) footballDetailActivity.getViewModel();
                    String matchId = buildMergedMatch.getMatchId();
                    long matchTimestamp = buildMergedMatch.getMatchTimestamp();
                    footballDetailViewModel.getClass();
                    matchId.getClass();
                    // The server sync needs a logged-in user and a non-blank match id; otherwise
                    // no sync is launched.
                    if (MiscUtils.isLoggedIn(UserCache.Companion) && !StringUtils.isBlank(matchId)) {
                        // Runs the toggle task in the view model with the new state, the
                        // "football" label, the match id and the match timestamp.
                        footballDetailViewModel.launch(false, new LaunchErrorHandler(13), (scope, completion) -> ReservationToggleTaskKt.ReservationToggleTask(toggleReservation, "football", matchId, matchTimestamp, (Continuation) completion));
                    }
                    // The button and toast are updated whether or not the sync was launched.
                    footballDetailActivity.updateFollowButton();
                    AppExtKt.showToast(toggleReservation ? ResultUtils.getString(R.string.anchorlivefragment_reservation_success_hint) : ResultUtils.getString(R.string.myreservationactivity_code_text_1));
                    return unitValue;
                }
                return unitValue;
            case 4:
                TextView it5 = (TextView) obj;
                int i6 = FootballDetailActivity.DEFAULT_STATE;
                it5.getClass();
                // Same behaviour as kind 1, wired to a second live-tab view.
                if (footballDetailActivity.hasLive) {
                    String lowerCase3 = "LIVE".toLowerCase(Locale.ROOT);
                    lowerCase3.getClass();
                    MatchItem matchItem3 = footballDetailActivity.matchItem;
                    if (matchItem3 != null) {
                        TrackingEvents.trackTabClick("FootballDetailActivity", lowerCase3, matchItem3, false);
                        footballDetailActivity.selectTab(footballDetailTab, true);
                        return unitValue;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("matchItem");
                    throw null;
                }
                return unitValue;
            case 5:
                FootballDetailParsed footballDetailParsed = (FootballDetailParsed) obj;
                int i7 = FootballDetailActivity.DEFAULT_STATE;
                // A null parse result leaves all state unchanged.
                if (footballDetailParsed != null) {
                    footballDetailActivity.localData = footballDetailParsed.getLocalData();
                    // hasLineup only ever turns on. Once true it stays true, even if a later parse
                    // reports no lineup.
                    footballDetailActivity.hasLineup = footballDetailActivity.hasLineup || footballDetailParsed.getHasLineup();
                    footballDetailActivity.bindHeader();
                    footballDetailActivity.refreshTabs(true);
                    return unitValue;
                }
                return unitValue;
            case 6:
                Collection collection = (List) obj;
                int i8 = FootballDetailActivity.DEFAULT_STATE;
                // For example, a non-empty list with the RegionFlags check passing gives hasLive
                // true. A null list counts as empty, so it gives false.
                footballDetailActivity.hasLive = RegionFlags.isXiaomiYouthAllowed() && !(collection != null ? collection : EmptyList.INSTANCE).isEmpty();
                ((ActivityFootballDetailBinding) footballDetailActivity.getBinding()).headerVideo.setVisibility(footballDetailActivity.hasLive ? 0 : 8);
                // Tabs are refreshed after hasLive changes, so the live tab follows the header
                // video's visibility.
                footballDetailActivity.refreshTabs(true);
                return unitValue;
            case 7:
                Boolean bool = (Boolean) obj;
                int i9 = FootballDetailActivity.DEFAULT_STATE;
                // areEqual treats null as not TRUE, so a null flag hides the loading indicator.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    footballDetailActivity.showLoadingFore();
                    return unitValue;
                }
                footballDetailActivity.hideLoading();
                footballDetailActivity.applyImmersionBar();
                return unitValue;
            // Any kind not listed above handles the situation tab. Unlike the lineup and live
            // tabs, it has no availability flag and always switches.
            default:
                TextView it6 = (TextView) obj;
                int i10 = FootballDetailActivity.DEFAULT_STATE;
                it6.getClass();
                String lowerCase4 = "SITUATION".toLowerCase(Locale.ROOT);
                lowerCase4.getClass();
                MatchItem matchItem4 = footballDetailActivity.matchItem;
                if (matchItem4 != null) {
                    TrackingEvents.trackTabClick("FootballDetailActivity", lowerCase4, matchItem4, false);
                    footballDetailActivity.selectTab(MatchTab.SITUATION, true);
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("matchItem");
                throw null;
        }
    }
}
