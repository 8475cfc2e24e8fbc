/*
 * Sends live feedback as a JSON POST to the current host, then runs onSuccess.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveFeedbackSubmitRequest
import kotlinx.coroutines.CoroutineScope

class LiveFeedbackSubmitter {
    suspend fun submit(
        scope: CoroutineScope,
        request: LiveFeedbackSubmitRequest,
        onSuccess: () -> Unit,
    ) {
        scope.Post<String>(
            MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/live/feedback"),
        ) {
            json(request)
        }.await()
        // Skipped if the request throws, since await passes the failure on.
        onSuccess()
    }
}
