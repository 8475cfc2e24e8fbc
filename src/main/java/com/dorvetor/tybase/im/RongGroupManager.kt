package com.dorvetor.tybase.im

import android.net.Uri
import android.util.Log
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object RongGroupManager {
    private const val TAG = "RongGroupManager"
    private const val LEGACY_MESSAGE_LISTENER_KEY = "legacy_message"
    private const val LEGACY_PRIVATE_LISTENER_KEY = "legacy"
    private const val INCOMING_DEDUP_CAPACITY = 800

    /**
     * ConcurrentHashMap lets listeners be added or removed while dispatch is iterating, with no
     * ConcurrentModificationException.
     */
    private val messageListeners = ConcurrentHashMap<String, (Message) -> Unit>()
    private val privateMessageListeners = ConcurrentHashMap<String, (Message) -> Unit>()
    /**
     * Only one listener each. Registering again replaces it, and null removes it.
     */
    private var conversationListListener: ((Message) -> Unit)? = null
    private var unreadBadgeListener: ((Message) -> Unit)? = null
    private var registered = false
    private var currentUserId = ""
    private var currentUserName = ""
    private var currentUserAvatar = ""
    /**
     * Replaced as a whole, normalized, so readers on other threads see either the old or the new
     * metadata.
     */
    @Volatile
    private var privateMessageSource = PrivateMessageSourceMetadata()
    /**
     * Guarded by synchronizing on itself, since incoming messages may arrive on several threads.
     */
    private val recentIncomingKeys = LinkedHashSet<String>(256)
    private val privateCryptoSessions = ConcurrentHashMap<String, PrivateChatCrypto.Session>()

    fun setCurrentUser(userId: String, userName: String, userAvatar: String = "") {
        currentUserId = userId
        currentUserName = userName
        currentUserAvatar = userAvatar
    }

    fun setPrivateMessageSource(sourceType: String, sourceIp: String, sourceFlag: String, sourceTitle: String) {
        privateMessageSource = PrivateMessageSourceMetadata(
            sourceType,
            sourceIp,
            sourceFlag,
            sourceTitle
        ).normalized()
    }

    /**
     * Sessions are keyed by trimmed peer id, matching the trimmed lookups on send and decrypt. A
     * session that is not enabled removes any existing one for that peer.
     */
    fun setPrivateCryptoKey(peerUserId: String, sessionId: String, captchaCode: String) {
        val userId = peerUserId.trim()
        val session = PrivateChatCrypto.Session(userId, sessionId.trim(), captchaCode.trim())
        if (session.enabled) {
            privateCryptoSessions[userId] = session
        } else {
            privateCryptoSessions.remove(userId)
        }
    }

    /**
     * A null or blank id clears every peer's session.
     */
    fun clearPrivateCryptoKey(peerUserId: String? = null) {
        val userId = peerUserId?.trim().orEmpty()
        if (userId.isBlank()) {
            privateCryptoSessions.clear()
        } else {
            privateCryptoSessions.remove(userId)
        }
    }

    fun hasPrivateCryptoKey(peerUserId: String): Boolean {
        return privateCryptoSessions[peerUserId.trim()]?.enabled == true
    }

    fun registerGroupMessageListener(
        subscriberKey: String,
        listener: ((Message) -> Unit)?
    ) {
        // A blank key is rejected. A null listener unregisters the key, and a second listener
        // under the same key replaces the first.
        val key = subscriberKey.trim()
        if (key.isBlank()) {
            Log.w(TAG, "ignore message listener with blank subscriber key")
            return
        }
        if (listener == null) {
            messageListeners.remove(key)
        } else {
            messageListeners[key] = listener
        }
    }

    fun registerPrivateMessageListener(
        subscriberKey: String,
        listener: ((Message) -> Unit)?
    ) {
        val key = subscriberKey.trim()
        if (key.isBlank()) {
            Log.w(TAG, "ignore private message listener with blank subscriber key")
            return
        }
        if (listener == null) {
            privateMessageListeners.remove(key)
        } else {
            privateMessageListeners[key] = listener
        }
    }

    fun registerConversationListListener(listener: ((Message) -> Unit)?) {
        conversationListListener = listener
    }

    fun registerUnreadBadgeListener(listener: ((Message) -> Unit)?) {
        unreadBadgeListener = listener
    }

    fun registerGlobalMessageListener() {
        registered = true
    }

    internal fun dispatchIncomingMessage(message: Message) {
        // Nothing is dispatched until registerGlobalMessageListener() runs. No path here sets the
        // flag back to false.
        if (!registered) return
        if (message.conversationType != Conversation.ConversationType.GROUP &&
            message.conversationType != Conversation.ConversationType.PRIVATE
        ) {
            return
        }
        val textContent = (message.content as? TextMessage)?.content.orEmpty()
        val messageText = if (message.conversationType == Conversation.ConversationType.PRIVATE) {
            // Decrypted text wins. If decryption yields blank, the raw TextMessage content is used
            // instead.
            privateTextContent(message).ifBlank { textContent }
        } else {
            textContent
        }
        val imageUrl = privateImageUrl(message)
        val messageUid = extractMessageUid(message)
        // The server UID identifies a message across redeliveries. Without it the key falls back
        // to sender, sent time, content class and the image URL or (possibly decrypted) text, so
        // two identical texts sent in the same millisecond collapse into one.
        val deduplicateKey = if (messageUid.isNotBlank()) {
            "${message.conversationType.name}|${message.targetId}|uid:${messageUid}"
        } else {
            buildString {
                append(message.conversationType.name)
                append("|")
                append(message.targetId)
                append("|")
                append(message.senderUserId)
                append("|")
                append(message.sentTime)
                append("|")
                append(message.content?.javaClass?.name)
                append("|")
                append(if ((message.content as? ImageMessage) != null) imageUrl else messageText)
            }
        }
        // Skip messages already dispatched; only the most recent keys are remembered.
        val accepted = synchronized(recentIncomingKeys) {
            // LinkedHashSet keeps insertion order, so the first element is the oldest key.
            // Dropping it keeps the set at INCOMING_DEDUP_CAPACITY (800) entries. Re-adding a key
            // already present fails and does not move it to the newest position.
            val added = recentIncomingKeys.add(deduplicateKey)
            if (added && recentIncomingKeys.size > INCOMING_DEDUP_CAPACITY) {
                val iterator = recentIncomingKeys.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
            added
        }
        // A duplicate returns here, before any listener sees it.
        if (!accepted) return
        dispatchMessage(message)
        // Private messages reach both the general listeners and the private listeners. Group
        // messages reach only the general ones.
        if (message.conversationType == Conversation.ConversationType.PRIVATE) {
            dispatchPrivateMessage(message)
        }
        // Each listener runs inside runCatching, so one that throws does not stop the ones after
        // it.
        runCatching { conversationListListener?.invoke(message) }
            .onFailure { error -> Log.w(TAG, "conversation list listener failed", error) }
        runCatching { unreadBadgeListener?.invoke(message) }
            .onFailure { error -> Log.w(TAG, "unread badge listener failed", error) }
    }

    fun sendGroupText(groupId: String, text: String, callback: (Boolean) -> Unit) {
        sendText(Conversation.ConversationType.GROUP, groupId, text, callback)
    }

    fun sendPrivateText(peerUserId: String, text: String, callback: (Boolean) -> Unit) {
        sendText(Conversation.ConversationType.PRIVATE, peerUserId, text, callback)
    }

    fun sendPrivateImage(peerUserId: String, imageUri: Uri, callback: (Boolean, String) -> Unit) {
        val target = peerUserId.trim()
        if (target.isBlank()) {
            callback(false, "")
            return
        }
        val messageContent: MessageContent = ImageMessage.obtain(imageUri)
        // Images carry only the source metadata and are not passed through PrivateChatCrypto.
        messageContent.extra = privateMessageSourceExtra().toString()
        messageContent.userInfo = UserInfo(
            currentUserId,
            currentUserName,
            if (currentUserAvatar.isNotBlank()) Uri.parse(currentUserAvatar) else null
        )
        val message = Message.obtain(target, Conversation.ConversationType.PRIVATE, messageContent)
        RongIMClient.getInstance().sendImageMessage(
            message,
            null,
            null,
            object : RongIMClient.SendImageMessageCallback() {
                override fun onAttached(attachedMessage: Message?) = Unit

                override fun onProgress(progressMessage: Message?, progress: Int) = Unit

                override fun onSuccess(sentMessage: Message?) {
                    // Reports the remote URI of the returned message, or its local URI if that is
                    // blank.
                    val sentUrl = sentMessage?.let { privateImageUrl(it) }.orEmpty()
                    callback(true, sentUrl)
                }

                override fun onError(errorMessage: Message?, errorCode: RongIMClient.ErrorCode?) {
                    Log.w(TAG, "sendImage error: $errorCode")
                    callback(false, "")
                }
            }
        )
    }

    fun joinGroup(groupId: String, profileName: String = "", callback: (Boolean) -> Unit) {
        callback(groupId.isNotBlank())
    }

    fun quitGroup(groupId: String, callback: ((Boolean) -> Unit)? = null) {
        callback?.invoke(groupId.isNotBlank())
    }

    fun loadHistory(
        conversationType: Conversation.ConversationType,
        targetId: String,
        oldestMessageId: Long,
        count: Int,
        callback: (List<Message>) -> Unit
    ) {
        // A synchronous throw from the SDK is turned into an empty result, so the callback is
        // always invoked.
        runCatching {
            RongIMClient.getInstance().getHistoryMessages(
                conversationType,
                targetId,
                oldestMessageId.toInt(),
                count,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messages: List<Message>?) {
                        callback(messages ?: emptyList())
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        Log.w(TAG, "loadHistory error: $errorCode")
                        callback(emptyList<Message>())
                    }
                }
            )
        }.onFailure { error ->
            Log.w(TAG, "loadHistory exception", error)
            callback(emptyList<Message>())
        }
    }

    fun clearUnread(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        runCatching {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                conversationType,
                targetId,
                object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(value: Boolean?) {
                        callback?.invoke(value == true)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        Log.w(TAG, "clearUnread error: $errorCode")
                        callback?.invoke(false)
                    }
                }
            )
        }.onFailure { error ->
            Log.w(TAG, "clearUnread exception", error)
            callback?.invoke(false)
        }
    }

    fun clearUnreadBefore(
        conversationType: Conversation.ConversationType,
        targetId: String,
        timestampMillis: Long,
        callback: ((Boolean) -> Unit)? = null
    ) {
        runCatching {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                conversationType,
                targetId,
                timestampMillis,
                object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        callback?.invoke(true)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        Log.w(TAG, "clearUnreadBefore error: $errorCode")
                        callback?.invoke(false)
                    }
                }
            )
        }.onFailure { error ->
            Log.w(TAG, "clearUnreadBefore exception", error)
            callback?.invoke(false)
        }
    }

    fun clearLocalHistory(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        runCatching {
            RongIMClient.getInstance().clearMessages(
                conversationType,
                targetId,
                object : RongIMClient.ResultCallback<Boolean>() {
                    // A null result is reported as failure.
                    override fun onSuccess(success: Boolean?) = callback?.invoke(success == true) ?: Unit
                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        Log.w(TAG, "clearLocalHistory error: $errorCode")
                        callback?.invoke(false)
                    }
                }
            )
        }.onFailure { error ->
            Log.w(TAG, "clearLocalHistory exception", error)
            callback?.invoke(false)
        }
    }

    fun privateImageUrl(message: Message): String {
        // A non-image message yields "". The remote URI is preferred over the local one.
        val imageMessage = message.content as? ImageMessage ?: return ""
        return runCatching {
            imageMessage.remoteUri?.toString().orEmpty().ifBlank {
                imageMessage.localUri?.toString().orEmpty()
            }
        }.getOrDefault("")
    }

    fun privateTextContent(message: Message): String {
        val textMessage = message.content as? TextMessage ?: return ""
        return privateTextContent(privatePeerId(message), textMessage)
    }

    data class ReplySnapshot(
        val sender: String = "",
        val content: String = "",
        val mediaType: String = "",
        val messageUid: String = "",
        val messageId: Long = 0L
    ) {
        /**
         * The snapshot counts as present if any text field is non-blank or messageId is positive.
         */
        val isPresent: Boolean
            get() = sender.isNotBlank() || content.isNotBlank() || mediaType.isNotBlank() ||
                messageUid.isNotBlank() || messageId > 0L
    }

    /**
     * Picks the participant who is not the current user. For incoming, sender "a" and target "me"
     * give "a". For our own outgoing, sender "me" and target "b" give "b". If both equal the
     * current user, target is used.
     */
    private fun privatePeerId(message: Message): String {
        val sender = message.senderUserId.orEmpty()
        val target = message.targetId.orEmpty()
        return when {
            sender.isNotBlank() && sender != currentUserId -> sender
            target.isNotBlank() && target != currentUserId -> target
            target.isNotBlank() -> target
            else -> sender
        }
    }

    /**
     * The passed object is changed in place. Source fields overwrite any keys of the same name
     * already in it, such as encryption metadata.
     */
    private fun privateMessageSourceExtra(extra: JSONObject? = null): JSONObject {
        val source = extra ?: JSONObject()
        privateMessageSource.fields().forEach { (key, value) -> source.put(key, value) }
        return source
    }

    fun privateTextContent(peerUserId: String, textMessage: TextMessage?): String {
        val content = textMessage?.content.orEmpty()
        val extra = runCatching { JSONObject(textMessage?.extra.orEmpty()) }.getOrNull()
        return PrivateChatCrypto.decrypt(
            privateCryptoSessions[peerUserId.trim()],
            content,
            extra
        )
    }

    fun replySnapshot(message: Message): ReplySnapshot {
        val rawExtra = when (val content = message.content) {
            is TextMessage -> content.extra.orEmpty()
            is ImageMessage -> content.extra.orEmpty()
            else -> ""
        }
        if (rawExtra.isBlank()) return ReplySnapshot()
        val root = runCatching { JSONObject(rawExtra) }.getOrNull() ?: return ReplySnapshot()
        // The reply data may sit in an "extra" object, in "extra" as a JSON string, or directly in
        // the root. An unparsable string falls back to the root.
        val nested = when (val wrapped = root.opt("extra")) {
            is JSONObject -> wrapped
            is String -> runCatching { JSONObject(wrapped) }.getOrNull() ?: root
            else -> root
        }
        // Returns the first name whose value is non-blank and not the literal "null".
        fun text(vararg names: String): String {
            names.forEach { name ->
                val value = nested.optString(name, "").trim()
                if (value.isNotBlank() && !value.equals("null", ignoreCase = true)) return value
            }
            return ""
        }
        // Returns the first positive value. Numeric strings are parsed, and anything unparsable
        // counts as 0 and is skipped.
        fun number(vararg names: String): Long {
            names.forEach { name ->
                val raw = nested.opt(name) ?: return@forEach
                val value = when (raw) {
                    is Number -> raw.toLong()
                    else -> raw.toString().toLongOrNull() ?: 0L
                }
                if (value > 0L) return value
            }
            return 0L
        }
        // A "type" containing "reply" also allows the generic names (sender, content, ...).
        // Otherwise only reply_/reply-prefixed names are read.
        val replay = text("type").contains("reply", ignoreCase = true)
        // A key present with a blank value still counts here. The isPresent check below then turns
        // an all-blank result into an empty snapshot.
        val hasFlatReply = arrayOf(
            "reply_sender", "replySender",
            "reply_content", "replyContent",
            "reply_message_uid", "replyMessageUid",
            "reply_message_id", "replyMessageId"
        ).any { nested.has(it) && !nested.optString(it, "").equals("null", ignoreCase = true) }
        if (!replay && !hasFlatReply) return ReplySnapshot()
        return ReplySnapshot(
            sender = if (replay) text("reply_sender", "replySender", "sender") else text("reply_sender", "replySender"),
            content = if (replay) text("reply_content", "replyContent", "content") else text("reply_content", "replyContent"),
            mediaType = if (replay) text("reply_media_type", "replyMediaType", "media_type", "mediaType") else text("reply_media_type", "replyMediaType"),
            messageUid = if (replay) text("reply_message_uid", "replyMessageUid", "message_uid", "messageUid") else text("reply_message_uid", "replyMessageUid"),
            messageId = if (replay) number("reply_message_id", "replyMessageId", "message_id", "messageId") else number("reply_message_id", "replyMessageId")
        ).takeIf { it.isPresent } ?: ReplySnapshot()
    }

    // Tries each getter reflectively and returns the first non-blank UID.
    private fun extractMessageUid(message: Message): String {
        // The UID getter name differs between SDK builds. A missing method throws, and that throw
        // is swallowed so the next name is tried.
        val getterNames = arrayOf("getUId", "getMessageUId", "getMessageUID")
        getterNames.forEach { name ->
            runCatching {
                // The return inside let leaves extractMessageUid itself, because forEach is
                // inline.
                message.javaClass.getMethod(name).invoke(message)?.toString()?.trim().orEmpty()
            }.getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { return it }
        }
        return ""
    }

    private fun sendText(
        conversationType: Conversation.ConversationType,
        targetId: String,
        text: String,
        callback: (Boolean) -> Unit
    ) {
        val encrypted = if (conversationType == Conversation.ConversationType.PRIVATE) {
            PrivateChatCrypto.encrypt(
                privateCryptoSessions[targetId.trim()],
                text
            )
        } else {
            null
        }
        // Falls back to plain text when encryption returns null, as it does for group sends.
        val content = encrypted?.content ?: text
        val messageContent: MessageContent = TextMessage.obtain(content)
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            // Private texts always carry the source metadata, merged into the encryption extra
            // when there is one.
            messageContent.extra = privateMessageSourceExtra(encrypted?.extra).toString()
        } else if (encrypted != null) {
            messageContent.extra = encrypted.extra.toString()
        }
        messageContent.userInfo = UserInfo(
            currentUserId,
            currentUserName,
            if (currentUserAvatar.isNotBlank()) Uri.parse(currentUserAvatar) else null
        )
        val message = Message.obtain(targetId, conversationType, messageContent)
        RongIMClient.getInstance().sendMessage(
            message,
            null,
            null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) = Unit
                override fun onSuccess(message: Message?) = callback(true)
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    Log.w(TAG, "sendText error: $errorCode")
                    callback(false)
                }
            }
        )
    }

    private fun dispatchMessage(message: Message) {
        messageListeners.forEach { (key, listener) ->
            runCatching { listener(message) }
                .onFailure { error -> Log.w(TAG, "message listener failed: $key", error) }
        }
    }

    private fun dispatchPrivateMessage(message: Message) {
        privateMessageListeners.forEach { (key, listener) ->
            runCatching { listener(message) }
                .onFailure { error -> Log.w(TAG, "private message listener failed: $key", error) }
        }
    }

    /**
     * Every call to this overload shares one fixed key, so each legacy registration replaces the
     * previous one.
     */
    fun registerGroupMessageListener(listener: ((Message) -> Unit)?) {
        registerGroupMessageListener(LEGACY_MESSAGE_LISTENER_KEY, listener)
    }

    fun registerPrivateMessageListener(listener: ((Message) -> Unit)?) {
        registerPrivateMessageListener(LEGACY_PRIVATE_LISTENER_KEY, listener)
    }
}
