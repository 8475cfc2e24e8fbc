/*
 * Waits for the given delay, then makes the chat room fetch its conversation again.
 */
package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** Asks the IM history again after [delayMs]. */
class ChatHistoryRetryJob(private val delayMs: Long, private val activity: ChatRoomActivity, private val count: Int, c: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Suspends without blocking, and if the scope is cancelled during the wait, the fetch
        // never runs.
        kotlinx.coroutines.delay(delayMs)
        activity.fetchConversation()
    }
}
