package unnamed

import android.net.Uri
import androidx.core.net.toUri
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatActivity.sendImageMessage(sourceUri: Uri) {
    // If the copy yields null, the sending state and buttons are reset and no message is added.
    val cachedUri = withContext(Dispatchers.IO) { copyToFile(sourceUri)?.toUri() }
        ?: run {
            isSending = false
            updateSendButtons()
            showToast(getString(R.string.social_chat_image_prepare_fail))
            return
        }
    val currentUser = UserCache.getInstance().getUser()
    // A missing user or a blank nickname falls back to the guest name; the avatar becomes empty.
    val nickname = (currentUser?.getNickname() ?: "")
        .ifBlank { getString(R.string.live_guest_name) }
    val avatarUrl = currentUser?.getAvatarImg().orEmpty()
    // 先以"发送中"状态插入本地消息，待上传完成后再更新
    val message = SocialChatMessage(
        nickname,
        avatar = avatarUrl,
        content = getString(R.string.social_chat_image_placeholder),
        type = "image",
        mediaUrl = cachedUri.toString(),
        time = System.currentTimeMillis(),
        status = "sending",
    )
    appendMessage(message)
    // Both pending fields are set before prepareImageSend runs.
    pendingImageUri = cachedUri
    pendingImageMessage = message
    viewModel.prepareImageSend(chatTargetId, "")
}
