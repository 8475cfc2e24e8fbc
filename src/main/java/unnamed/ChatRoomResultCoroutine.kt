/*
 * Wraps sendTextCoroutine as a block a coroutine launcher can run, passing it the activity, text
 * and callback unchanged.
 */
package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** The resend after the group reload. */
class ChatRoomResultCoroutine(private val activity: ChatRoomActivity, private val text: String, private val callback: (Boolean) -> Unit) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sendTextCoroutine(activity, text, callback)
}
