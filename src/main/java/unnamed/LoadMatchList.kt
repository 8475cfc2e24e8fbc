/*
 * Loads match rows for a scene, sport and date, marks live anchors on them, then hands them to
 * applyResult with the query and version.
 */
package unnamed

import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

suspend fun MatchListViewModel.loadMatchList(
    scene: MatchScene, sport: MatchSport, query: MatchQuery, version: Long, dateIndex: Int,
) {
    // Each specific scene loads by date index; only ALL builds a page from the query and version.
    val rows = if (scene != MatchScene.ALL) {
        // Every sport other than basketball takes the football loader.
        if (sport == MatchSport.BASKETBALL) loadBasketballMatches(scene, dateIndex)
        else loadFootballMatches(scene, dateIndex)
    } else {
        buildPage(sport, true, query, version)
    }
    applyResult(attachLiveAnchors(rows, sport), query, version)
}
