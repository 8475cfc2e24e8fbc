/*
 * Stores the anchors fetched for matchId and sport in statsData.
 */
package unnamed

suspend fun BasketballMatchViewModel.loadMatchData(matchId: String, sport: String) {
    statsData.value = MatchAnchorRepository.getMatchAnchors(matchId, sport)
}
