/*
 * Routes every private-chat callback of the live detail fragment through one function object,
 * choosing the branch by kind: kinds 0 to 10 each have a branch, and any other kind treats its
 * argument as an incoming IM message. The fragment owns all shared state: the message list and its
 * dedupe keys, the send fields sending, draftText, pendingImageUri and pendingMessage, and the key
 * flags. Kind 7 sets the key flags that kind 8 reads before sending. Kind 8 hands text results to
 * a new kind 5 instance, and kind 9 resets the send state that kind 2 checks before opening the
 * image picker.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.PrivateChatClearedEvent
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import com.dorvetor.qyty.data.PrivateChatLocalMessageStore
import com.dorvetor.qyty.data.PrivateMessageItem
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** 私聊页的各个回调，按 [kind] 分派 */
class PrivateChatAction(
    private val fragment: LiveDetailPrivateChatFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The argument type depends on kind: a server list for 0, a view holder for 4, a Boolean for
     * 5, a crypto key for 7, an error string for 9, a clear event for 10 and a Message for any
     * other kind. A mismatched argument fails the cast.
     */
    override operator fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // A null list is handled like an empty one, so only local messages are shown.
                val list = p0 as List<PrivateMessageItem>?
                val fragment = fragment
                val knownKeys = fragment.messageKeys
                val list0 = fragment.messages
                // Returning before anything is cleared leaves the previous messages and keys
                // untouched while the view is not ready.
                if (!fragment.isViewReady()) {
                    return
                }
                // Both collections are rebuilt from scratch on each reload, so messageKeys stays
                // in step with messages.
                list0.clear()
                knownKeys.clear()
                // Local store entries for this anchor are filtered by one dispatcher, whose result
                // must be a Boolean, and converted by another, whose result must be a
                // SocialChatMessage; any other result type throws a ClassCastException.
                val messageItems = PrivateChatLocalMessageStore.list(fragment.anchor.id)
                val keepLocal = LambdaDispatcher(2, fragment)
                val toMessage = LambdaDispatcher(3, fragment)
                val p = messageItems.asSequence()
                    .filter { keepLocal(it) as Boolean }
                    .map { toMessage(it) as SocialChatMessage }
                    .toList()
                if (!list.isNullOrEmpty()) {
                    val user = UserCache.getInstance().user
                    // A missing user or a blank nickname falls back to the guest label for own
                    // messages.
                    val nickname = (user?.nickname ?: "").let {
                        if (it.isBlank()) fragment.getString(R.string.live_guest_name) else it
                    }
                    val avatar = user?.avatarImg ?: ""
                    // Peer messages use the anchor's name, or the anchor role label if that name
                    // is blank, together with the anchor avatar.
                    val fallbackName = fragment.anchor.name.let {
                        if (it.isBlank()) fragment.getString(R.string.live_chat_role_anchor) else it
                    }
                    // The isFromPeer flag alone decides whether a server item becomes a peer
                    // message or one marked isMine.
                    val serverList = list.map {
                        if (it.isFromPeer) {
                            SocialChatMessage(
                                sender = fallbackName,
                                avatar = fragment.anchor.avatar,
                                content = it.content,
                                messageType = it.messageType,
                                imageUrl = it.displayImageUrl,
                                sentTime = it.sentTime,
                                messageUid = it.messageUid,
                                replySender = it.replySender,
                                replyContent = it.replyContent,
                                replyMediaType = it.replyMediaType,
                                replyMessageUid = it.replyMessageUid,
                                replyMessageId = it.replyMessageId
                            )
                        } else {
                            SocialChatMessage(
                                sender = nickname,
                                avatar = avatar,
                                content = it.content,
                                messageType = it.messageType,
                                imageUrl = it.displayImageUrl,
                                sentTime = it.sentTime,
                                messageUid = it.messageUid,
                                replySender = it.replySender,
                                replyContent = it.replyContent,
                                replyMediaType = it.replyMediaType,
                                replyMessageUid = it.replyMessageUid,
                                replyMessageId = it.replyMessageId,
                                isMine = true
                            )
                        }
                    }
                    // 服务端已有 30 秒内的本人图片消息时，不再保留对应的本地消息
                    val localOnly = p.filter { local ->
                        serverList.none { server ->
                            server.isMine && server.isImage && abs(server.sentTime - local.sentTime) <= 30_000L
                        }
                    }
                    // The 30-second filter drops any local entry, text or image, that lies near an
                    // own server image. For example, a server image at 100,000 ms and a local
                    // entry at 125,000 ms differ by 25,000, so the local entry is dropped. The
                    // merged list is then sorted with OccurTimeComparator before mergePendingImage
                    // runs.
                    val items = fragment.mergePendingImage((serverList + localOnly).sortedWith(OccurTimeComparator(15)))
                    list0.addAll(items)
                    // Keys are recorded for exactly the items added, so messageKeys mirrors
                    // messages after the reload.
                    items.forEach { knownKeys.add(with(LiveDetailPrivateChatFragment) { it.dedupeKey() }) }
                } else {
                    // With no server messages, the local entries go in as produced, without
                    // sorting or the 30-second filter.
                    val items = fragment.mergePendingImage(p)
                    list0.addAll(items)
                    items.forEach { knownKeys.add(with(LiveDetailPrivateChatFragment) { it.dedupeKey() }) }
                }
                fragment.binding.chatList.models = list0
                val lastIndex = list0.lastIndex
                // An empty list scrolls to position 0 instead of -1.
                fragment.binding.chatList.scrollToPosition(if (lastIndex >= 0) lastIndex else 0)
            }

            1 -> {
                val fragment = fragment
                // The check runs only while asking is not yet allowed, and its Boolean result is
                // ignored here.
                val canSend = fragment.canAskPrivateChat
                if (canSend.not()) {
                    fragment.checkCanPrivateChat()
                }
            }

            2 -> {
                val fragment = fragment
                // An unfinished text or image send blocks the picker; kinds 8 and 9 reset these
                // states.
                if (fragment.sending || fragment.draftText != null || fragment.pendingImageUri != null) {
                    // 发送中禁止重复点击
                    showToast(fragment.getString(R.string.social_chat_image_sending))
                } else if (fragment.checkCanPrivateChat()) {
                    // This flag is set, and the picker is launched with an image MIME filter, only
                    // when the permission check returns true.
                    fragment.skipReloadOnResume = true
                    fragment.imagePickerLauncher.launch("image/*")
                }
            }

            3 -> {
                fragment.sendInputText()
            }

            4 -> {
                // Binds one row so that exactly one of the system tip, own layout and peer layout
                // is visible; isSystem is checked before isMine.
                val holder = p0 as BindingAdapter.BindingViewHolder
                val fragment = fragment
                val view = holder.itemView
                val item = holder.getModel<SocialChatMessage>()
                val layoutOther = view.findViewById<View>(R.id.layoutOther)
                val layoutMine = view.findViewById<View>(R.id.layoutMine)
                val tvSystem = view.findViewById<TextView>(R.id.tvSystemTip)
                when {
                    item.isSystem -> {
                        layoutOther.gone()
                        layoutMine.gone()
                        tvSystem.visible()
                        tvSystem.text = item.content
                    }

                    item.isMine -> {
                        layoutOther.gone()
                        tvSystem.gone()
                        layoutMine.visible()
                        val tvContent = view.findViewById<TextView>(R.id.tvMineContent)
                        val ivImage = view.findViewById<ImageView>(R.id.ivMineImage)
                        // Image rows hand the status views to the fragment, and true selects the
                        // own-side views.
                        if (item.isImage) {
                            tvContent.gone()
                            ivImage.visible()
                            with(fragment) { view.updateImageSendStatus(true, item) }
                            with(LiveDetailPrivateChatFragment) { ivImage.loadChatImage(item) }
                            fragment.bindMessageContentLongClick(ivImage, item)
                        } else {
                            // Text rows hide the image, status and progress views explicitly,
                            // because a recycled holder may still show them from an earlier image
                            // row.
                            ivImage.gone()
                            view.findViewById<View>(R.id.tvMineImageStatus).visibility = View.GONE
                            view.findViewById<View>(R.id.pbMineImageSending).visibility = View.GONE
                            tvContent.visible()
                            tvContent.text = item.content
                            fragment.bindMessageContentLongClick(tvContent, item)
                        }
                        val ivAvatar = view.findViewById<ImageView>(R.id.ivMineAvatar)
                        // Avatar paths are expanded to full URLs, with the logo mipmap as
                        // placeholder; the peer branch loads the same way.
                        ivAvatar.loadImg(
                            UrlUtils.fullUrl(item.avatar),
                            R.mipmap.ic_logo,
                            true
                        )
                    }

                    else -> {
                        layoutMine.gone()
                        tvSystem.gone()
                        layoutOther.visible()
                        val timeValue = item.sentTime
                        // Times at or below zero show no time. Values under 1,000,000,000,000 are
                        // taken as seconds, so 5,000 becomes 5,000,000 ms; larger values are used
                        // as milliseconds.
                        val timeText =
                            if (timeValue <= 0L) "" else SimpleDateFormat("HH:mm", Locale.CHINA).format(
                                Date(if (timeValue < 1000000000000L) timeValue * 1000L else timeValue)
                            )
                        // Peer rows show the sender, two spaces and the HH:mm time, or only the
                        // sender when no time is known.
                        view.findViewById<TextView>(R.id.tvOtherName).text =
                            if (timeText.isBlank()) item.sender else "${item.sender}  $timeText"
                        val tvContent = view.findViewById<TextView>(R.id.tvOtherContent)
                        val ivImage = view.findViewById<ImageView>(R.id.ivOtherImage)
                        if (item.isImage) {
                            tvContent.gone()
                            ivImage.visible()
                            // false selects the peer-side status views.
                            with(fragment) { view.updateImageSendStatus(false, item) }
                            with(LiveDetailPrivateChatFragment) { ivImage.loadChatImage(item) }
                            fragment.bindMessageContentLongClick(ivImage, item)
                        } else {
                            ivImage.gone()
                            view.findViewById<View>(R.id.tvOtherImageStatus).visibility = View.GONE
                            view.findViewById<View>(R.id.pbOtherImageSending).visibility = View.GONE
                            tvContent.visible()
                            tvContent.text = item.content
                            fragment.bindMessageContentLongClick(tvContent, item)
                        }
                        val ivAvatar = view.findViewById<ImageView>(R.id.ivOtherAvatar)
                        ivAvatar.loadImg(
                            UrlUtils.fullUrl(item.avatar),
                            R.mipmap.ic_logo,
                            true
                        )
                    }
                }
            }

            5 -> {
                // Receives the text send result from kind 8 and moves its handling to the UI
                // thread; with no attached activity the result is dropped.
                val ok = p0 as Boolean
                val fragment = fragment
                fragment.activity?.runOnUiThread(ActionRunnable(fragment, ok, 5))
            }

            6 -> {
                fragment.updateAnchorUi()
            }

            7 -> {
                val key0 = p0 as PrivateChatCryptoKey?
                val fragment = fragment
                // Keys for another peer are ignored, and a null key counts as a failure for the
                // current anchor.
                if (key0 == null || key0.peerUid == fragment.anchor.id) {
                    // Flag outcomes: a null key gives failed; a disabled key gives ready and not
                    // pending; an enabled key gives ready and pending.
                    fragment.keyReady = key0 != null
                    fragment.keyFailed = key0 == null
                    fragment.keyPending = key0 != null && key0.enabled
                    // An enabled key with a blank version or value is cleared while keyPending
                    // stays true, so kind 8 refuses to send until a usable key is registered.
                    if (key0 != null && key0.enabled && !key0.keyVersion.isBlank() && !key0.key.isBlank()) {
                        RongGroupManager.setPrivateCryptoKey(
                            fragment.anchor.id.toString(),
                            key0.keyVersion,
                            key0.key
                        )
                    } else {
                        RongGroupManager.clearPrivateCryptoKey(fragment.anchor.id.toString())
                    }
                }
            }

            8 -> {
                val fragment = fragment
                // Both pending inputs are read and then cleared before sending, so the kind 2
                // guard no longer sees them and each input is handed off at most once.
                val pendingText = fragment.draftText
                val pendingUri = fragment.pendingImageUri
                fragment.draftText = null
                fragment.pendingImageUri = null
                when {
                    // Text is checked first when both a draft and an image are pending.
                    pendingText != null -> {
                        // Sending waits only while keyPending is set and no key is registered for
                        // this anchor's id.
                        if (fragment.keyPending && !RongGroupManager.hasPrivateCryptoKey(fragment.anchor.id.toString())) {
                            fragment.sending = false
                            fragment.updateAnchorUi()
                            showToast("私聊安全通道准备中，请稍后再试")
                        } else {
                            val cache = UserCache.getInstance().user
                            // The current user's name and avatar are registered before each send,
                            // with the same guest fallback as the history view.
                            RongGroupManager.setCurrentUser(
                                RongChatRoomManager.currentUserId,
                                (cache?.nickname ?: "").let {
                                    if (it.isBlank()) fragment.getString(R.string.live_guest_name) else it
                                },
                                UrlUtils.fullUrl(cache?.avatarImg ?: "")
                            )
                            // The send result comes back through a new kind 5 instance.
                            RongGroupManager.sendPrivateText(
                                fragment.anchor.id.toString(),
                                pendingText,
                                PrivateChatAction(fragment, 5)
                            )
                        }
                    }

                    pendingUri != null -> {
                        if (fragment.keyPending && !RongGroupManager.hasPrivateCryptoKey(fragment.anchor.id.toString())) {
                            // Unlike the text path, the image path also marks the pending message
                            // failed and drops it.
                            fragment.updatePendingMessage("failed")
                            fragment.sending = false
                            fragment.pendingMessage = null
                            fragment.updateAnchorUi()
                            showToast("私聊安全通道准备中，请稍后再试")
                        } else {
                            val cache = UserCache.getInstance().user
                            RongGroupManager.setCurrentUser(
                                RongChatRoomManager.currentUserId,
                                (cache?.nickname ?: "").let {
                                    if (it.isBlank()) fragment.getString(R.string.live_guest_name) else it
                                },
                                UrlUtils.fullUrl(cache?.avatarImg ?: "")
                            )
                            // The image result, a success flag and a text, is forwarded to
                            // PrivateChatBindingLambda with kind 0.
                            RongGroupManager.sendPrivateImage(
                                fragment.anchor.id.toString(),
                                pendingUri,
                                { ok: Boolean, text: String -> PrivateChatBindingLambda(fragment, 0).invoke(ok, text); Unit }
                            )
                        }
                    }

                    else -> {
                        // With nothing pending, only the sending flag and the anchor UI are reset.
                        fragment.sending = false
                        fragment.updateAnchorUi()
                    }
                }
            }

            9 -> {
                val error = p0 as String?
                val fragment = fragment
                // Runs before pendingMessage is cleared, because updatePendingMessage needs it to
                // mark the failure; then every state that kind 2 checks is reset.
                fragment.updatePendingMessage("failed")
                fragment.sending = false
                fragment.draftText = null
                fragment.pendingImageUri = null
                fragment.pendingMessage = null
                fragment.updateAnchorUi()
                // A null or blank error shows no toast.
                if (error != null && !error.isBlank()) showToast(error)
            }

            10 -> {
                val event = p0 as PrivateChatClearedEvent
                val fragment = fragment
                // A clear event for another peer leaves the list unchanged.
                val cleared = event.toUid == fragment.anchor.id
                val models = fragment.messages
                if (cleared) {
                    models.clear()
                    fragment.messageKeys.clear()
                    // Reassigning models refreshes the list view after clearing.
                    fragment.binding.chatList.models = models
                }
            }

            else -> {
                val message = p0 as Message
                val fragment = fragment
                // Only private messages whose targetId equals this anchor's id as text get
                // through.
                if (message.conversationType != Conversation.ConversationType.PRIVATE) {
                    return
                }
                if (message.targetId != fragment.anchor.id.toString()) {
                    return
                }
                val imageUrl = RongGroupManager.privateImageUrl(message)
                val content = RongGroupManager.privateTextContent(message)
                val replyPreview = RongGroupManager.replySnapshot(message)
                // A message with blank text and a blank image URL is skipped.
                if (content.isBlank() && imageUrl.isBlank()) {
                    return
                }
                // Text, image URL and reply snapshot are extracted on the calling thread and
                // passed to DispatchTask on the UI thread; nothing runs without an attached
                // activity.
                fragment.activity?.runOnUiThread(
                    DispatchTask(fragment, message, imageUrl, content, replyPreview)
                )
            }
        }
    }
}
