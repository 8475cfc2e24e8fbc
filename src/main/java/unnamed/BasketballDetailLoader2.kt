/*
 * Loads live basketball detail for one match id: it fetches JSON from the current host, parses it
 * off the main thread, fills in missing players, then posts the result to the view model's
 * eventsData.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

class BasketballDetailLoader2(
    private val matchId: String,
    private val viewModel: BasketballMatchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = AppUtils.concatThreeStrings(MiscUtils.concatThree(HostManager.currentHost, "/sport/v5", "/basketball/match/live"), "?id=", matchId)
        val json = scope.Get<JsonElement>(url).await()
        // Parsing runs on Default, and a null result ends the load without posting anything.
        val detail = withContext(Dispatchers.Default) { BasketballDetailParseCoroutine(viewModel, json)() } ?: return
        val withPlayers = BasketballMatchViewModel.fillMissingPlayers(viewModel, detail) ?: return
        viewModel.eventsData.postValue(withPlayers)
    }
}
