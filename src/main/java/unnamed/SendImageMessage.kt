/*
 * Sends an image in the chat: it copies the source to a cached Uri on the IO dispatcher, shows a
 * local "sending" message, then asks the view model to send.
 */
package unnamed

import android.net.Uri
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatActivity.sendImageMessage(sourceUri: Uri) {
    val cachedUri = withContext(Dispatchers.IO) { saveSourceUri(sourceUri) }
        ?: run {
            isSending = false
            updateSendButtons()
            showToast(getString(R.string.social_chat_image_prepare_fail))
            return
        }
    val currentUser = UserCache.getInstance().getUser()
    // A missing user or a blank nickname both fall back to the guest name string.
    val nickname = (currentUser?.nickname ?: "")
        .ifBlank { getString(R.string.live_guest_name) }
    val avatarUrl = currentUser?.avatarImg.orEmpty()
    // 先以"发送中"状态插入本地消息，待上传完成后再更新
    val message = SocialChatMessage(
        nickname,
        avatar = avatarUrl,
        content = getString(R.string.social_chat_image_placeholder),
        messageType = "image",
        imageUrl = cachedUri.toString(),
        sentTime = System.currentTimeMillis(),
        sendStatus = "sending",
        isMine = true,
    )
    appendMessage(message)
    pendingImageUri = cachedUri
    uploadingImageMessage = message
    // Sent with empty text; the reply's message goes to a ChatActionHandler built with this
    // activity and 11.
    viewModel.requestSend(recipientUid, "") { ChatActionHandler(this, 11)(it.message) }
}
