/*
 * Fetches live data for one basketball match by id, parses it on the default dispatcher, fills in
 * missing players from the view model and posts the merged result to the view model's events data.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

internal suspend fun CoroutineScope.BasketballDetailLoader(matchId: String, viewModel: BasketballMatchViewModel) {
    val base = buildUrl(HostManager.getCurrentHost(), "/sport/v5", "/basketball/match/live")
    val url = "$base?id=${matchId}"
    val raw = Get<JsonElement>(url).await()
    // A null parse result ends the load without merging or posting anything.
    val parsed = withContext(Dispatchers.Default) { BasketballDetailParseCoroutine(viewModel, raw)() } ?: return
    val merged = BasketballMatchViewModel.fillMissingPlayers(viewModel, parsed)
    // A null merge is dropped, leaving the events data unchanged.
    if (merged != null) viewModel.eventsData.postValue(merged)
}
