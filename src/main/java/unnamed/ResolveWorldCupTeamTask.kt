/*
 * Resolves a World Cup team by name through a POST and publishes the result to the view model.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.WorldCupNativeTeam
import java.net.URLEncoder
import kotlinx.coroutines.coroutineScope

suspend fun ResolveWorldCupTeamTask(name: String, viewModel: MatchViewModel) {
    // Trailing slashes are trimmed so the appended "/api" path has no double slash.
    val base = HostManager.getPrimaryHost().trimEnd('/')
    // Encoding keeps spaces or "&" in the name from breaking the query.
    val encoded = URLEncoder.encode(name, "UTF-8")
    val endpoint = "$base/api/football/worldcup/team/resolve?name=$encoded"
    val team = coroutineScope { Post<WorldCupNativeTeam?>(endpoint).await() }
    // A null team or a non-positive teamId is dropped without posting.
    if (team != null && team.teamId > 0) {
        viewModel.eventLiveData.postValue(team)
    }
}
