package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

suspend fun CoroutineScope.TeamDataLoader(teamId: Int, cacheKey: String, viewModel: SportsDataViewModel) {
    val base = buildUrl(HostManager.getCurrentHost(), "/api", "/data/basketball/team")
    val url = "$base/$teamId"
    val json = Get<JsonElement>(url).await()
    // Cached under cacheKey before teamBasicUi is updated; a failed request throws before either
    // happens.
    SportsDataViewModel.basicCache.put(cacheKey, json)
    viewModel.teamBasicUi.value = json
}
