package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** Group send result: a failed send (kind 0) reloads the group (kind 1) and sends once more (kind 2 passes that result on). */
class ChatRoomResultCallback private constructor(
    private val kind: Int,
    private val activity: ChatRoomActivity,
    private val onResult: (Boolean) -> Unit,
    private val text: String,
) : (Boolean) -> Unit {
    constructor(onSent: (Boolean) -> Unit, activity: ChatRoomActivity, text: String) : this(0, activity, onSent, text)

    constructor(activity: ChatRoomActivity, onResult: (Boolean) -> Unit, text: String) : this(1, activity, onResult, text)

    override fun invoke(ok: Boolean) = when {
        kind == 2 || kind == 0 && ok -> onResult(ok)
        kind == 0 -> activity.runOnUiThread(SwitchRunnable2(activity, text, onResult, 6))
        else -> activity.runOnUiThread(ChatMessageTask(ok, ChatRoomResultCallback(2, activity, onResult, text), activity, text))
    }
}
