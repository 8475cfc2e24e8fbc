package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvetor.qyty.ui.event.FootballDetailContentFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity

/**
 * The match a live room shows in its match and lineup tabs (the room's chatTabHolder), and the match its stats
 * tracker reports. The match tabs show only for a match with an id and a sport.
 */
class MatchInfo(private val room: LiveDetailActivity) {
    @JvmField var matchId = 0
    @JvmField var sport = ""
    @JvmField var matchStatusId = 0
    @JvmField var homeTeam = ""
    @JvmField var awayTeam = ""
    @JvmField var chatEnabled = false
    @JvmField var lineupEnabled = false

    var sportName by ::sport
    var homeTeamName by ::homeTeam
    var awayTeamName by ::awayTeam

    /** The embedded match data page: situation for the match tab, lineup for the lineup tab. */
    fun buildFragment(lineup: Boolean, situation: Boolean): Fragment = FootballDetailContentFragment().apply {
        arguments = Bundle().apply {
            putString("extra_match_id", matchId.toString())
            putString("extra_home_team", homeTeam)
            putString("extra_away_team", awayTeam)
            putBoolean("extra_has_lineup", lineup)
            putInt("initial_chip_index", (if (lineup && !situation) MatchTab.LINEUP else MatchTab.SITUATION).getChipIndex())
            putBoolean("hide_top_chips", true)
            putBoolean("embedded", true)
            putInt("anchor_uid", room.anchorId)
        }
    }
}
