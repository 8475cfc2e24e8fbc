/*
 * Routes one ChatActivity callback to the branch picked by the kind fixed at construction. invoke
 * passes its single argument to fire, which casts it to the type that kind expects, so a handler
 * built with the wrong kind fails with a ClassCastException. The branches share state held on the
 * activity. Clearing (kind 4) and history loading (kind 12) rebuild messages and messageKeys and
 * reassign the list models. The send path stores pendingText or pendingImageUri; kind 10 reads and
 * clears them before sending, and kind 11 clears them on failure. Some branches create new
 * handlers, so avatar clicks, send results and refusals come back into fire as kinds 9, 6 and 11.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.ImPrivateAllow
import com.dorvetor.qyty.data.PrivateChatClearedEvent
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import com.dorvetor.qyty.data.PrivateChatLocalMessageStore
import com.dorvetor.qyty.data.PrivateMessageItem
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.ChatDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.UrlUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Callbacks of [ChatActivity], selected by [kind].
 */
class ChatActionHandler(private val activity: ChatActivity, private val kind: Int)
    : Function1<Any?, Unit> {
    /**
     * This is the only entry point. Because the class is a Function1, an instance can serve as a
     * one-argument callback: the text-send callback in kind 10 and the avatar click listener in
     * kind 7 are both instances of this class.
     */
    override fun invoke(p1: Any?) = fire(p1)

    private fun fire(arg: Any?) {
        // Each branch casts arg without checking it. Kinds 1, 2, 3 and 14 ignore arg.
        when (kind) {
            0 -> {
                val message = arg as Message
                // Only private messages whose target id equals the current recipient's uid,
                // compared as strings, are shown. Messages for any other conversation are ignored
                // here.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE &&
                    message.getTargetId() == activity.recipientUid.toString()) {
                    val imageUrl = RongGroupManager.privateImageUrl(message)
                    val content = RongGroupManager.privateTextContent(message)
                    val replySnapshot = RongGroupManager.replySnapshot(message)
                    // When both helpers return blank text and a blank image URL, no bubble is
                    // built.
                    if (!content.isBlank() || !imageUrl.isBlank()) {
                        val senderInfo = message.getContent()?.userInfo
                        // The display name falls back in order: the user info name, then
                        // senderUserId, then the localized unknown-user string. For example, null
                        // user info with senderUserId "42" shows "42".
                        val senderName = senderInfo?.getName()
                            .orEmpty()
                            .ifBlank { message.senderUserId.orEmpty().ifBlank { activity.getString(R.string.social_unknown_user) } }
                        val avatar = senderInfo?.portraitUri?.toString().orEmpty()
                        // runOnUiThread runs the task on the main thread, and runs it at once if
                        // the caller is already on that thread.
                        activity.runOnUiThread(SendChatMessageTask(activity, senderName, avatar, imageUrl, content, message, replySnapshot))
                    }
                }
            }
            1 -> activity.showCommentDialog()
            2 -> activity.showCommentDialog()
            3 -> activity.pickImage()
            4 -> {
                val event = arg as PrivateChatClearedEvent
                // A clear event for another recipient leaves this list untouched. messages and
                // messageKeys are cleared together so the two stay in step.
                if (event.toUid == activity.recipientUid) {
                    activity.messages.clear(); activity.messageKeys.clear()
                    // Reassigning models refreshes the adapter, which now shows the empty list.
                    activity.binding.chatList.models = activity.messages
                }
            }
            5 -> activity.applyPrivateAllow(arg as ImPrivateAllow)
            // Receives the Boolean result of a text send, because kind 10 passes a kind-6 handler
            // as the send callback. It then runs ActionRunnable kind 1 with that result on the UI
            // thread.
            6 -> activity.runOnUiThread(ActionRunnable(activity, arg as Boolean, 1))
            7 -> {
                val holder = arg as BindingAdapter.BindingViewHolder
                val itemView = holder.itemView
                val model = holder.getModel<SocialChatMessage>()
                // ChatItemBinder.bind runs first, then the code below chooses the visible layout.
                // Rows are recycled, so every branch sets the visibility of all three layouts
                // itself.
                ChatItemBinder.bind(itemView, model)
                val otherLayout = itemView.findViewById<View>(R.id.layoutOther)
                val mineLayout = itemView.findViewById<View>(R.id.layoutMine)
                val systemTip = itemView.findViewById<TextView>(R.id.tvSystemTip)
                // isSystem is checked before isMine, so a message with both flags set shows only
                // as a system tip.
                if (model.isSystem) {
                    otherLayout.gone()
                    mineLayout.gone()
                    systemTip.visible()
                    systemTip.text = model.content
                } else if (model.isMine) {
                    otherLayout.gone()
                    systemTip.gone()
                    mineLayout.visible()
                    val mineContent = itemView.findViewById<TextView>(R.id.tvMineContent)
                    val mineImage = itemView.findViewById<ImageView>(R.id.ivMineImage)
                    if (model.isImage) {
                        mineContent.gone()
                        mineImage.visible()
                        activity.bindImageStatus(itemView, true, model)
                        activity.loadMessageImage(mineImage, model)
                        activity.bindMessageActions(mineImage, model)
                    } else {
                        mineImage.gone()
                        // Hiding the image status views keeps a reused image row from showing a
                        // stale status or spinner. Only a failed text send shows them again,
                        // through bindImageStatus.
                        itemView.findViewById<View>(R.id.tvMineImageStatus).visibility = View.GONE
                        itemView.findViewById<View>(R.id.pbMineImageSending).visibility = View.GONE
                        if (model.isSendFailed) activity.bindImageStatus(itemView, true, model)
                        mineContent.visible()
                        mineContent.text = model.content
                        activity.bindMessageActions(mineContent, model)
                    }
                    val mineAvatar = itemView.findViewById<ImageView>(R.id.ivMineAvatar)
                    mineAvatar.loadImg(UrlUtils.fullUrl(model.avatar), R.mipmap.ic_logo, true)
                } else {
                    mineLayout.gone()
                    systemTip.gone()
                    otherLayout.visible()
                    var time = ""
                    val sentTime = model.sentTime
                    if (sentTime > 0L) {
                        // Timestamps in seconds are converted to milliseconds
                        val millis = if (sentTime < 1000000000000L) sentTime * 1000L else sentTime
                        // The time is formatted as hour and minute in the device's default time
                        // zone.
                        time = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(millis))
                    }
                    itemView.findViewById<TextView>(R.id.tvOtherName).text =
                        if (time.isBlank()) model.sender else "${model.sender}  $time"
                    val otherContent = itemView.findViewById<TextView>(R.id.tvOtherContent)
                    val otherImage = itemView.findViewById<ImageView>(R.id.ivOtherImage)
                    if (model.isImage) {
                        otherContent.gone()
                        otherImage.visible()
                        activity.bindImageStatus(itemView, false, model)
                        activity.loadMessageImage(otherImage, model)
                        activity.bindMessageActions(otherImage, model)
                    } else {
                        otherImage.gone()
                        itemView.findViewById<View>(R.id.tvOtherImageStatus).visibility = View.GONE
                        itemView.findViewById<View>(R.id.pbOtherImageSending).visibility = View.GONE
                        otherContent.visible()
                        otherContent.text = model.content
                        activity.bindMessageActions(otherContent, model)
                    }
                    val otherAvatar = itemView.findViewById<ImageView>(R.id.ivOtherAvatar)
                    otherAvatar.loadImg(UrlUtils.fullUrl(model.avatar), R.mipmap.ic_logo, true)
                    // Tapping the peer's avatar opens the recipient's profile through a new kind-9
                    // handler. No click listener is set on the user's own avatar here.
                    otherAvatar.click { ChatActionHandler(activity, 9)(it) }
                }
            }
            8 -> {
                val key = arg as PrivateChatCryptoKey?
                if (key == null || key.peerUid == activity.recipientUid) {
                    activity.isKeyReady = key != null
                    activity.isKeyFetchFailed = key == null
                    // needsCryptoKey is true only for an enabled key. Kind 10 reads it to stop
                    // sends while no key is stored.
                    activity.needsCryptoKey = key?.enabled == true
                    // A key is stored only when it is enabled and both its version and its value
                    // are non-blank. Every other case, null included, clears the key stored for
                    // this recipient.
                    if (key != null && key.enabled && !key.keyVersion.isBlank() && !key.key.isBlank()) {
                        RongGroupManager.setPrivateCryptoKey(activity.recipientUid.toString(), key.keyVersion, key.key)
                    } else {
                        RongGroupManager.clearPrivateCryptoKey(activity.recipientUid.toString())
                    }
                }
            }
            9 -> {
                (arg as ImageView)
                val uid = activity.recipientUid
                // LoginGuard.check is called only for a positive uid. The profile opens only if
                // the uid also fits in an Int; for example, uid 3000000000 is above Int.MAX_VALUE
                // and nothing happens.
                if (uid > 0L && LoginGuard.check() && uid > 0L && uid <= Int.MAX_VALUE) {
                    UserProfileLauncher.start(activity, null, uid.toInt(), 28, null)
                }
            }
            10 -> {
                // The allow state is applied before it is checked, so the screen shows a refusal
                // too. A refusal is then passed to kind 11 with the server's reason, or with the
                // send-failed string when the reason is blank.
                activity.applyPrivateAllow(arg as ImPrivateAllow)
                // A refused send fails like a failed request, with the server's reason.
                if (!arg.allowed) return ChatActionHandler(activity, 11)(arg.reason.ifBlank { activity.getString(R.string.social_send_fail) })
                // Both pending values are read and cleared before any send. A second allow
                // callback therefore finds both null and only resets the sending state. If both
                // values are set, the text wins and the image is dropped.
                val text = activity.pendingText
                val imageUri = activity.pendingImageUri
                activity.pendingText = null
                activity.pendingImageUri = null
                if (text != null) {
                    // In an encrypted chat with no stored key, the send is given up. The pending
                    // text was already cleared, so it is not resent later. A key request starts,
                    // the send buttons update and a toast is shown.
                    if (activity.needsCryptoKey && !RongGroupManager.hasPrivateCryptoKey(activity.recipientUid.toString())) {
                        // As with an image below, the abandoned bubble is marked failed.
                        ChatActivity.updateImageMessage(activity, "failed")
                        activity.uploadingImageMessage = null
                        activity.isSending = false
                        activity.requestCryptoKey(true)
                        activity.updateSendButtons()
                        showToast("私聊安全通道准备中，请稍后再试")
                        return
                    }
                    val user = UserCache.getInstance().user
                    // The user's name and avatar are registered before each send. A blank nickname
                    // falls back to the guest name, and the avatar is expanded to a full URL.
                    RongGroupManager.setCurrentUser(
                        RongChatRoomManager.currentUserId,
                        user?.nickname.orEmpty().ifBlank { activity.getString(R.string.live_guest_name) },
                        UrlUtils.fullUrl(user?.avatarImg.orEmpty())
                    )
                    // The Boolean result reaches the kind-6 branch above.
                    RongGroupManager.sendPrivateText(
                        activity.recipientUid.toString(),
                        text,
                        ChatActionHandler(activity, 6)
                    )
                } else if (imageUri != null) {
                    // This is the same key check as for text, for the image path.
                    if (activity.needsCryptoKey && !RongGroupManager.hasPrivateCryptoKey(activity.recipientUid.toString())) {
                        ChatActivity.updateImageMessage(activity, "failed")
                        activity.isSending = false
                        activity.uploadingImageMessage = null
                        activity.requestCryptoKey(true)
                        activity.updateSendButtons()
                        showToast("私聊安全通道准备中，请稍后再试")
                        return
                    }
                    val user = UserCache.getInstance().user
                    RongGroupManager.setCurrentUser(
                        RongChatRoomManager.currentUserId,
                        user?.nickname.orEmpty().ifBlank { activity.getString(R.string.live_guest_name) },
                        UrlUtils.fullUrl(user?.avatarImg.orEmpty())
                    )
                    // The image send result goes to PrivateImageCallback with kind 0.
                    RongGroupManager.sendPrivateImage(
                        activity.recipientUid.toString(),
                        imageUri,
                        PrivateImageCallback(activity, 0)
                    )
                } else {
                    // With no pending text or image, the handler only releases the sending state
                    // and refreshes the buttons.
                    activity.isSending = false
                    activity.updateSendButtons()
                }
            }
            11 -> {
                // This is the shared failure path. It marks the uploading bubble failed and resets
                // all send state. A toast is shown only for a non-blank message, so a null or
                // blank message fails silently.
                val message = arg as String?
                ChatActivity.updateImageMessage(activity, "failed")
                activity.isSending = false
                activity.pendingText = null
                activity.pendingImageUri = null
                activity.uploadingImageMessage = null
                activity.updateSendButtons()
                message?.takeIf { !it.isBlank() }?.let(::showToast)
            }
            12 -> {
                // Merges remote history with locally stored messages and the one being sent, and scrolls to the newest
                val remoteMessages = arg as List<PrivateMessageItem>?
                val clearedAt = GroupPrefStore.INSTANCE.privateClearedAt(activity.recipientUid)
                // The dispatchers are cast to function types so they can be used as sequence
                // steps. Kind 2 decides which stored messages to keep, and kind 3 turns each kept
                // message into a SocialChatMessage. Any in-flight upload is appended after them.
                @Suppress("UNCHECKED_CAST")
                val localMessages = PrivateChatLocalMessageStore.list(activity.recipientUid).asSequence()
                    .filter { it.sentTime > clearedAt }
                    .filter(LambdaDispatcher(2, activity) as (Any?) -> Boolean)
                    .map(LambdaDispatcher(3, activity) as (Any?) -> SocialChatMessage)
                    .toList() + listOfNotNull(activity.uploadingImageMessage)
                // With null or empty remote history, the list shows local messages only. It
                // scrolls only when there is something to show.
                if (remoteMessages.isNullOrEmpty()) {
                    activity.messages.clear()
                    activity.messages.addAll(localMessages)
                    activity.messageKeys.clear()
                    localMessages.forEach { item -> activity.messageKeys += ChatActivity.messageKey(item) }
                    activity.binding.chatList.models = activity.messages
                    if (activity.messages.isNotEmpty()) {
                        activity.binding.chatList.scrollToPosition(activity.messages.size - 1)
                    }
                    return
                }
                val filteredRemote = if (clearedAt > 0) {
                    remoteMessages.filter { it.sentTime > clearedAt }
                } else {
                    remoteMessages
                }
                val currentUser = UserCache.getInstance().user
                val currentName = currentUser?.nickname.orEmpty().ifBlank { activity.getString(R.string.live_guest_name) }
                val currentAvatar = currentUser?.avatarImg.orEmpty()
                // Remote items from the peer get the peer's nickname, or a fixed fallback when it
                // is blank, and the peer's avatar. Every other remote item counts as the user's
                // own and is marked isMine.
                val remoteItems = filteredRemote.map { item ->
                    if (item.isFromPeer) {
                        SocialChatMessage(
                            sender = activity.peerNickname.ifBlank { "主播" },
                            avatar = activity.avatarUrl,
                            content = item.content,
                            messageType = item.messageType,
                            imageUrl = item.displayImageUrl,
                            sentTime = item.sentTime,
                            messageUid = item.messageUid,
                            replySender = item.replySender,
                            replyContent = item.replyContent,
                            replyMediaType = item.replyMediaType,
                            replyMessageUid = item.replyMessageUid,
                            replyMessageId = item.replyMessageId
                        )
                    } else {
                        SocialChatMessage(
                            sender = currentName,
                            avatar = currentAvatar,
                            content = item.content,
                            messageType = item.messageType,
                            imageUrl = item.displayImageUrl,
                            sentTime = item.sentTime,
                            messageUid = item.messageUid,
                            replySender = item.replySender,
                            replyContent = item.replyContent,
                            replyMediaType = item.replyMediaType,
                            replyMessageUid = item.replyMessageUid,
                            replyMessageId = item.replyMessageId,
                            isMine = true
                        )
                    }
                }
                // Local entries within 30 seconds of a sent remote image are already covered by it
                val keptLocalMessages = localMessages.filter { local ->
                    local === activity.uploadingImageMessage || remoteItems.none { remote ->
                        remote.isImage &&
                            remote.isMine &&
                            kotlin.math.abs(remote.sentTime - local.sentTime) <= 30_000L
                    }
                }
                // Messages are sorted by sentTime, and ties are broken by messageUid. For example,
                // two items at 1000 with uids "a" and "b" end up in that order.
                val combinedMessages = (remoteItems + keptLocalMessages).sortedWith(
                    compareBy<SocialChatMessage>({ it.sentTime }, { it.messageUid })
                )
                val storedMessages = combinedMessages
                activity.messages.clear()
                activity.messages.addAll(storedMessages)
                // messageKeys is rebuilt from the same list so it matches messages exactly.
                activity.messageKeys.clear()
                storedMessages.forEach { item -> activity.messageKeys += ChatActivity.messageKey(item) }
                activity.binding.chatList.models = activity.messages
                // A single peer message with isRead 0 in the filtered history is enough to call
                // markAsRead for this recipient.
                val firstUnreadPeerMessage = filteredRemote.firstOrNull { it.isFromPeer && it.isRead == 0 }
                // coerceAtLeast(0) turns the last index of an empty list, -1, into 0.
                activity.binding.chatList.scrollToPosition((activity.messages.size - 1).coerceAtLeast(0))
                if (firstUnreadPeerMessage != null) {
                    activity.viewModel.markAsRead(activity.recipientUid)
                }
            }
            13 -> {
                (arg as ImageView)
                val uid = activity.recipientUid
                // Same guard as kind 9: a positive uid that fits in an Int, with LoginGuard.check
                // passing.
                if (uid > 0L && LoginGuard.check() && uid > 0L && uid <= Int.MAX_VALUE) {
                    UserProfileLauncher.start(activity, null, uid.toInt(), 28, null)
                }
            }
            14 -> activity.finish()
            else -> {
                (arg as ImageView)
                val uid = activity.recipientUid
                // Any other kind opens ChatDetailActivity for a positive uid, passing the peer's
                // id, nickname, avatar and official flag as extras.
                if (uid > 0) {
                    val intent = Intent(activity, ChatDetailActivity::class.java).apply {
                        putExtra("extra_uid", uid)
                        putExtra("extra_nickname", activity.peerNickname)
                        putExtra("extra_avatar", activity.avatarUrl)
                        putExtra("extra_is_official", activity.isOfficial)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
