/*
 * Waits for the view model's refresh, then fetches the live item for liveId from the current
 * host's /api/live/view endpoint. It publishes the result to liveItemState, with null when there
 * is no response.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchLiveItemAction(viewModel: LiveViewModel, liveId: Int) {
    viewModel.awaitRefresh(false)
    val cached = LiveViewModel.CACHE
    val url = MiscUtils.concatThree(
        HostManager.getCurrentHost(),
        "/api",
        "/live/view"
    )
    val params = AnchorUidRequestParams(liveId, 12)
    // The fresh SupervisorJob detaches this request from the scope's job, so a failure does not
    // cancel the scope; await rethrows it here instead.
    val response = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        getLiveItem(url, null, params)
    }).await()
    // Items hidden by the World Cup visibility rules are published as null
    viewModel.liveItemState.value = if (response != null && !WorldCupVisibilityStore.INSTANCE.shouldHide(response)) response else null
}
