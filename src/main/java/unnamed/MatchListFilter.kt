package unnamed

import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.ui.event.BasketballSceneFragment
import com.dorvetor.qyty.ui.event.FootballSceneFragment

/** A match's status group as its sport's scene list sorts it; 0 is live, 1 not started, 2 finished. */
object MatchListFilter {
    @JvmStatic
    fun statusOf(sport: MatchSport, item: MatchItem): Int =
        if (sport == MatchSport.FOOTBALL) FootballSceneFragment.getStatusCategory(item) else BasketballSceneFragment.statusGroup(item)
}
