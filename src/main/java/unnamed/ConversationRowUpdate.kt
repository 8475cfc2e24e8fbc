package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvetor.qyty.ui.social.MessagePageFragment

/** Puts the IM conversation's preview, time and unread count on a row still bound to [key]; a muted row shows no count. */
class ConversationRowUpdate(
    private val preview: TextView, private val key: String, private val text: String, private val fragment: MessagePageFragment,
    private val sentTime: Long, private val time: TextView, private val muted: Boolean, private val unread: TextView,
    private val mutedIcon: ImageView, private val count: Int,
) : Runnable {
    override fun run() {
        if (preview.tag != key || fragment.safeBinding() == null) return
        if (text.isNotBlank()) MessagePageFragment.setTextIfChanged(preview, text)
        if (sentTime > 0) MessagePageFragment.setTextIfChanged(time, MessagePageFragment.formatUpdateTime(sentTime))
        if (muted) return
        MessagePageFragment.setVisibilityIfChanged(if (count > 0) View.VISIBLE else View.GONE, unread)
        if (count > 0) MessagePageFragment.setTextIfChanged(unread, MessagePageFragment.formatUnreadCount(count))
    }
}
