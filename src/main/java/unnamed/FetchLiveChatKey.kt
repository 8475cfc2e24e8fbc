/*
 * Fetches the chat crypto key for one room, caches it in chatKeys under that room id and publishes
 * it through keyHolder. chatKeyParams adds chatroom_id to the GET, requestChatKey sends it, and
 * fetchChatKey runs that on the IO dispatcher with a SupervisorJob.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveChatCryptoKey
import com.drake.net.Get
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun LiveDetailViewModel.fetchChatKey(roomId: String) {
    coroutineScope {
        try {
            val url = "${HostManager.currentHost}/api" + "/live/chat/key"
            val params = chatKeyParams(roomId)
            val fetchChatCryptoKey: LiveChatCryptoKey = NetDeferred(
                async(Dispatchers.IO + SupervisorJob()) { requestChatKey(url, null, params) }
            ).await()
            chatKeys[roomId] = fetchChatCryptoKey
            keyHolder.setValue(fetchChatCryptoKey)
        } finally {
            // Runs after success, failure or cancellation, but only clears currentRoomId while it
            // still equals this room, so a different room id stored meanwhile is left alone.
            if (currentRoomId == roomId) {
                currentRoomId = ""
            }
        }
    }
}

private fun chatKeyParams(roomId: String): UrlRequest.() -> Unit = { param("chatroom_id", roomId) }

private suspend fun CoroutineScope.requestChatKey(url: String, tag: Any?, block: UrlRequest.() -> Unit): LiveChatCryptoKey =
    Get<LiveChatCryptoKey>(url, tag, block).await()
