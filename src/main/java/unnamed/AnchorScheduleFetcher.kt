package unnamed

import android.os.SystemClock
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import kotlinx.coroutines.CoroutineScope

/** The schedule fragment's launch block: runs [fetchAnchorSchedule] for its arguments. */
class AnchorScheduleFetcher(
    val viewModel: LiveViewModel,
    val force: Boolean,
    val key: String,
    val liveId: Int,
    val anchorUid: Int,
    val cleanAnchorName: String,
    val cleanSport: String,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        viewModel.fetchAnchorSchedule(p1, force, key, liveId, anchorUid, cleanAnchorName, cleanSport)
}

/**
 * Fetch anchor schedule, then dedup and sort it.
 */
internal suspend fun LiveViewModel.fetchAnchorSchedule(
    scope: CoroutineScope,
    force: Boolean,
    key: String,
    liveId: Int,
    anchorUid: Int,
    cleanAnchorName: String,
    cleanSport: String,
) {
    // Wait for the pending refresh before fetching
    awaitRefresh(force)

    // Loading waits on awaitRefresh first, so a forced refresh completes before this schedule is
    // read.
    val url = "${HostManager.getCurrentHost()}/api/live/anchor-schedule"
    val params = MatchParamsInitializer(liveId, anchorUid, cleanAnchorName, cleanSport)
    // A null response becomes an empty list, so the published reservations are then cleared.
    val list = scope.Get<List<LiveReservationItem>?>(url) { params.invoke(this) }.await() ?: emptyList()

    // Dedup and sort
    val seenKeys = HashSet<String>()
    val unique = ArrayList<LiveReservationItem>()
    for (item in list) {
        // A blank item sport falls back to cleanSport, and the result is lowercased, so "Football"
        // and "football" share a key.
        val platform = (if (item.sport.isBlank()) cleanSport else item.sport).lowercase()
        val keyPrefix = when {
            item.matchId > 0 -> platform
            else -> "$platform:${item.competitionName}:${item.homeTeamName}:${item.awayTeamName}:${item.matchTime}"
        }
        // With a positive matchId the key is platform plus id, e.g. "football:5". Otherwise it is
        // built from competition, teams and time.
        val dedupKey = if (item.matchId > 0) "$keyPrefix:${item.matchId}" else keyPrefix
        // The first item with a given key is kept and later duplicates are dropped.
        if (seenKeys.add(dedupKey)) unique.add(item)
    }
    scheduleCache = unique.sortedWith(OccurTimeComparator(17))

    SystemClock.elapsedRealtime()

    // Hidden items stay in scheduleCache; only the list published to observers is filtered.
    scheduleData.value = scheduleCache.filter { !WorldCupVisibilityStore.INSTANCE.shouldHide(it) }
}
