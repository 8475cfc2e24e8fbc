/*
 * Routes a reservation click by the runtime type of the first argument, either to a LambdaTask or
 * to a sport-specific detail page.
 */
package unnamed

import android.view.View
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.mine.MyReservationActivity

/** (activity, row) cancels the reservation; (row, activity) opens the match. */
class ReservationClickHandler(val a: Any, val b: Any) : (View) -> Unit {
    override fun invoke(v: View) {
        // LambdaTask case 15 receives the row first and the activity second.
        if (a is MyReservationActivity) { LambdaTask(b, a, 15).invoke(); return }
        // Any other first argument must be a ReservationRow, or the cast throws.
        val row = a as ReservationRow
        // Basketball rows open the basketball page; every other sport falls through to football.
        if (row.sport == MatchSport.BASKETBALL) BasketballDetailActivity.start(b as MyReservationActivity, row.item)
        else FootballDetailActivity.start(b as MyReservationActivity, row.item)
    }
}
