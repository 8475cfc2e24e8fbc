/*
 * Turns incoming Rong private messages and site notices into local notifications. A private
 * message passes a chain of early returns: conversation type, the two application flags, its own
 * sender, empty content, and an unparsable or muted sender. Only then is a dedup key built and
 * handed to PrivateMessageNotificationHelper. A site notice always posts an unread-changed event
 * first, then notifies under the same flag gate.
 */
package unnamed

import com.dorvetor.qyty.TyApplication
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.MessageUnreadChangedEvent
import com.dorvetor.qyty.data.PrivateMessageNotificationHelper
import com.dorvetor.qyty.data.SiteNoticeNotificationHelper
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.SiteNoticeEvent
import com.dorvetor.tybase.im.RongGroupManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * 收到他人发来的私聊消息时弹出本地通知
 */
internal fun TyApplication.onPrivateMessageReceived(message: Message) {
    if (message.conversationType != Conversation.ConversationType.PRIVATE) return
    // A local notification is shown only when both flags are false.
    if (TyApplication.pushEnabled.get() || TyApplication.secondaryInitDone.get()) return

    // With no cached user this is empty, so the own-message check below is skipped.
    val myUserId = UserCache.getInstance().getUser()?.id?.toString().orEmpty()
    // 自己发送的消息不通知
    if (!myUserId.isBlank() && message.senderUserId == myUserId) return

    val textMessage = message.content as? TextMessage
    val imageUrl = RongGroupManager.privateImageUrl(message)
    // Blank text falls back to the image label when an image URL exists. For example, a text of "
    // " with no image gives "", which returns below.
    val content = textMessage?.content.orEmpty().trim().ifEmpty {
        if (imageUrl.isBlank()) "" else "[图片]"
    }
    if (content.isBlank()) return

    // Sender ids that do not parse as Long drop the notification.
    val senderId = message.senderUserId?.toLongOrNull()
    if (senderId == null || GroupPrefStore.INSTANCE.isPrivateMuted(senderId)) return
    val senderNickname = textMessage?.userInfo?.name.orEmpty().ifBlank { "私聊新消息" }
    val avatarUrl = textMessage?.userInfo?.portraitUri?.toString().orEmpty()
    // 不同 SDK 版本的消息 UID 方法名不同，按名称反射获取
    val messageId = listOf("getUId", "getMessageUId", "getMessageUID")
        .firstNotNullOfOrNull { methodName ->
            runCatching { message.javaClass.getMethod(methodName).invoke(message)?.toString() }
                .getOrNull()
                .orEmpty()
                .takeIf { !it.isBlank() }
                ?.trim()
        }
        .orEmpty()
    // The message UID key is preferred. Otherwise the fields are joined, e.g. target 12, sender
    // 34, sentTime 1000 and text hi give "private|12|34|1000|hi".
    val dedupKey = messageId.takeIf { !it.isBlank() }
        ?.let { "uid:$it" }
        ?: listOf("private", message.targetId.orEmpty(), message.senderUserId.orEmpty(), message.sentTime.toString(), content)
            .joinToString("|")
    PrivateMessageNotificationHelper.notifyPrivateMessage(
        context = this,
        peerUserId = senderId,
        name = senderNickname,
        message = content,
        logo = avatarUrl,
        messageKey = dedupKey
    )
}

/**
 * 收到站内通知时刷新未读数，并弹出本地通知
 */
internal fun TyApplication.onSiteNoticeReceived(notice: SiteNoticeEvent) {
    // This is posted before the flag gate, so the unread count refreshes even when no notification
    // is shown.
    FlowEvent.postNow(MessageUnreadChangedEvent)
    if (TyApplication.pushEnabled.get() || TyApplication.secondaryInitDone.get()) return
    SiteNoticeNotificationHelper.INSTANCE.notifySiteNotice(this, notice)
}
