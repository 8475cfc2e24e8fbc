package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AnchorFollowManager.loadFeedbackList() {
    coroutineScope {
        val target = _feedbackList
        val url = "${HostManager.currentHost}/api" + "/feedback"
        // SupervisorJob keeps a failed request from cancelling this scope; the error is thrown at
        // await.
        val list = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { requestFeedbackList(url, null, null) }
        ).await()
        // A null list is published as an empty list.
        target.setValue(list ?: emptyList())
    }
}
