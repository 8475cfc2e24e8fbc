/*
 * Posts an image URL as a private message to toUid, on the host given by
 * getAuthenticatedHostOrCurrent, and reports success through onResult.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class SendPrivateImageTask(
    private val toUid: Long,
    private val onResult: (Boolean) -> Unit,
    private val imageUrl: String
) {
    suspend fun CoroutineScope.send() {
        val url = concatThree(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/private/send-image")
        NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                postStringRequest3(url, null) { param("toUid", toUid); param("imageUrl", imageUrl) }
            }
        ).await()

        // This runs only when await returns normally. If the post throws, the exception propagates
        // and onResult is not called here.
        onResult(true)
    }
}
