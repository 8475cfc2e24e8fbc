/*
 * Loads pages -1 and 0 for the sport at the same time, waits for both, then stores qualifying
 * items in the caller's fallbackMap by matchId.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchMatchItemsTask(
    private val sport: MatchSport,
    private val viewModel: MatchListViewModel,
    private val fallbackMap: MutableMap<String, MatchItem>,
) {
    suspend fun CoroutineScope.run() {
        intArrayOf(-1, 0).map { page ->
            async {
                sport.loadPage(viewModel, page)
            }
        }.awaitAll().forEach { items ->
            items.forEach { item ->
                val matchId = item.matchId
                // Items need x0() false on their id and a starting-soon check; a repeated id keeps
                // the item from page 0.
                if (matchId.x0().not() && viewModel.isStartingSoon(item, sport)) {
                    fallbackMap[matchId] = item
                }
            }
        }
    }
}
