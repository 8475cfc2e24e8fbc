/*
 * Builds a coroutine that waits for a non-forced refresh, then fetches the live view for liveId
 * from the current host. The result is published to liveItemState. The request runs under its own
 * SupervisorJob, so its failure does not cancel the calling scope; it surfaces from await instead.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

fun LiveViewModel.fetchLiveView(liveId: Int): suspend CoroutineScope.() -> Unit = {
    awaitRefresh(force = false)
    val url = MiscUtils.buildUrl(HostManager.currentHost, "/api", "/live/view")
    val requestParams = AnchorUidRequestParams(liveId, 13)
    val netDeferred = NetDeferred(
        async(Dispatchers.IO + SupervisorJob(), block = getLiveViewCoroutine(url, null, requestParams))
    )
    val item = netDeferred.await() as LiveItem
    // Hidden items are published as null.
    liveItemState.setValue(item.takeUnless(WorldCupVisibilityStore.INSTANCE::shouldHide))
}
