/*
 * Loads the followed-match list for a day, using basketball loading for BASKETBALL and football
 * loading for every other sport.
 */
package unnamed

import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

internal suspend fun MatchListViewModel.loadMatchListCoroutine(sport: MatchSport, day: Int): List<*> {
    return if (sport == MatchSport.BASKETBALL) {
        loadBasketballMatches(MatchScene.FOLLOW, day)
    } else {
        loadFootballMatches(MatchScene.FOLLOW, day)
    }
}
