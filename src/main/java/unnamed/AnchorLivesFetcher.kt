/*
 * Fetches an anchor's live list from the current host's /api/anchor/lives endpoint, with anchor_id
 * sent as a query parameter; the class writes the result into the view model's stateZ, and the
 * top-level function returns it.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.data.AnchorLiveBrief
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

class AnchorLivesFetcher(
    private val viewModel: SportsNicknameViewModel,
    private val anchorUid: Long
) {
    suspend fun CoroutineScope.fetchLives() {
        val url = HostManager.currentHost + "/api" + "/anchor/lives"
        // Errors reach the caller only through await.
        val deferredRequest = Get<List<AnchorLiveBrief>?>(url) { param("anchor_id", anchorUid) }
        // Suspends until the request completes, and only then sets stateZ.
        viewModel.stateZ.setValue(deferredRequest.await())
    }
}

suspend fun CoroutineScope.fetchAnchorLives(anchorUid: Int): List<AnchorLiveBrief>? {
    val url = buildUrl(HostManager.getCurrentHost(), "/api", "/anchor/lives")
    val deferred = Get<List<AnchorLiveBrief>?>(url) {
        param("anchor_id", anchorUid)
    }
    return deferred.await()
}
