package unnamed

import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport

suspend fun FootballEventsViewModel.loadMatchList(sport: MatchSport, day: Int): List<*> {
    // Only BASKETBALL picks the basketball list; every other sport loads football. The scene is
    // always ALL.
    return if (sport == MatchSport.BASKETBALL)
        loadBasketballList(MatchScene.ALL, day)
    else
        loadFootballList(MatchScene.ALL, day)
}
