/*
 * Sends one private message to toUid and posts the server's ImPrivateAllow reply to the view
 * model's privateAllow. The URL uses the authenticated host when there is one, otherwise the
 * current host.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImPrivateAllow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class SendPrivateMessageJob(
    private val viewModel: LiveDetailViewModel2,
    private val toUid: Long,
    private val content: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val url = HostManager.authenticatedHostOrCurrent + "/api/social" + "/private/send"
        // The body is built once, before the IO coroutine starts, and applied to the request
        // inside it.
        val body = ParamsInitializer(0, toUid, content)
        val response: ImPrivateAllow? = NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                with(PostPrivateSendRequest(url, null) { body(this) }) { fetch() }
            },
        ).await()
        // A null reply is posted as well.
        viewModel.privateAllow.postValue(response)
    }
}
