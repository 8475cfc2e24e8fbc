package unnamed

import android.view.View
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.MatchAlarmScheduler
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.tybase.cache.UserCache

/**
 * The schedule tab's reserve pill: toggles the match's reservation and its reminder, redraws the pill and, for a
 * signed-in user, books or cancels it on the server as the live tab's reserve does.
 */
class ReserveClickHandler(
    private val followItem: MatchItem,
    private val sport: MatchSport,
    private val fragment: LiveDetailScheduleFragment,
    private val item: LiveReservationItem,
    private val binding: ItemLiveAnchorScheduleBinding,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Matches without an id are ignored.
        if (followItem.matchId.isEmpty()) return
        val reserved = MatchFollowStore.toggleReservation(sport, followItem.matchId, followItem)
        if (reserved) MatchAlarmScheduler.scheduleMatchReminder(view.context, sport, followItem)
        else MatchAlarmScheduler.cancelMatchReminder(view.context, sport, followItem.matchId)
        LiveDetailScheduleFragment.updateReservationState(binding, fragment, reserved)
        if (MiscUtils.isLoggedIn(UserCache.Companion)) {
            (fragment.viewModel as LiveViewModel).syncReservation(reserved, item.sport, followItem.matchId, item.matchTime)
        }
    }
}
