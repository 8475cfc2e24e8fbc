/*
 * Loads every candidate match concurrently in the caller's scope, one async per id, waits for all,
 * then combines them with mergeResults.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.fetchCandidates(
    candidateIds: List<String>,
    repository: MatchListViewModel,
    sportParam: String
): Any {
    val results = candidateIds.map { candidateId ->
        async { loadMatch(candidateId, repository, sportParam) }
    }.awaitAll()
    return mergeResults(results)
}
