/*
 * Handles a reservation toggle by launching a ReservationToggleTask on the profile screen's view
 * model with the item's sport, match id and match time.
 */
package unnamed

import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.ui.mine.UserProfileActivity

class ReserveToggleTracker(
    private val activity: UserProfileActivity,
) : Function2<LiveReservationItem, Boolean, Unit> {
    override fun invoke(item: LiveReservationItem, reserved: Boolean) {
        val vm = activity.viewModel as SportsNicknameViewModel
        val matchId = item.matchId
        val sport = item.sport
        // Items without a positive match id or a sport are ignored.
        if (matchId > 0 && !sport.isBlank()) {
            vm.launch(false) { ReservationToggleTask(reserved, item.sport, item.matchId.toString(), item.matchTime) }
        }
    }
}
