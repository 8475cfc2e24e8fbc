package unnamed

import com.drake.brv.utils.models
import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** Removes a recalled message (by uid, else by sent time) from the list. */
class RecallRunnable(private val activity: ChatRoomActivity, private val messageUid: String, private val sentTime: Long, private val kind: Int) : Runnable {
    override fun run() {
        val removed = activity.messages.removeAll {
            if (messageUid.isNotBlank()) it.messageUid == messageUid else sentTime > 0 && it.sentTime == sentTime
        }
        if (removed) activity.binding.chatList.models = activity.messages
    }
}
