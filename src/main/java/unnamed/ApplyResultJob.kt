/*
 * Takes a copy of the first newEnd paged matches, attaches live anchors, applies them under
 * version, and clears loadingMore even on failure.
 */
package unnamed

internal suspend fun MatchListViewModel.applyResultJob(newEnd: Int, query: MatchQuery, version: Long) {
    try {
        val pageItems = pagedMatches.subList(0, newEnd).toList()
        applyResult(attachLiveAnchors(pageItems, query.sport), query, version)
    } finally {
        loadingMore = false
    }
}
