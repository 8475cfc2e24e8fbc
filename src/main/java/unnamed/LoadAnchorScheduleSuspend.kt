/*
 * Fetches up to 50 scheduled matches for an anchor, removes duplicates and publishes them in
 * tabList sorted by match time.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveReservationItem
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SportsNicknameViewModel.loadAnchorScheduleSuspend(anchorUid: Long, anchorName: String) {
    val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/live/anchor-schedule")
    val raw = coroutineScope {
        val deferred: Deferred<List<LiveReservationItem>?> = Get<List<LiveReservationItem>?>(url) { param("anchor_uid", anchorUid); param("anchor_name", anchorName); param("match_id", ""); param("limit", 50) }
        deferred.await()
    }
    // A null response counts as an empty list. Each entry is keyed by its lowercased sport plus
    // its matchId when that is positive, so "Football" with id 12 gives "football:12". Otherwise
    // the key is built from the competition, the teams and the time, and the first entry with a
    // given key is kept.
    val deduped = (raw ?: emptyList()).distinctBy {
        if (it.matchId > 0) "${it.sport.lowercase(Locale.ROOT)}:${it.matchId}"
        else "${it.sport.lowercase(Locale.ROOT)}:${it.competitionName}:${it.homeTeamName}:${it.awayTeamName}:${it.matchTime}"
    }
    tabList.value = (deduped).sortedBy { it.matchTime }
}
