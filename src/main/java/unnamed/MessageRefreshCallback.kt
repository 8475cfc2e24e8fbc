package unnamed

import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import io.rong.imlib.RongIMClient

/** Hands a result to ChatMessageTask on the main thread: kind 0 a group recall (payload the message), else a live room send (payload the text). */
class MessageRefreshCallback(private val target: Any, private val payload: Any?, private val kind: Int) : (Boolean, Any?) -> Unit {
    override fun invoke(ok: Boolean, detail: Any?) {
        if (kind == 0) {
            val activity = target as ChatRoomActivity
            activity.runOnUiThread(ChatMessageTask(ok, detail as String? ?: "", activity, payload as SocialChatMessage))
        } else {
            val activity = target as LiveDetailActivity
            activity.runOnUiThread(ChatMessageTask(ok, activity, payload as String, detail as RongIMClient.ErrorCode?))
        }
    }
}
