/*
 * Loads matches for every listed live day concurrently and merges them into freshMap, keyed by
 * match id.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun liveDays(
    freshMap: MutableMap<String, MatchItem>,
    liveDays: List<Int>,
    sport: MatchSport,
    viewModel: MatchListViewModel
) {
    // Loads every live day in parallel and merges the matches by id
    coroutineScope {
        val deferreds = liveDays.map { day ->
            async {
                LoadDayMatchesCoroutine(sport, viewModel, day)
            }
        }
        // awaitAll keeps the order of liveDays, so a match repeated across days keeps the later
        // day's entry. If any day's load fails, nothing is merged.
        for (items in deferreds.awaitAll()) {
            for (item in items) {
                freshMap[item.matchId] = item
            }
        }
    }
}
