/*
 * Prepares and sends an image picked in the private live chat. The picked URI is copied on the IO
 * dispatcher, and label marks whether the coroutine is resuming after that copy. Once the copy
 * returns, the work goes on only if the fragment's view is still ready. A failed copy resets the
 * sending state and shows a toast. A successful copy appends a local image message in the
 * "sending" state and asks the view model to send.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.net.Uri
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.showToast
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies the picked image on the IO dispatcher, then shows a pending image message and starts the upload. */
internal class SendImageMessageCoroutine(
    @JvmField val fragment: LiveDetailPrivateChatFragment,
    @JvmField val sourceUri: Uri,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SendImageMessageCoroutine(fragment, sourceUri, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SendImageMessageCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val copied: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                val io = Dispatchers.IO
                val copyTask: suspend CoroutineScope.() -> Uri? = { CopyUriToCacheFile(fragment, sourceUri).copyToCache() }
                // label is set before the copy starts, so a suspended copy resumes in the second
                // branch with its URI.
                label = 1
                // Runs the copy on this continuation; a suspended copy resumes here with label 1.
                copied = suspend { withContext(io, copyTask) }
                    .startCoroutineUninterceptedOrReturn(this)
                if (copied === COROUTINE_SUSPENDED) {
                    return copied
                }
            }
            1 -> copied = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val uri = copied as Uri?
        val unit = Unit
        // If the view is no longer ready, the copied URI is ignored and no UI changes.
        if (!fragment.isViewReady()) {
            return unit
        }
        // A null URI means the copy failed, so the sending flag is cleared and the anchor UI
        // refreshed before the toast.
        if (uri == null) {
            fragment.sending = false
            fragment.updateAnchorUi()
            val string = fragment.getString(R.string.social_chat_image_prepare_fail)
            showToast(string)
            return unit
        }
        val user = UserCache.getInstance().user
        // A null or blank nickname falls back to the guest name string.
        var nickname: String? = user?.nickname
        if (nickname == null) {
            nickname = ""
        }
        if (nickname.isBlank()) {
            nickname = fragment.getString(R.string.live_guest_name)
        }
        val avatar = user?.avatarImg ?: ""
        val placeholder = fragment.getString(R.string.social_chat_image_placeholder)
        val uriText = uri.toString()
        val currentTimeMillis = System.currentTimeMillis()
        // The local message carries the placeholder text, the copied file's URI, the current time
        // and the status "sending".
        val message = SocialChatMessage(
            nickname, 0L, avatar, placeholder, "image", uriText, currentTimeMillis,
            "", "", "", "", "", 0L, true, false, "sending",
        )
        fragment.appendMessage(message)
        // The URI and message are stored on the fragment before requestSend, which is called with
        // the anchor's id, an empty string and a callback that does nothing.
        fragment.pendingImageUri = uri
        fragment.pendingMessage = message
        fragment.viewModel.requestSend(fragment.anchor.id, "") { }
        return unit
    }
}
