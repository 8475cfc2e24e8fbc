/*
 * Handles clicks for one reservation row in the message center. Kind 0 shows a confirm dialog
 * whose callback opens the row's reservation or highlight. Any other kind logs the row and opens
 * its match detail page.
 */
package unnamed

import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.view.CommonDialogShowUtils

/**
 * Callbacks wired by [MineMessageCenterActivity] for a [ReservationRow]; [kind] selects the branch.
 */
class MineMessageClickHandler(
    private val activity: MineMessageCenterActivity,
    private val row: ReservationRow,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The dialog's two texts come from string resources, and the callback passes this row
            // on.
            0 -> { CommonDialogShowUtils.showConfirmDialog(
                                        activity,
                                        activity.getString(R.string.myreservationactivity_code_text_2),
                                        activity.getString(R.string.myreservationactivity_code_text_3),
                                        { MineMessageCenterActivity.openMatchReservationOrHighlight(activity, row) }) }
            else -> { TrackingEvents.trackMineMessage("MineMessageCenterActivity", "mine_message_center", if (row.sport == MatchSport.BASKETBALL) "basketball" else "football", row.item)
                // Only MatchSport.FOOTBALL opens the football detail, and every other sport opens
                // the basketball detail.
                if (row.sport == MatchSport.FOOTBALL) {
                    FootballDetailActivity.open(activity, row.item)
                } else {
                    BasketballDetailActivity.start(activity, row.item)
                } }
        }
    }
}
