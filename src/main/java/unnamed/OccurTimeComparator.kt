package unnamed

import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.ReservationRow
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.tybase.model.LiveChatMessage

/** Orders items by when they happen; [kind] names the item type. */
class OccurTimeComparator(private val kind: Int, private val target: Any? = null) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        11, 13 -> (o1 as LiveChatMessage).sentTime.compareTo((o2 as LiveChatMessage).sentTime)
        15 -> (o1 as SocialChatMessage).sentTime.compareTo((o2 as SocialChatMessage).sentTime)
        17 -> (o1 as LiveReservationItem).matchTime.compareTo((o2 as LiveReservationItem).matchTime)
        else -> (o1 as ReservationRow).dateKey.compareTo((o2 as ReservationRow).dateKey)
    }
}
