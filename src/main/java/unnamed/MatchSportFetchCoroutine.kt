/*
 * Builds one sport's match page for a request version, attaches live anchors, then applies the
 * result under that version.
 */
package unnamed

private suspend fun MatchListViewModel.fetchAndApplySportPage(
    requestVersion: Long,
    query: MatchQuery
) {
    val rawPage = buildPage(query.sport, false, query, requestVersion)
    val page = attachLiveAnchors(rawPage, query.sport)
    applyResult(page, query, requestVersion)
}
