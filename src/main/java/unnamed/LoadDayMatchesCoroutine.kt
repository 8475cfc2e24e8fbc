/*
 * Loads matches for the given day with the ALL scene, using the basketball loader for basketball
 * and the football loader for any other sport.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

suspend fun LoadDayMatchesCoroutine(sport: MatchSport, viewModel: MatchListViewModel, day: Int): List<MatchItem> {
    return if (sport == MatchSport.BASKETBALL)
        viewModel.loadBasketballMatches(MatchScene.ALL, day)
    else
        viewModel.loadFootballMatches(MatchScene.ALL, day)
}
