/*
 * Loads each listed day offset, here only 0, in its own async call and waits for all of them. It
 * then merges every item into allItems keyed by matchId, so a duplicate id keeps the last item.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.MatchLoader(sport: MatchSport, viewModel: MatchListViewModel, allItems: MutableMap<String, MatchItem>) {
    listOf(0)
        .map { offset ->
            async { LoadDayMatchesCoroutine(sport, viewModel, offset) }
        }.awaitAll()
        .forEach { dayList ->
            dayList.forEach { item ->
                allItems[item.matchId] = item
            }
        }
}
