package unnamed

import com.dorvetor.qyty.data.MatchItem

/**
 * One parsed schedule row: its round header, the row itself, and the group, round and match time
 * it is sorted by.
 */
data class ScheduleEntry(
    val header: String,
    val item: MatchItem,
    val groupOrder: Int,
    val roundOrder: Int,
    val matchTime: Long,
)
