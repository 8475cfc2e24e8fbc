/*
 * Picks the basketball loader for basketball and the football loader for every other sport, both
 * with scene ALL.
 */
package unnamed

import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

suspend fun MatchListViewModel.loadMatchList(sport: MatchSport, day: Int): List<*> {
    return if (sport == MatchSport.BASKETBALL)
        loadBasketballMatches(MatchScene.ALL, day)
    else
        loadFootballMatches(MatchScene.ALL, day)
}
