package unnamed

import com.dorvetor.qytyxm.R

/** The row layout of a chat message. */
class ChatMessageItemType : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_social_chat_message
}
