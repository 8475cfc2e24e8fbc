/*
 * A ViewHolder whose profile-tab binding holds a vertical list of LiveReservationItem rows. Row
 * binding is delegated to DispatchLambda, with this holder passed along. The companion object
 * holds static helpers for reservation rows: one styles the reserve button and one formats
 * second-based timestamps.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.databinding.FragmentUserProfileTabBinding
import com.dorvetor.qyty.databinding.ItemLiveAnchorScheduleBinding
import com.dorvetor.qytyxm.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduleViewHolder(
    val binding: FragmentUserProfileTabBinding,
    @JvmField val scope: ReserveToggleTracker
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val recyclerView = binding.rvPosts
        // This stops the inner list from taking part in nested scrolling with its scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.linear().setup {
            addType<LiveReservationItem>(R.layout.item_live_anchor_schedule)
            // Each row bind builds a DispatchLambda with this holder, so rows can reach the holder
            // and its scope.
            onBind { DispatchLambda(20, this@ScheduleViewHolder).invoke(this) }
        }
    }

    companion object {

        @JvmStatic
        fun bindReservationStatus(binding: ItemLiveAnchorScheduleBinding, context: Context, isReserved: Boolean) {
            val reserveButton: TextView = binding.reserve
            reserveButton.setText(context.getString(if (isReserved)
                R.string.item_my_reservation_text_1
            else
                R.string.item_live_reservation_text_1))
            reserveButton.setBackgroundResource(if (isReserved)
                R.drawable.bg_live_reservation_status_pill_reserved
            else
                R.drawable.bg_live_reservation_status_pill)
            reserveButton.setTextColor(ContextCompat.getColor(context, if (isReserved)
                R.color.live_reservation_status_reserved_text
            else
                android.R.color.white))
        }

        @JvmStatic
        fun formatTime(timestamp: Long, pattern: String, emptyValue: String): String {
            // Zero and negative timestamps are treated as missing and return emptyValue unchanged.
            if (timestamp <= 0L) {
                return emptyValue
            }
            // timestamp is in seconds
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp * 1000L))
        }
    }
}
