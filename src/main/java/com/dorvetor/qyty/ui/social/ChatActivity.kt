/*
 * Shows a one-to-one chat with a peer whose uid, nickname and avatar come from the launching
 * intent. initView reads those extras and wires the views. initObserve hooks the view model's
 * message, permission and key streams to handler objects. initData connects IM if needed,
 * registers a listener under a per-instance key, and requests the key, permission and history.
 * Text and image sends share one in-flight slot (isSending, pendingText, pendingImageUri,
 * uploadingImageMessage), so only one send runs at a time. messages and messageKeys form a
 * de-duplicated list that is reassigned to the RecyclerView after each change.
 */
package com.dorvetor.qyty.ui.social

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.ImPrivateAllow
import com.dorvetor.qyty.data.PrivateChatClearedEvent
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.databinding.ActivityChatBinding
import com.dorvetor.qyty.databinding.DialogLiveCommentInputBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.rong.imlib.model.Conversation
import unnamed.CallbackRouter
import unnamed.ChatActionHandler
import unnamed.ChatActivityProvider
import unnamed.ChatMessageLongClickListener
import unnamed.ChatNavigator
import unnamed.LambdaDispatcher2
import unnamed.LiveDetailViewModel2
import unnamed.LoginGuard
import java.util.Locale

/** Private chat with one user: server history plus local images, sends cleared by /private/send, then sent over IM. */
class ChatActivity : ShyBaseActivity<LiveDetailViewModel2, ActivityChatBinding>() {
    companion object {
        @JvmField
        val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "gif")

        @JvmStatic
        fun isRemoteUrl(url: String) = url.trim().let { it.startsWith("http://", true) || it.startsWith("https://", true) || it.startsWith("//") }

        @JvmStatic
        fun canDownloadImage(url: String) = url.isNotBlank() && (isRemoteUrl(url) || url.startsWith("file://", true) || url.startsWith("content://", true))

        /** Same side, same body, same 5 second bucket: one message. */
        @JvmStatic
        fun messageKey(m: SocialChatMessage) = "${if (m.isMine) "M" else "O"}|${if (m.isImage) m.imageUrl else m.content}|${m.sentTime / 5_000L}"

        @JvmStatic
        fun updateImageMessage(activity: ChatActivity, status: String) = activity.updateImageMessage(status)
    }

    @JvmField var recipientUid = 0L
    @JvmField var avatarUrl = ""
    @JvmField var isOfficial = false
    var peerNickname = ""
    val messages = ArrayList<SocialChatMessage>()
    /**
     * Holds a messageKey for every entry ever appended; only appendMessage adds to it, and
     * updateImageMessage keeps keys valid because sendStatus is not part of the key.
     */
    val messageKeys = HashSet<String>()
    /**
     * These three flags together are the single-send guard that both pickImage and sendText check.
     */
    var isSending = false
    var pendingText: String? = null
    var pendingImageUri: Uri? = null
    var uploadingImageMessage: SocialChatMessage? = null
    var isKeyReady = false
    var isKeyFetchFailed = false
    var needsCryptoKey = false
    var privateAllow: ImPrivateAllow? = null
    /**
     * Created lazily without synchronization, so it is meant to be used only on the main thread;
     * initView and onDestroy cast its value to ChatNavigator to show and dismiss it.
     */
    val loadingHelper = lazy(LazyThreadSafetyMode.NONE, ChatActivityProvider(this, 0))
    /**
     * The identity hash keeps two open chat screens from overwriting each other's listener, and
     * onDestroy unregisters with the same key.
     */
    private val listenerKey get() = "chat_activity_" + System.identityHashCode(this)
    /**
     * Declared as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { CallbackRouter<Uri?>(6, this).onActivityResult(it) }

    override fun initView(mBinding: ActivityChatBinding) {
        // A missing extra yields 0, which initData, requestCryptoKey and canSendPrivateMessage all
        // treat as "no peer".
        recipientUid = intent.getLongExtra("extra_to_uid", 0L)
        peerNickname = intent.getStringExtra("extra_title").orEmpty()
        avatarUrl = intent.getStringExtra("extra_avatar").orEmpty()
        isOfficial = intent.getBooleanExtra("extra_is_official", false)
        (loadingHelper.value as ChatNavigator).show()
        mBinding.titleText.text = peerNickname
        mBinding.peerAvatar.loadImg(UrlUtils.fullUrl(avatarUrl), R.mipmap.ic_logo, true)
        mBinding.backButton.click(block = ChatActionHandler(this, 14))
        mBinding.moreButton.click(block = ChatActionHandler(this, 15))
        mBinding.peerAvatar.click(block = ChatActionHandler(this, 13))
        // The inline field cannot take focus, so a tap goes to its click handler instead of
        // opening the keyboard there.
        mBinding.messageInput.isFocusable = false
        mBinding.messageInput.click(block = ChatActionHandler(this, 1))
        mBinding.inputLayout.click(block = ChatActionHandler(this, 2))
        mBinding.pickImageButton.click(block = ChatActionHandler(this, 3))
        mBinding.chatList.setup {
            addType<SocialChatMessage>(R.layout.item_social_chat_message)
            onBind(ChatActionHandler(this@ChatActivity, 7))
        }
        // The adapter gets the same ArrayList; later code reassigns it after each mutation to
        // refresh the list.
        mBinding.chatList.models = messages
    }

    override fun initObserve() {
        viewModel.messages.observe(this, Observer(ChatActionHandler(this, 12)))
        // Null values are skipped, so the handler only ever receives a real permission object.
        viewModel.privateAllowData.observe(this) { if (it != null) ChatActionHandler(this, 5)(it) }
        viewModel.privateAllow.observe(this, Observer(ChatActionHandler(this, 10)))
        viewModel.cryptoKey.observe(this, Observer(ChatActionHandler(this, 8)))
        FlowEvent.observe(this, PrivateChatClearedEvent::class.java, onEvent = ChatActionHandler(this, 4))
    }

    override fun initData() {
        // Without a peer, no IM connection is made and no listener is registered.
        if (recipientUid <= 0L) return
        val token = UserCache.getInstance().imToken
        // Connects only with a non-blank token that is not already the connected one, so reopening
        // a chat does not reconnect.
        if (token.isNotBlank() && !RongChatRoomManager.isConnectedWithToken(token)) RongChatRoomManager.connect(token)
        RongGroupManager.registerGlobalMessageListener()
        RongGroupManager.registerPrivateMessageListener(listenerKey, ChatActionHandler(this, 0))
        requestCryptoKey(false)
        viewModel.checkAllow(recipientUid)
        viewModel.refresh(recipientUid)
        // The private conversation is keyed by the peer uid as a string.
        RongGroupManager.clearUnread(Conversation.ConversationType.PRIVATE, recipientUid.toString())
    }

    override fun onDestroy() {
        // Passing null under this instance's key removes its listener and leaves other screens'
        // listeners in place.
        RongGroupManager.registerPrivateMessageListener(listenerKey, null)
        (loadingHelper.value as ChatNavigator).dismiss()
        super.onDestroy()
    }

    fun requestCryptoKey(force: Boolean) {
        // A non-forced call is a no-op once the key is ready; force asks again anyway. The failure
        // flag is cleared before each request.
        if (recipientUid <= 0L || (!force && isKeyReady)) return
        isKeyFetchFailed = false
        viewModel.loadCryptoKey(recipientUid)
    }

    /** Logged in, with a peer, and not refused by the last /private/allow answer (its reason is shown). */
    fun canSendPrivateMessage(): Boolean {
        if (recipientUid <= 0L) return false
        if (!LoginGuard.check()) {
            showToast(getString(R.string.live_guest_login_required))
            return false
        }
        // Before any permission answer arrives (null), sending is allowed.
        val allow = privateAllow ?: return true
        // A refusal with a blank reason falls back to the generic send-failure text.
        if (!allow.allowed) showToast(allow.reason.ifBlank { getString(R.string.social_send_fail) })
        return allow.allowed
    }

    fun applyPrivateAllow(allow: ImPrivateAllow) {
        privateAllow = allow
    }

    fun updateSendButtons() {
        // Only the image button is disabled here; the text path is guarded inside sendText.
        binding.pickImageButton.isEnabled = !isSending
        binding.pickImageButton.alpha = if (isSending) 0.45f else 1f
    }

    fun pickImage() {
        // Any send in flight, text or image, blocks picking with a toast; return showToast returns
        // Unit, so the picker is not launched.
        if (isSending || pendingText != null || pendingImageUri != null) return showToast(getString(R.string.social_chat_image_sending))
        if (canSendPrivateMessage()) imagePicker.launch("image/*")
    }

    fun showCommentDialog() {
        if (!canSendPrivateMessage()) return
        val dialog = BottomSheetDialog(this)
        val root = DialogLiveCommentInputBinding.inflate(layoutInflater).root
        // These views in the shared input layout are hidden, leaving only the text field and the
        // send button.
        listOf(R.id.emojiPickerView, R.id.ivDialogPickImage, R.id.layoutPickedImage, R.id.tvEmojiToggle).forEach { root.findViewById<View>(it).gone() }
        val input = root.findViewById<EditText>(R.id.etDialogComment)
        // Text is trimmed; empty text is ignored by sendText, but the dialog still closes.
        val send = { sendText(input.text?.toString()?.trim().orEmpty()); dialog.dismiss() }
        // Any editor action sends, and returning true consumes the event.
        input.setOnEditorActionListener { _, _, _ -> send(); true }
        root.findViewById<View>(R.id.tvDialogSend).click { send() }
        dialog.setContentView(root)
        dialog.show()
        input.requestFocus()
    }

    /** Shows the text at once; /private/send answers through privateAllow, which sends it over IM (ChatActionHandler 10). */
    fun sendText(text: String) {
        // Empty text, or any send already in flight, is dropped silently; no toast is shown.
        if (text.isEmpty() || isSending || pendingText != null || pendingImageUri != null) return
        isSending = true
        pendingText = text
        updateSendButtons()
        val me = UserCache.getInstance().user
        val message = SocialChatMessage(sender = me?.nickname.orEmpty(), avatar = me?.avatarImg.orEmpty(), content = text,
            sentTime = System.currentTimeMillis(), isMine = true)
        // The bubble is the message in flight: a refused or failed send marks it failed (ChatActionHandler 11).
        uploadingImageMessage = message
        appendMessage(message)
        // On failure, only the error's message is handed to the handler.
        viewModel.requestSend(recipientUid, text) { ChatActionHandler(this, 11)(it.message) }
    }

    fun appendMessage(message: SocialChatMessage) {
        // HashSet.add returns false for a key already seen, so a duplicate leaves the list and the
        // view untouched.
        if (!messageKeys.add(messageKey(message))) return
        messages.add(message)
        binding.chatList.models = messages
        // Each appended message scrolls the list to the last row.
        binding.chatList.scrollToPosition(messages.lastIndex)
    }

    /** Gives the uploading image the status (sent, failed); returns the updated message. */
    fun updateImageMessage(status: String): SocialChatMessage? {
        val current = uploadingImageMessage ?: return null
        // Uses identity (===) because data-class copies compare equal by value; only the exact
        // instance held in the list is found.
        val index = messages.indexOfFirst { it === current }
        val updated = current.copy(sendStatus = status)
        // Keeping the new copy lets the next status update find it by identity again.
        uploadingImageMessage = updated
        // If the message is not in the list, the updated copy is still returned and the list is
        // left as it is.
        if (index < 0) return updated
        messages[index] = updated
        binding.chatList.models = messages
        return updated
    }

    fun bindImageStatus(itemView: View, mine: Boolean, item: SocialChatMessage) {
        val status = itemView.findViewById<TextView>(if (mine) R.id.tvMineImageStatus else R.id.tvOtherImageStatus)
        val progress = itemView.findViewById<View>(if (mine) R.id.pbMineImageSending else R.id.pbOtherImageSending)
        // A status shows only on my own messages, and only while sending or after a failure; the
        // spinner shows only while sending.
        val show = item.isMine && (item.isSending || item.isSendFailed)
        status.isVisible = show
        progress.isVisible = show && item.isSending
        // Sending shows the uploading text, failed shows the failed text, and any other message
        // gets an empty string (hidden anyway).
        status.text = if (item.isSending) getString(R.string.social_chat_image_uploading)
            else if (item.isSendFailed) getString(R.string.social_chat_image_send_failed_status) else ""
    }

    /** Local URIs load as they are, others through UrlUtils; a tap previews the image. */
    fun loadMessageImage(view: ImageView, item: SocialChatMessage) {
        val url = item.imageUrl.trim().let { if (it.isBlank() || it.startsWith("content://", true) || it.startsWith("file://", true)) it else UrlUtils.fullUrl(it) }
        // The URL tag lets a recycled view skip reloading the same image, unless its drawable was
        // cleared.
        if (view.getTag(R.id.tag_chat_image_url) != url || view.drawable == null) {
            view.setTag(R.id.tag_chat_image_url, url)
            view.loadImg(url, R.mipmap.ic_logo, cornerRadius = 8)
        }
        // The click listener is replaced on every bind, so it always previews the URL bound last.
        view.click { LambdaDispatcher2(this, url, 7).invoke(it) }
    }

    fun bindMessageActions(view: View, item: SocialChatMessage) {
        val content = if (item.isImage) item.imageUrl else item.content
        // Blank content sets the listener to null, so a recycled row does not keep the previous
        // item's long-press.
        view.setOnLongClickListener(if (content.isBlank()) null else ChatMessageLongClickListener(this, view, item, content, 0))
    }

    /** The picked image's extension, from its MIME type or name, else jpg. */
    fun getImageExtension(uri: Uri): String {
        // A null content type, or a MIME type that MimeTypeMap does not know, leaves mime null.
        val mime = contentResolver.getType(uri)?.let(MimeTypeMap.getSingleton()::getExtensionFromMimeType)?.lowercase(Locale.ROOT)
        // A null mime is not in the set, so orEmpty only satisfies the String return type.
        if (mime in imageExtensions) return mime.orEmpty()
        // Example: "IMG_1.JPEG?x=1" becomes "IMG_1.JPEG", then "JPEG", then "jpeg", which is
        // accepted. "photo" has no dot, gives "", and falls back to "jpg".
        return uri.lastPathSegment?.substringBefore("?")?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)?.takeIf { it in imageExtensions } ?: "jpg"
    }
}
