package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** Hands a group send result for [text] to CallbackRunnable [kind] on the main thread. */
class ChatSendCallback(private val activity: ChatRoomActivity, private val text: String, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) = activity.runOnUiThread(CallbackRunnable(activity, ok, kind, text))
}
