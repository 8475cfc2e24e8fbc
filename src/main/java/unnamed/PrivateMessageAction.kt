package unnamed

import android.view.View
import com.dorvetor.qyty.ui.live.LiveDetailActivity

/** A private message from the room's anchor: marks the private chat tab unless it is on screen. */
class PrivateMessageAction(private val activity: LiveDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.currentTab == LiveSourceType.PRIVATE_CHAT) return
        activity.binding.viewTabPrivateChatUnreadDot.visibility = View.VISIBLE
    }
}
