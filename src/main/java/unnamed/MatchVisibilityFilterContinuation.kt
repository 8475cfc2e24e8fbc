/*
 * Returns a pair of date-headed lists: the first from every enriched match, the second from only
 * the matches WorldCupVisibilityStore does not hide.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.WorldCupVisibilityStore

private suspend fun HotMatchViewModel.filterVisibleMatches(
        enriched: List<MatchItem>
    ): kotlin.Pair<List<Any>, List<Any>> {
        // Filter matches: remove those the visibility store hides
        val visibleMatches = enriched.filter { m ->
            !WorldCupVisibilityStore.INSTANCE.shouldHide(m)
        }
        return Pair(HotMatchViewModel.withDateHeaders(enriched), HotMatchViewModel.withDateHeaders(visibleMatches))
    }
