/*
 * Click handler for the reserve button on a live-reservation list item, built with everything it
 * needs so it can run after the item is bound. Unless told to skip, it flips the match's
 * reservation in the follow store and logs the change. It then schedules or cancels the reminder,
 * redraws the button from the new state and shows a toast. For logged-in users, the change is also
 * synced through the fragment's view model.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.TextView;

import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.MatchAlarmScheduler;
import com.dorvetor.qyty.data.MatchFollowStore;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MatchSport;
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.utils.AppExtKt;

public final class ReservationToggleLambda implements Function1 {
    /**
     * When true, the click does nothing at all: no toggle, tracking or toast.
     */
    public final boolean skipToggle;
    public final MatchSport sport;
    public final MatchItem matchItem;
    public final LiveReservationItem liveItem;
    public final AnchorLiveCategoryFragment fragment;
    public final ItemLiveReservationBinding binding;

    public ReservationToggleLambda(boolean z, MatchSport matchSport, MatchItem matchItem, LiveReservationItem liveReservationItem, AnchorLiveCategoryFragment anchorLiveCategoryFragment, ItemLiveReservationBinding itemLiveReservationBinding) {
        this.skipToggle = z;
        this.sport = matchSport;
        this.matchItem = matchItem;
        this.liveItem = liveReservationItem;
        this.fragment = anchorLiveCategoryFragment;
        this.binding = itemLiveReservationBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        ((TextView) obj).getClass();
        // Everything below runs only when skipToggle is false.
        if (!this.skipToggle) {
            MatchFollowStore matchFollowStore = MatchFollowStore.INSTANCE;
            MatchItem matchItem = this.matchItem;
            String matchId = matchItem.getMatchId();
            MatchSport matchSport = this.sport;
            // Returns the new state: true after reserving, false after cancelling.
            boolean toggleReservation = matchFollowStore.toggleReservation(matchSport, matchId, matchItem);
            LiveReservationItem liveReservationItem = this.liveItem;
            // The sport label comes from the list item, not from the sport field, so any item that
            // is not football is tracked as "basketball".
            TrackingEvents.trackReservation("AnchorLiveFragment", "live_reservation", liveReservationItem.isFootball() ? "football" : "basketball", matchItem, toggleReservation, toggleReservation ? "reserve" : "cancel_reservation");
            AnchorLiveCategoryFragment anchorLiveCategoryFragment2 = this.fragment;
            if (toggleReservation) {
                MatchAlarmScheduler matchAlarmScheduler = MatchAlarmScheduler.INSTANCE;
                // requireContext throws if the fragment is detached, so this handler must run
                // while the fragment is attached.
                Context requireContext = anchorLiveCategoryFragment2.requireContext();
                requireContext.getClass();
                matchAlarmScheduler.scheduleMatchReminder(requireContext, matchSport, matchItem);
                Context requireContext2 = anchorLiveCategoryFragment2.requireContext();
                requireContext2.getClass();
                MatchFollowPrompt.INSTANCE.showLoginPrompt(requireContext2, "live_category_reservation");
                Context requireContext3 = anchorLiveCategoryFragment2.requireContext();
                requireContext3.getClass();
                if (new NotificationChecker(requireContext3).notificationManager.areNotificationsEnabled()) {
                    TrackingEvents.trackNotificationsEnabled(requireContext3, "reservation");
                }
            } else {
                MatchAlarmScheduler matchAlarmScheduler2 = MatchAlarmScheduler.INSTANCE;
                Context requireContext4 = anchorLiveCategoryFragment2.requireContext();
                requireContext4.getClass();
                matchAlarmScheduler2.cancelMatchReminder(requireContext4, matchSport, matchItem.getMatchId());
            }
            ItemLiveReservationBinding itemLiveReservationBinding = this.binding;
            // The button is redrawn from the toggle result, so it shows the store's new state
            // before any sync.
            AnchorLiveCategoryFragment.bindReservationStatus(itemLiveReservationBinding, anchorLiveCategoryFragment2, toggleReservation);
            AppExtKt.showToast(toggleReservation ? ResultUtils.getString(R.string.anchorlivefragment_reservation_success_hint) : ResultUtils.getString(R.string.myreservationactivity_code_text_1));
            // The sport string and match time for the sync come from the list item, while the
            // match id comes from the match.
            String sport = liveReservationItem.getSport();
            String matchId2 = matchItem.getMatchId();
            long matchTime = liveReservationItem.getMatchTime();
            // Guests skip the sync, but the store, reminder and button changes above still apply.
            if (MiscUtils.isLoggedIn(UserCache.Companion)) {
                ((LiveViewModel) anchorLiveCategoryFragment2.getViewModel()).syncReservation(toggleReservation, sport, matchId2, matchTime);
            }
        }
        return UnitValue.INSTANCE;
    }
}
