/*
 * Posts the mute flag for one peer to the private mute path on the authenticated or current host,
 * and calls onResult with true only after the request returns.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/** 设置私聊静音状态，请求完成后回调 true */
class MutePrivateChatBlock(private val onResult: (Boolean) -> Unit, private val toUid: Long, private val muted: Boolean) {

    suspend fun CoroutineScope.mutePrivateChat() {
        val baseUrl = HostManager.authenticatedHostOrCurrent
        val url = RequestFactory.concatThree(baseUrl, "/api/social", "/private/mute")
        Post<String>(url, block = MuteRequestBody(toUid, muted)).await()
        onResult(true)
    }
}
