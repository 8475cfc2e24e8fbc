/*
 * Posts a recall for one group message and reports success through onResult. The recall body
 * carries the sender uid, message uid and sent time, and it runs on the IO dispatcher under a
 * SupervisorJob.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class RecallMessageCoroutine(
    private val groupId: Long,
    private val onResult: (Boolean, String) -> Unit,
    private val senderUid: Long,
    private val messageUid: String,
    private val sentTime: Long,
    c: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.recall()

    suspend fun CoroutineScope.recall() {
        // For example, group 42 gives host + "/api/social/groups/42/messages/recall".
        val url = concatThree(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/groups") + "/$groupId/messages/recall"
        val bodyBlock = RecallBodyBlock(senderUid, messageUid, sentTime)
        NetDeferred(
            async(Dispatchers.IO + SupervisorJob(), block = RecallPostRequest(url, null, bodyBlock)),
        ).await()
        // This is reached only after await returns normally. If the request throws, onResult is
        // never called.
        onResult(true, "")
    }
}
