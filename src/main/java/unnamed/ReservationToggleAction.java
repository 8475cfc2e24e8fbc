/*
 * Row action for a live-anchor schedule item that toggles the reservation of a match and keeps
 * related state in step. The follow store's toggle result picks the new state. A match reminder is
 * then scheduled or cancelled to match. After that the row's status is rebound, and the view
 * holder's scope function receives the reservation and the new state. The view argument is not
 * read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.MatchAlarmScheduler;
import com.dorvetor.qyty.data.MatchFollowStore;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MatchSport;
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding;

public final class ReservationToggleAction implements Function1 {

    public final MatchItem match;

    public final MatchSport sport;

    public final Context context;

    public final ScheduleViewHolder viewHolder;

    public final LiveReservationItem reservation;

    public final ItemLiveAnchorScheduleBinding binding;

    public ReservationToggleAction(MatchItem matchItem, MatchSport matchSport, Context context, ScheduleViewHolder scheduleViewHolder, LiveReservationItem liveReservationItem, ItemLiveAnchorScheduleBinding itemLiveAnchorScheduleBinding) {
        this.match = matchItem;
        this.sport = matchSport;
        this.context = context;
        this.viewHolder = scheduleViewHolder;
        this.reservation = liveReservationItem;
        this.binding = itemLiveAnchorScheduleBinding;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object view) {
        MatchItem matchItem = this.match;
        // With an empty match id nothing is toggled, scheduled or rebound. The function still
        // returns UnitValue.INSTANCE.
        if (StringUtils.isEmpty(matchItem.getMatchId())) {
            return UnitValue.INSTANCE;
        }
        MatchFollowStore matchFollowStore = MatchFollowStore.INSTANCE;
        String matchId = matchItem.getMatchId();
        MatchSport matchSport = this.sport;
        // This one boolean drives every following step. True schedules a reminder; false cancels
        // it. The same value feeds the status binding and the scope callback.
        boolean toggleReservation = matchFollowStore.toggleReservation(matchSport, matchId, matchItem);
        Context ctx = this.context;
        if (toggleReservation) {
            MatchAlarmScheduler.INSTANCE.scheduleMatchReminder(ctx, matchSport, matchItem);
        } else {
            // Cancelling needs only the match id, while scheduling receives the whole MatchItem.
            MatchAlarmScheduler.INSTANCE.cancelMatchReminder(ctx, matchSport, matchItem.getMatchId());
        }
        ScheduleViewHolder.bindReservationStatus(this.binding, ctx, toggleReservation);
        // Runs after the row is rebound, passing the reservation and the boxed new state.
        this.viewHolder.scope.invoke(this.reservation, Boolean.valueOf(toggleReservation));
        return UnitValue.INSTANCE;
    }
}
