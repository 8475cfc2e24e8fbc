/*
 * Binds one recycler row of the message tab. Each call reads the holder's model as the type that
 * its kind expects, fills the row's views by id, and installs click handlers. Those handlers pass
 * the model and the fragment on to LambdaDispatcher2, JoinGroupLambda or MessageLongClickListener.
 * The fragment supplies the time and unread formatting and the string resources. The kind must
 * match the model and the layout bound to the row.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.ui.social.MessagePageFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg

/** Row binders of the message tab: 9 a notice card, 10 a group to discover, 11 a conversation. */
class MessagePageCallback(private val fragment: MessagePageFragment, private val kind: Int) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val v = holder.itemView
        when (kind) {
            9 -> {
                val m = holder.getModel<ImMessageSummary>()
                v.findViewById<TextView>(R.id.tvTitle).text = m.title
                v.findViewById<TextView>(R.id.tvPreview).text = m.preview
                v.findViewById<TextView>(R.id.tvTime).text = MessagePageFragment.formatUpdateTime(m.updatedAt)
                val unread = v.findViewById<TextView>(R.id.tvUnread)
                // The unread badge shows only for a positive count. Its text is still set when the
                // badge is hidden.
                MessagePageFragment.setVisibilityIfChanged(if (m.unread > 0) View.VISIBLE else View.GONE, unread)
                unread.text = MessagePageFragment.formatUnreadCount(m.unread)
                v.click { LambdaDispatcher2(m, fragment, 26).invoke(it) }
            }
            10 -> {
                val g = holder.getModel<ImGroup>()
                // A blank cover falls back to the group icon. Either one goes through
                // UrlUtils.fullUrl before it loads as a rounded image.
                v.findViewById<ImageView>(R.id.ivCover).loadImg(UrlUtils.fullUrl(g.cover.ifBlank { g.icon }), round = true)
                v.findViewById<TextView>(R.id.tvName).text = g.name
                v.findViewById<TextView>(R.id.tvMembers).text = fragment.getString(R.string.social_member_count_fmt, g.memberCount)
                v.findViewById<TextView>(R.id.tvJoin).text = fragment.getString(if (g.joined) R.string.social_joined else R.string.social_join_chat)
                v.click { JoinGroupLambda(fragment, g, 0).invoke(it) }
            }
            else -> {
                val c = holder.getModel<MessageConversation>()
                // MessageListBinder with kind 1 and an empty payload list binds the rest of the
                // conversation row first. The avatar and the listeners below are set after it.
                MessageListBinder(fragment, 1).invoke(holder, emptyList<Any>())
                v.findViewById<ImageView>(R.id.ivAvatar).loadImg(UrlUtils.fullUrl(c.avatar), R.mipmap.ic_logo, true)
                v.click { LambdaDispatcher2(c, fragment, 25).invoke(it) }
                // The long-press listener gets the holder as well as the conversation.
                v.setOnLongClickListener(MessageLongClickListener(fragment, holder, c))
            }
        }
    }
}
