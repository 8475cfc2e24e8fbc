package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.ui.social.MyGroupsActivity
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage

/**
 * Fills a my-groups row from the IM group conversation, when the row is still bound to [tag]: the
 * latest text, its time, and the larger unread count unless the group is muted.
 */
class GroupConversationCallback(
    private val preview: TextView, private val tag: String, private val item: MessageConversation, private val time: TextView,
    private val activity: MyGroupsActivity, private val muted: Boolean, private val unread: TextView, private val mutedIcon: ImageView,
) : RongIMClient.ResultCallback<Conversation>() {
    override fun onSuccess(conversation: Conversation?) {
        if (conversation == null) return
        val text = (conversation.latestMessage as? TextMessage)?.content.orEmpty()
        val count = maxOf(item.unread, conversation.unreadMessageCount)
        preview.post {
            if (preview.tag != tag || activity.isFinishing || activity.isDestroyed) return@post
            if (text.isNotBlank()) preview.text = text
            if (conversation.sentTime > 0) time.text = MyGroupsActivity.formatTimestamp(conversation.sentTime)
            if (muted) return@post
            if (count > 0) {
                unread.visible()
                unread.text = if (count > 99) "99+" else count.toString()
            } else {
                unread.gone()
            }
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }
}
