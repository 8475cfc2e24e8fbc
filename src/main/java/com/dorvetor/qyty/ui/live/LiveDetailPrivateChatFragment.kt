/*
 * Runs a one-to-one chat between the signed-in user and the anchor: a message list, a text box
 * with a send button, an image picker, and a header showing the anchor's name, avatar and follow
 * state. The view model's LiveData (history, crypto key state, anchor info, send result) feeds the
 * fragment's fields. Every new bubble passes through appendMessage, which uses dedupeKey to drop
 * repeats and keeps `messages` and `messageKeys` in step. `sending`, `draftText` and
 * `pendingImageUri` together act as a busy flag that blocks sending, picking and reloading on
 * resume. Nothing loads until setAnchor gives a positive anchor id and the user has a login token.
 */
package com.dorvetor.qyty.ui.live

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.view.isVisible

import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.PrivateChatClearedEvent
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.databinding.FragmentLiveDetailPrivateChatBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import kotlin.math.abs

import unnamed.LambdaDispatcher2
import unnamed.ChatMessageLongClickListener
import unnamed.CallbackRouter
import unnamed.LivePrivateChatViewModel
import unnamed.PrivateChatAnchor
import unnamed.PrivateChatBindingLambda

class LiveDetailPrivateChatFragment : ShyBaseFragment<LivePrivateChatViewModel, FragmentLiveDetailPrivateChatBinding>() {
    /**
     * Backing list handed to the adapter; each entry's dedupeKey should also be in messageKeys, so
     * clear or change both together.
     */
    val messages = ArrayList<SocialChatMessage>()
    /**
     * Keys of the messages currently listed; appendMessage rejects any message whose key is
     * already here.
     */
    @JvmField val messageKeys = HashSet<String>()
    /**
     * Placeholder with id 0, so every `anchor.id <= 0L` guard treats the anchor as not loaded
     * until setAnchor replaces it.
     */
    @JvmField var anchor = PrivateChatAnchor("", 0L, "", false, false)
    /**
     * Text of the send in flight, set right after its bubble is appended and cleared by
     * sendResult; while it is non-null, new sends, image picks and the resume reload are all
     * blocked.
     */
    var draftText: String? = null
    var sending = false
    /**
     * Mirrors cryptoKeyReady; keyFailed only picks which toast checkCanPrivateChat shows.
     */
    var keyReady = false
    var keyFailed = false
    var keyPending = false
    /**
     * Image message whose send status is tracked; the update methods replace it with copies and
     * find it in the list by identity or dedupeKey.
     */
    var pendingMessage: SocialChatMessage? = null
    var pendingImageUri: Uri? = null
    /**
     * Set before the image picker opens, so the resume that follows the picker does not reload
     * history.
     */
    var skipReloadOnResume = false
    /**
     * Time the last history request went out; the history observer keeps local bubbles stamped at
     * or after it.
     */
    var historyAskedAt = 0L

    /**
     * Registered as a field initializer, so registration happens while the fragment is built, as
     * the Activity Result API requires before it starts.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), CallbackRouter(18, this))

    override fun shouldConfigureStatusBar(): Boolean =
        !resources.getBoolean(R.bool.live_detail_host_owns_status_bar)

    override fun initObserve() {
        viewModel.historyMessages.observe(viewLifecycleOwner) { history ->
            // A history asked for before a send or a reply came keeps their bubbles until it has them.
            val later = messages.filter { m -> m.sentTime >= historyAskedAt && history.none { it.isMine == m.isMine && it.content == m.content && it.imageUrl == m.imageUrl } }
            // Example: history asked at 1_000, own "hi" bubble at 1_200, history has no matching
            // "hi", so that bubble is kept and re-appended after the history entries. Both
            // collections are cleared together so the rebuild through appendMessage deduplicates
            // from scratch.
            messages.clear()
            messageKeys.clear()
            (mergePendingImage(history) + later).forEach(::appendMessage)
        }
        viewModel.cryptoKeyReady.observe(viewLifecycleOwner) {
            keyReady = it
            // Only a true value clears the failed and pending flags; false leaves keyFailed as it
            // was.
            if (it) {
                keyFailed = false
                keyPending = false
            }
        }
        viewModel.cryptoKeyPending.observe(viewLifecycleOwner) { keyPending = it }
        viewModel.anchorInfo.observe(viewLifecycleOwner) { setAnchor(it) }
        // Any emission ends the busy state; the optimistic bubble added by sendInputText stays in
        // the list.
        viewModel.sendResult.observe(viewLifecycleOwner) {
            sending = false
            draftText = null
            updateAnchorUi()
        }
        FlowEvent.observe(viewLifecycleOwner, PrivateChatClearedEvent::class.java) {
            messages.clear()
            messageKeys.clear()
            // The list is reassigned only while the view exists; the fields are cleared
            // regardless.
            if (isViewReady()) binding.chatList.models = messages
        }
    }

    override fun initView(binding: FragmentLiveDetailPrivateChatBinding) = with(binding) {
        // With no animator, the full model reassignments done by appendMessage and friends redraw
        // without item animations.
        chatList.itemAnimator = null
        chatList.setup { PrivateChatBindingLambda(this@LiveDetailPrivateChatFragment, 1).invoke(this, it) }
        chatList.models = messages
        // The result is ignored; a tap only surfaces the toast or key reload from the first
        // failing check.
        messageInput.click { checkCanPrivateChat() }
        pickImageView.click { selectImage() }
        sendText.click { sendInputText() }
        // The IME send action takes the same path as the send button and is consumed only for that
        // action.
        messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInputText()
                true
            } else false
        }
        updateAnchorUi()
    }

    override fun onPause() {
        // Passes null under the exact key that connectChatIfNeeded registers with;
        // identityHashCode keeps each fragment instance on its own key.
        RongGroupManager.registerPrivateMessageListener("live_private_chat_${System.identityHashCode(this)}", null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // While a send or image pick is outstanding, it only reconnects.
        if (!skipReloadOnResume && !sending && draftText == null && pendingImageUri == null) {
            initPrivateChat()
        } else {
            // Only the IM connection is restored, so history and anchor reloads cannot rebuild the
            // list under an outstanding send.
            val imToken = UserCache.getInstance().imToken
            if (imToken.isNotBlank() && !RongChatRoomManager.isConnectedWithToken(imToken)) {
                RongChatRoomManager.connect(imToken)
            }
        }
        // Runs on every resume to re-register the listener that onPause cleared.
        connectChatIfNeeded()
        updateAnchorUi()
    }

    fun updateAnchorUi() {
        // Called from observers and setAnchor, which may fire before the view exists, so binding
        // is touched only when attached.
        if (!isAdded || view == null) return
        with(binding) {
            val name = anchor.name.ifBlank { getString(R.string.live_chat_role_anchor) }
            nameText.text = name
            statusText.text = when {
                anchor.isSelf -> getString(R.string.live_private_chat_self_desc)
                anchor.followed -> getString(R.string.live_private_chat_status_followed)
                else -> getString(R.string.live_private_chat_status_unfollowed)
            }
            avatarImage.loadImg(UrlUtils.fullUrl(anchor.avatar), R.mipmap.ic_logo, true)
            val sendingImage = sending || draftText != null || pendingImageUri != null
            // While busy, the controls are disabled outright. When only permission is missing,
            // they stay enabled but unfocusable and drawn at 0.45 alpha, so their click handlers
            // can still show the reason.
            val inputEnabled = canAskPrivateChat && !sendingImage
            // Stays enabled while chatting is not allowed so a tap can explain why.
            messageInput.isEnabled = !sendingImage
            messageInput.isFocusable = inputEnabled
            messageInput.isFocusableInTouchMode = inputEnabled
            messageInput.isCursorVisible = inputEnabled
            pickImageView.isEnabled = !sendingImage
            pickImageView.alpha = if (inputEnabled) 1f else 0.45f
            sendText.isEnabled = !sendingImage
            sendText.alpha = if (inputEnabled) 1f else 0.45f
            // Same priority order as checkCanPrivateChat, so the hint names the first blocking
            // condition.
            messageInput.hint = when {
                YouthModeStore.INSTANCE.isEnabled -> getString(R.string.youth_mode_live_chat_disabled)
                isGuestMode() -> getString(R.string.live_private_chat_hint_login)
                anchor.isSelf -> getString(R.string.live_private_chat_self_blocked)
                !anchor.followed -> getString(R.string.live_private_chat_hint_unfollowed)
                else -> getString(R.string.live_private_chat_hint_followed)
            }
        }
    }

    fun View.updateImageSendStatus(mine: Boolean, item: SocialChatMessage) {
        val statusView = findViewById<TextView>(if (mine) R.id.tvMineImageStatus else R.id.tvOtherImageStatus)
        val progressView = findViewById<View>(if (mine) R.id.pbMineImageSending else R.id.pbOtherImageSending)
        // Status and progress show only for the user's own messages; the progress bar shows only
        // while sending, and the status text also shows after a failure.
        val shouldShow = item.isMine && (item.isSending || item.isSendFailed)
        statusView.isVisible = shouldShow
        progressView.isVisible = shouldShow && item.isSending
        statusView.text = when {
            item.isSending -> getString(R.string.social_chat_image_uploading)
            item.isSendFailed -> getString(R.string.social_chat_image_send_failed_status)
            else -> ""
        }
    }

    fun sendInputText() {
        val text = binding.messageInput.text?.toString()?.trim().orEmpty()
        // checkCanPrivateChat runs first, so its toasts appear even when the text is blank or a
        // send is in flight.
        if (checkCanPrivateChat() && text.isNotBlank() && !sending && draftText == null && pendingImageUri == null) {
            sending = true
            updateAnchorUi()
            // The input is cleared and the bubble appended before the request, so the message
            // appears at once.
            binding.messageInput.setText("")
            val userInfo = UserCache.getInstance().user
            val chatMsg = SocialChatMessage(
                sender = userInfo?.nickname.orEmpty().ifBlank { getString(R.string.live_guest_name) },
                avatar = userInfo?.avatarImg.orEmpty(),
                content = text,
                sentTime = System.currentTimeMillis(),
                isMine = true,
            )
            // This can be dropped as a duplicate. Example: the same text sent at 12_345 ms and
            // 14_000 ms both fall in bucket 2.
            appendMessage(chatMsg)
            draftText = text
            viewModel.sendPrivateText(anchor.id, text)
        }
    }

    fun selectImage() {
        if (!checkCanPrivateChat()) return
        if (sending || draftText != null || pendingImageUri != null) return
        // The flag must be set before launch because the fragment resumes again when the picker
        // returns.
        skipReloadOnResume = true
        imagePickerLauncher.launch("image/*")
    }

    /**
     * Returns true only when every check passes; otherwise it shows exactly one toast, for the
     * first failing condition in this order.
     */
    fun checkCanPrivateChat(): Boolean {
        when {
            YouthModeStore.INSTANCE.isEnabled -> showToast(getString(R.string.youth_mode_live_chat_disabled))
            anchor.id <= 0L -> showToast(getString(R.string.live_private_chat_anchor_loading))
            isGuestMode() -> showToast(getString(R.string.live_guest_login_required))
            anchor.isSelf -> showToast(getString(R.string.live_private_chat_self_blocked))
            !anchor.followed -> showToast(getString(R.string.live_private_chat_follow_required))
            // Both branches end up asking for the key, because pingUpPrivateChatKey does not stop
            // early while keyReady is false; `failed` only changes the toast text.
            !keyReady -> {
                val failed = keyFailed
                pingUpPrivateChatKey(failed)
                showToast(if (failed) "私聊安全通道获取失败，请稍后重试" else "私聊安全通道准备中，请稍后再试")
            }

            // The key is reported ready but still pending and none is stored for this anchor id,
            // so a reload is forced.
            keyPending && !RongGroupManager.hasPrivateCryptoKey(anchor.id.toString()) -> {
                pingUpPrivateChatKey(true)
                showToast("私聊安全通道准备中，请稍后再试")
            }

            else -> return true
        }
        return false
    }

    /**
     * The user counts as a guest when the login token is blank.
     */
    private fun isGuestMode(): Boolean = UserCache.getInstance().token.isBlank()

    fun bindMessageContentLongClick(view: View, message: SocialChatMessage) {
        val content = if (message.isImage) message.imageUrl else message.content
        // A blank body clears any long-press listener left over from a recycled view.
        if (content.isBlank()) {
            view.setOnLongClickListener(null)
            return
        }
        view.setOnLongClickListener(ChatMessageLongClickListener(view, this, message, content))
    }

    fun isViewReady(): Boolean = isAdded && view != null

    fun initPrivateChat() {
        // Before setAnchor supplies an id, resume calls do nothing here.
        if (!isAdded || anchor.id <= 0L) return
        if (isGuestMode()) return
        val token = UserCache.getInstance().imToken
        if (token.isNotBlank() && !RongChatRoomManager.isConnectedWithToken(token)) {
            RongChatRoomManager.connect(token)
        }
        pingUpPrivateChatKey(false)
        val anchorId = anchor.id
        viewModel.loadAnchorInfo(anchorId)
        // Stamped just before loadHistory, so the history observer treats anything appended after
        // this moment as newer than the request.
        historyAskedAt = System.currentTimeMillis()
        viewModel.loadHistory(anchorId, 100)
        clearPrivateMessageUnread()
    }

    fun pingUpPrivateChatKey(force: Boolean) {
        // `force` skips the keyReady short-circuit; keyFailed is reset before each request.
        if (anchor.id <= 0L || isGuestMode() || (!force && keyReady)) return
        keyFailed = false
        viewModel.loadCryptoKey(anchor.id)
    }

    fun clearPrivateMessageUnread() {
        if (anchor.id <= 0L) return
        viewModel.markAsRead(anchor.id)
        RongGroupManager.clearUnread(Conversation.ConversationType.PRIVATE, anchor.id.toString()) { }
    }

    fun connectChatIfNeeded() {
        // Needs a live IM connection, so if the connect started in onResume has not finished yet,
        // the listener is registered by a later setAnchor or resume.
        if (anchor.id <= 0L || isGuestMode() || !RongChatRoomManager.isConnected()) return
        val currentUserId = RongChatRoomManager.currentUserId
        val name = UserCache.getInstance().user?.nickname.orEmpty().ifBlank { getString(R.string.live_guest_name) }
        val avatar = UserCache.getInstance().user?.avatarImg.orEmpty()
        RongGroupManager.setCurrentUser(currentUserId, name, UrlUtils.fullUrl(avatar))
        RongGroupManager.registerPrivateMessageListener("live_private_chat_${System.identityHashCode(this)}") {
            // Callbacks are moved to the UI thread, and the view is checked again there because
            // the fragment may have detached in between.
            activity?.runOnUiThread {
                if (isAdded && getView() != null) toChatMessage(it)?.let(::appendMessage)
            }
        }
    }

    fun toChatMessage(m: Message): SocialChatMessage? {
        // Text comes only from TextMessage and the URL only from ImageMessage; anything leaving
        // both blank returns null and is ignored.
        val text = (m.content as? TextMessage)?.content.orEmpty()
        val image = if (m.content is ImageMessage) RongGroupManager.privateImageUrl(m) else ""
        if (text.isBlank() && image.isBlank()) return null
        // A message is the user's own when its sender matches the current IM user id; the anchor's
        // messages take the anchor's name and avatar, own ones leave them blank.
        val mine = m.senderUserId == RongChatRoomManager.currentUserId
        return SocialChatMessage(if (mine) "" else anchor.name, avatar = if (mine) "" else anchor.avatar, content = text,
            messageType = if (image.isBlank()) "text" else "image", imageUrl = image, sentTime = m.sentTime, messageUid = m.uId.orEmpty(), isMine = mine)
    }

    fun appendMessage(chatMsg: SocialChatMessage) {
        // Without a view the message is discarded, not queued; it returns only through a later
        // history load.
        if (!isViewReady()) return
        val key = chatMsg.dedupeKey()
        if (!messageKeys.add(key)) return
        messages.add(chatMsg)
        // The whole list is reassigned and then scrolled to the newest entry.
        binding.chatList.models = messages
        binding.chatList.scrollToPosition(messages.lastIndex)
    }

    fun updatePendingMessage(sendError: String?): SocialChatMessage? {
        val current = pendingMessage
        if (current == null || !isViewReady()) return null
        // A null sendError keeps the current status; any error marks the message failed.
        val newMessage = current.copy(imageUrl = current.imageUrl, sendStatus = if (sendError == null) current.sendStatus else SocialChatMessage.SEND_STATUS_FAILED)
        // The match also accepts an equal dedupeKey because a history rebuild can swap in a
        // different object for the same message.
        val index = messages.indexOfFirst { it === current || it.dedupeKey() == current.dedupeKey() }
        if (index < 0) {
            pendingMessage = newMessage
            if (isViewReady() && messageKeys.add(newMessage.dedupeKey())) {
                messages.add(newMessage)
                // When not found, the copy is inserted and the list re-sorted by sentTime, then
                // scrolled to wherever the copy landed.
                if (messages.size > 1) {
                    messages.sortWith(compareBy { it.sentTime })
                }
                binding.chatList.models = messages
                binding.chatList.scrollToPosition(messages.indexOf(newMessage).takeIf { it >= 0 } ?: 0)
            }
            return newMessage
        }
        // sendStatus is not part of dedupeKey, so this usually removes and re-adds the same key,
        // keeping the set in step.
        messageKeys.remove(messages[index].dedupeKey())
        messages[index] = newMessage
        messageKeys.add(newMessage.dedupeKey())
        pendingMessage = newMessage
        if (isViewReady()) {
            // A visible row only has its status views refreshed, avoiding a full rebind that
            // reloads the image; off-screen rows are marked changed instead.
            val holder = binding.chatList.findViewHolderForAdapterPosition(index)
            if (holder != null) {
                holder.itemView.updateImageSendStatus(newMessage.isMine, newMessage)
            } else {
                binding.chatList.adapter?.notifyItemChanged(index)
            }
        }
        binding.chatList.scrollToPosition(index)
        return newMessage
    }

    /** Sets the pending image message's send status ("sent" or "failed") and returns the updated copy. */
    fun updateImageMessage(status: String): SocialChatMessage? {
        val current = pendingMessage ?: return null
        val updated = current.copy(sendStatus = status)
        pendingMessage = updated
        // Matches by identity only. When absent, only pendingMessage is updated, and
        // mergePendingImage later uses that copy.
        val index = messages.indexOfFirst { it === current }
        if (index < 0 || !isViewReady()) return updated
        messages[index] = updated
        binding.chatList.models = messages
        return updated
    }

    /** Keeps the pending image visible until the history contains the sent copy. */
    fun mergePendingImage(list: List<SocialChatMessage>): List<SocialChatMessage> {
        // Example: pending image at 100_000 ms. An own image in history at 125_000 ms (25_000
        // apart, within 30_000) counts as loaded and the pending copy is dropped. One at 140_000
        // ms does not, so the pending copy is added and sorted in.
        val pending = pendingMessage?.takeIf { it.isImage } ?: return list
        val alreadyLoaded = list.any {
            it.isMine && it.isImage &&
                (it.imageUrl == pending.imageUrl || abs(it.sentTime - pending.sentTime) <= 30_000L)
        }
        if (alreadyLoaded) return list
        return (list + pending).sortedWith(compareBy { it.sentTime })
    }

    fun setAnchor(anchor: PrivateChatAnchor) {
        // Stored even without a view; initView and onResume call updateAnchorUi later.
        this.anchor = anchor
        if (isViewReady()) {
            updateAnchorUi()
            connectChatIfNeeded()
        }
    }

    /**
     * The first five conditions of checkCanPrivateChat without any key state; it decides only how
     * the input controls look.
     */
    val canAskPrivateChat: Boolean
        get() = !YouthModeStore.INSTANCE.isEnabled &&
            anchor.id > 0L &&
            !isGuestMode() &&
            anchor.followed &&
            !anchor.isSelf

    companion object {
        /**
         * Whitelist used by resolveImageExtension.
         */
        val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "gif")

        /** Messages from the same side with the same body inside a 5 second bucket count as one. */
        fun SocialChatMessage.dedupeKey(): String {
            // Example: own "hi" at 12_345 ms gives "M|hi|2", and at 14_999 ms it is also bucket 2,
            // so a repeat. At 15_000 ms it is "M|hi|3", which is new; 4_999 and 5_000 differ even
            // though they are 1 ms apart.
            val bodyKey = if (isImage) imageUrl else content
            return "${if (isMine) "M" else "O"}|$bodyKey|${sentTime / 5_000L}"
        }

        fun ImageView.loadChatImage(item: SocialChatMessage) {
            // Local content, file and resource URIs are used as they are; every other non-blank
            // value is passed through fullUrl.
            var imageUrl = item.imageUrl.trim()
            if (imageUrl.isNotBlank() &&
                !imageUrl.startsWith("content://", true) &&
                !imageUrl.startsWith("file://", true) &&
                !imageUrl.startsWith("android.resource://", true)
            ) {
                imageUrl = UrlUtils.fullUrl(imageUrl)
            }
            // The tag holds the last URL loaded into this view, so rebinding the same item reloads
            // only if the URL changed or nothing was drawn.
            if (getTag(R.id.tag_chat_image_url) != imageUrl || drawable == null) {
                setTag(R.id.tag_chat_image_url, imageUrl)
                loadImg(imageUrl, R.mipmap.ic_logo, round = true, cornerRadius = 8)
            }
            // The click handler is reset on each bind with the resolved URL.
            click { LambdaDispatcher2(this, imageUrl, 18).invoke(it) }
        }

        fun isRemoteUrl(url: String): Boolean {
            val trimmed = url.trim()
            return trimmed.startsWith("http://", true) ||
                trimmed.startsWith("https://", true) ||
                trimmed.startsWith("//")
        }

        fun Context.resolveImageExtension(uri: Uri): String {
            // The MIME type is tried first and accepted only if it is in the whitelist; otherwise
            // the extension of the last path segment (query removed) is used, and "jpg" is the
            // fallback. Example: type null and segment "a.HEIC" gives "heic", which is not listed,
            // so the result is "jpg".
            val mimeExtension = contentResolver.getType(uri)
                ?.let(MimeTypeMap.getSingleton()::getExtensionFromMimeType)
                ?.lowercase(Locale.ROOT)
            if (mimeExtension in imageExtensions) return mimeExtension.orEmpty()
            return uri.lastPathSegment?.substringBefore("?")?.substringAfterLast('.', "")
                ?.lowercase(Locale.ROOT)
                ?.takeIf { it in imageExtensions }
                ?: "jpg"
        }
    }
}
