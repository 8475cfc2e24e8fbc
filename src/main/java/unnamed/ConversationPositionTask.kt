/*
 * Runnable that refreshes one conversation row with the conversation as payload, but only while
 * the fragment still has a binding.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.qyty.data.MessageConversation
import com.dorvetor.qyty.ui.social.MessagePageFragment

/** Rebinds one conversation row with the conversation as payload (MessageListBinder 1). */
class ConversationPositionTask(
    private val list: RecyclerView, private val position: Int, private val conversation: MessageConversation, private val fragment: MessagePageFragment,
) : Runnable {
    override fun run() {
        // A list without an adapter makes this a no-op.
        if (fragment.safeBinding() != null) list.adapter?.notifyItemChanged(position, conversation)
    }
}
