/*
 * Loads the live-status matches for one day, sending basketball to the view model's basketball
 * loader and every other sport to its football loader.
 */
package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

class MatchListFetchTask(
    private val sport: MatchSport,
    private val viewModel: MatchListViewModel,
    private val day: Int
) {
    suspend fun run(): List<MatchItem> {
        val status = MatchScene.LIVE
        return if (sport == MatchSport.BASKETBALL) {
            viewModel.loadBasketballMatches(status, day)
        } else {
            viewModel.loadFootballMatches(status, day)
        }
    }
}
