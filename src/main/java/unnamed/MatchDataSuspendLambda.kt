package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the anchors of a match and publishes them to the view model.
 */
class MatchDataSuspendLambda(
    private val viewModel: FootballDetailViewModel,
    private val matchId: String,
    private val sport: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Publishes the anchor list fetched for this match and sport to detailItems.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.detailItems
        state.postValue(MatchAnchorRepository.getMatchAnchors(matchId, sport))
    }
}
