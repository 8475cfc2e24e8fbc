/*
 * Loads one page of matches for a query by choosing the basketball or football loader from the
 * sport, then attaching live anchors to the result. The decorated list, the query and the version
 * are then passed to the view model's applyResult.
 */
package unnamed

import com.dorvetor.qyty.data.MatchSport

internal class MatchListLoader(
    private val query: MatchQuery,
    private val version: Long,
    private val viewModel: MatchListViewModel,
) {
    suspend fun load() {
        val items = if (query.sport == MatchSport.BASKETBALL) {
            viewModel.loadBasketballMatches(query.scene, query.page)
        } else {
            viewModel.loadFootballMatches(query.scene, query.page)
        }
        val decoratedItems = viewModel.attachLiveAnchors(items, query.sport)
        viewModel.applyResult(decoratedItems, query, version)
    }
}
