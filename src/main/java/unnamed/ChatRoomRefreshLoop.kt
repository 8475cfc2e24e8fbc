/*
 * Refreshes the chat room's messages for its group every 15 seconds until the coroutine is
 * cancelled.
 */
package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity
import kotlinx.coroutines.delay

internal suspend fun ChatRoomActivity.chatRoomRefreshLoop() {
    while (true) {
        delay(15_000L)
        (viewModel as ChatRoomViewModel).refreshMessages(groupId)
    }
}
