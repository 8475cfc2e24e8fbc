/*
 * Loads live-room chat history on the IO dispatcher and posts it to the view model's chatHistory,
 * but only while requestKey still equals the view model's current request key.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchChatHistory(
    viewModel: LiveViewModel,
    requestKey: String,
    liveId: Int,
    roomId: String,
    limit: Int,
) {
    val apiPath = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/live/chat/history")
    // The fresh SupervisorJob becomes this async's parent in place of the calling scope's job, so
    // a failed request does not cancel that scope; the failure surfaces at await instead.
    val messages = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        requestList(apiPath, null) { request ->
            request.param("live_id", liveId)
            request.param("room_id", roomId)
            request.param("limit", limit)
        }
    }).await()
    // Only publish the result if no newer request has replaced this one
    if (viewModel.currentRequestKey == requestKey) {
        viewModel.chatHistory.setValue(messages)
    }
}
