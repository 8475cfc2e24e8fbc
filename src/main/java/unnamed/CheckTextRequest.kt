/*
 * Checks a text on the server: the request runs on an IO coroutine with its own SupervisorJob, and
 * the awaited result goes to onResult.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.TextCheckResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

private suspend fun CoroutineScope.checkText(
    text: String,
    onResult: (TextCheckResult) -> Unit
) {
    val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/groups/check-text"
    val response = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        TextCheckFetch(url, null) {
            param("text", text)
        }
    }).await()!!
    // A blank text from the server is replaced by the submitted one.
    onResult(response.copy(text = response.text.ifBlank { text }))
}
