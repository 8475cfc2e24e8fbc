package unnamed

/**
 * Loads the matches of one entry while holding a permit of the view model's request limiter.
 */
class MatchLoadCoroutine(
    private val matchId: String,
    private val viewModel: MatchListViewModel,
    private val sportParam: String,
) {
    suspend fun run(): wc1<String, List<*>> {
        viewModel.requestLimiter.acquire()
        try {
            val live = MatchListViewModel.getMatchesCached(viewModel, matchId, sportParam)
            return wc1(matchId, live)
        } finally {
            // Releasing in finally returns the permit even when the fetch throws or is cancelled.
            viewModel.requestLimiter.release()
        }
    }
}
