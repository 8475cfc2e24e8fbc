package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads a batch of tracking events and returns the server's response.
 */
class TrackBatchCoroutine(private val payload: String) {
    suspend fun run(scope: CoroutineScope): Any? {
        val url = HostManager.currentHost +
            "/api" +
            "/track/batch"

        val deferred = scope.Post<String>(url) {
            // The payload is sent as the JSON body exactly as given.
            json(payload)
        }
        return deferred.await()
    }
}
