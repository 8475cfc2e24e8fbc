package unnamed

import com.dorvetor.qytyxm.R

/** The row layout of a conversation. */
class ConversationTypeLayoutProvider : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_message_conversation
}
