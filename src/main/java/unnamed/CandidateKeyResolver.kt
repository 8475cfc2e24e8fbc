/*
 * Starts one concurrent fetch per candidate key within the calling scope, waits for all of them,
 * and returns the non-null results in input order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Resolves every candidate key concurrently and keeps the non-null results.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "NewApi", "RedundantIf", "ProtectedInFinal", "RemoveEmptyParenthesesFromLambdaCall", "RemoveCurlyBracesFromTemplate")
private suspend fun CoroutineScope.candidateKeyResolver(
    candidateKeys: List<CandidateKey>,
    source: CandidateKeySource,
): List<Any> {
    // Every async is started before any is awaited, so the fetches overlap, and awaitAll fails as
    // soon as any one of them fails.
    val results = candidateKeys.map { candidateKey ->
        async { candidateKeyFetch(candidateKey, source) }
    }.awaitAll()
    // An empty key list gives an empty result.
    return results.filterNotNull()
}
