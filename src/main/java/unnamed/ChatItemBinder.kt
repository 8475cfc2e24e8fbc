package unnamed

import android.view.View
import android.widget.TextView
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qytyxm.R

/** Shows the quoted message of a chat row, on its side. */
object ChatItemBinder {
    fun bind(itemView: View, model: SocialChatMessage) {
        val reply = itemView.findViewById<TextView>(if (model.isMine) R.id.tvMineReply else R.id.tvOtherReply)
        reply.visibility = if (model.hasReply) View.VISIBLE else View.GONE
        reply.text = if (model.hasReply) "${model.replySender}: ${model.replySummary}" else ""
    }
}
