/*
 * Fetches private messages with the user toUid, up to limit, on the IO dispatcher against the host
 * from HostManager.getAuthenticatedHostOrCurrent. The awaited result is then handed to the view
 * model's message holder.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadMessages(viewModel: LiveDetailViewModel2, toUid: Long, limit: Int) {
    val url = MiscUtils.concatThree(
        HostManager.getAuthenticatedHostOrCurrent(),
        "/api/social",
        "/private/messages"
    )
    val block = PrivateMessagesParams(toUid, limit)
    // The view model is updated only after this request completes.
    val messages = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        privateMessagesRequest(url, null, block)
    }).await()
    viewModel.messages.setMessages(messages)
}
