/*
 * Posts the feedback text to the current host on the IO dispatcher. Once the request completes, it
 * sets the view model's stateF to true.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.submitFeedback(viewModel: SportsNicknameViewModel, content: String) {
    var stringBuilder1 = HostManager.currentHost
    // The URL is built from the host as it is at call time.
    val requestUrl = ("${stringBuilder1}" + "/api") + "/feedback/submit"
    val deferredResult = async(Dispatchers.IO+SupervisorJob()) {
        var url = requestUrl
        var tag = null
        var block2 = let {
            val stringBoxedValue = content
            val block1: (BodyRequest) -> Unit = {
                it.param("content", stringBoxedValue)
            }
            block1
        }
        val requestResult = Post<String>(url, tag, block2).await()
        requestResult
    }
    // The response body is discarded. stateF is set only if await returns without throwing.
    NetDeferred(deferredResult).await()
    viewModel.stateF.value = true
}
