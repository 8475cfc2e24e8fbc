/*
 * Callback for the world cup web screen whose kind, fixed at construction, selects the action.
 * Kind 0 opens football match detail for a MatchItem, kind 1 opens team detail for a
 * WorldCupNativeTeam, and any other kind casts its argument to an image view and navigates back. A
 * null item, a blank match id or a team id of zero or less ends the call without any action. Every
 * path returns Kotlin Unit, since Function1 must return a value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.WorldCupNativeTeam;
import com.dorvetor.qyty.ui.WorldCupWebActivity;
import com.dorvetor.qyty.ui.database.TeamDetailActivity;
import com.dorvetor.qyty.ui.event.FootballDetailActivity;

public final class WorldCupActionHandler implements Function1 {
    public final int kind;
    public final WorldCupWebActivity activity;

    public WorldCupActionHandler(WorldCupWebActivity worldCupWebActivity, int i) {
        this.kind = i;
        this.activity = worldCupWebActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        WorldCupWebActivity worldCupWebActivity = this.activity;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                MatchItem matchItem = (MatchItem) obj;
                int matchFlags = WorldCupWebActivity.NO_FLAGS;
                if (matchItem == null) {
                    return unitValue;
                }
                // Items whose match id is blank are dropped before the detail screen is started.
                if (StringUtils.isBlank(matchItem.getMatchId())) {
                    return unitValue;
                }
                int detailFlags = FootballDetailActivity.NO_FLAGS;
                FootballDetailActivity.Companion.start(worldCupWebActivity, matchItem);
                return unitValue;
            case 1:
                WorldCupNativeTeam worldCupNativeTeam = (WorldCupNativeTeam) obj;
                int teamFlags = WorldCupWebActivity.NO_FLAGS;
                if (worldCupNativeTeam == null) {
                    return unitValue;
                }
                // Ids of 0 or below are rejected; for example, a team with id 0 never opens the
                // detail screen.
                if (worldCupNativeTeam.getTeamId() <= 0) {
                    return unitValue;
                }
                int teamDetailFlags = TeamDetailActivity.NO_FLAGS;
                int teamId = worldCupNativeTeam.getTeamId();
                String teamName = worldCupNativeTeam.getTeamName();
                String teamLogo = worldCupNativeTeam.getTeamLogo();
                String sport = worldCupNativeTeam.getSport();
                // When StringUtils.isBlank reports the sport as blank, football is passed instead.
                if (StringUtils.isBlank(sport)) {
                    sport = "football";
                }
                // Name, logo and competition id are passed through unchecked; only the id and
                // sport are checked above.
                ProtoMessage2.startTeamDetail(worldCupWebActivity, teamId, teamName, teamLogo, sport, worldCupNativeTeam.getCompetitionId());
                return unitValue;
            default:
                AppCompatImageView appCompatImageView = (AppCompatImageView) obj;
                int backFlags = WorldCupWebActivity.NO_FLAGS;
                worldCupWebActivity.navigateBack();
                return unitValue;
        }
    }
}
