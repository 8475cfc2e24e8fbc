/*
 * Runs MatchListFetchTask concurrently for offsets -1 and 0 in the receiver scope. Each returned
 * item with a non-blank matchId that isStartingSoon accepts is then written into the caller's map.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.MatchMergeContinuation(
    sport: MatchSport,
    viewModel: MatchListViewModel,
    merged: MutableMap<String, MatchItem>
) {
    // Fetch both day offsets in parallel
    val collection = ArrayList<Deferred<List<MatchItem>>>()
    for (intValue in listOf(-1, 0)) {
        val deferred = async {
            MatchListFetchTask(sport, viewModel, intValue).run()
        }
        collection.add(deferred)
    }

    // Lists come back in start order, so offset 0 is merged after -1; if either fetch throws,
    // awaitAll throws and nothing is merged.
    val iterable = collection.awaitAll()
    for (list in iterable) {
        for (item in list) {
            if (!StringUtils.isBlank(item.matchId) && MatchListViewModel.isStartingSoon(
                    viewModel,
                    item,
                    sport
                )
            ) {
                // An id present in both lists ends with the offset 0 item, and an existing entry
                // is overwritten.
                merged[item.matchId] = item
            }
        }
    }
}
