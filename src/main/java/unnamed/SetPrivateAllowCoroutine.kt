package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun LiveDetailViewModel2.setPrivateAllow(scope: CoroutineScope, toUid: Long) {
    // The holder is captured before the request, so the result goes to this holder even if
    // privateAllowData is reassigned during await.
    val allowData = privateAllowData
    val url = concatThree(HostManager.authenticatedHostOrCurrent,"/api/social","/private/allow")
    val response = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), block = FetchPrivateAllowJob(url, null,dynamicParam = AnchorProfileParams(toUid, chatType = 2)))).await()
    allowData.value = response
}
