/*
 * Fetches one football team's data by id and stores it in two places: the shared basicCache under
 * cacheKey and the view model's teamBasicUi.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

class LoadFootballTeamJob(
    private val teamId: Int,
    private val viewModel: SportsDataViewModel,
    private val cacheKey: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val teamUrl = HostManager.currentHost + "/api" + "/data/football/team" + "/" + teamId
        val response: JsonElement = scope.Get<JsonElement>(teamUrl).await()
        // The cache is written before the UI value; a failed request throws from await and updates
        // neither.
        SportsDataViewModel.basicCache[cacheKey] = response
        viewModel.teamBasicUi.value = response
    }
}
