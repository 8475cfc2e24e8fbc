/*
 * Runs one chat-room session on the Rong IM SDK: it sets up the SDK, connects by token, joins and
 * quits a room, sends text messages with a JSON extra, and turns incoming room messages into
 * LiveChatMessage objects for a single listener. Public methods update the shared state (room id,
 * user profile, listener, crypto session, dedup set) on the caller's thread and queue all SDK work
 * onto one daemon worker thread. Each worker task first calls ensureSdkInitializedOnWorker, so
 * init must have supplied a context and app key or the task reports failure. Incoming messages
 * flow through dispatchGlobalMessage, which feeds RongGroupManager, posts system events, and for
 * the current room deduplicates, filters by visibility scope, decrypts and parses role, level and
 * notice flags.
 */
package com.dorvetor.tybase.im

import android.content.Context
import android.net.Uri
import android.util.Log

import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.MatchRemindEvent
import com.dorvetor.tybase.event.SiteNoticeEvent
import com.dorvetor.tybase.model.ChatRole
import com.dorvetor.tybase.model.LiveChatMessage

import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.ChatRoomMemberBanEvent
import io.rong.imlib.model.ChatRoomMemberBlockEvent
import io.rong.imlib.model.ChatRoomSyncEvent
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.InitOption
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.MiscUtils

object RongChatRoomManager {
    private const val TAG = "RongChatRoom"
    /**
     * Written as "type" in the extra by sendEntryMessage; incoming messages carrying this type are
     * marked isSystem in convertToLiveChatMessage.
     */
    const val MESSAGE_TYPE_LIVE_ENTRY = "live_entry"
    const val LIVE_ENTRY_CONTENT = "进入了直播间"
    /**
     * Upper bound applied in setCurrentUser, so a level of 80 is stored as 50.
     */
    private const val MAX_LEVEL = 50

    /**
     * One thread runs every SDK call, so init, connect, join and quit tasks execute in the order
     * they were queued; the thread is a daemon and does not keep the process alive.
     */
    private val sdkExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable -> newSdkThread(runnable) }
    /**
     * Set when an init attempt begins and reset when it throws, so a later worker task can try
     * again.
     */
    private val sdkInitStarted = AtomicBoolean(false)

    /**
     * Becomes true only after RongCoreClient.init returns without throwing; every worker task
     * checks it first.
     */
    @Volatile
    private var sdkReady = false
    /**
     * Written by the connect callbacks and by ConnectionStatusListener, and read from any thread
     * by isConnected and the fast path in connect.
     */
    @Volatile
    private var connected = false
    /**
     * These three flags limit each listener registration to once per process; they are only
     * touched on the worker thread.
     */
    private var receiveMessageListenerRegistered = false
    private var connectionStatusListenerRegistered = false
    private var chatRoomNotifyListenerRegistered = false
    private var appContext: Context? = null
    private var appKey = ""
    /**
     * The only room whose messages reach messageListener and whose block events reach
     * chatRoomBlockedListener.
     */
    private var currentRoomId: String? = null
    /**
     * Used to drop the user's own messages and to match block lists; a successful connect replaces
     * it with the id the SDK returns.
     */
    var currentUserId = ""
        private set
    var currentUserName = ""
        private set
    private var currentUserAvatar = ""
    var currentUserRole = ChatRole.USER
        private set
    var currentUserLevel = 0
        private set
    @Volatile
    private var messageListener: ((LiveChatMessage) -> Unit)? = null
    @Volatile
    private var chatRoomBlockedListener: ((roomId: String, durationSeconds: Long) -> Unit)? = null
    @Volatile
    private var connectedToken = ""
    /**
     * Stored lowercase and matched against package targets when a message is scoped to H5.
     */
    private var currentAppPackageName = ""
    /**
     * Kept only while enabled; used for encryption or decryption only when its roomId equals the
     * message's room.
     */
    private var chatCryptoSession: LiveChatCrypto.Session? = null
    /**
     * Insertion order makes the oldest uid the first iterator element, which is what eviction
     * removes once the size passes DEDUP_CAPACITY; every access locks the set itself.
     */
    private val recentMessageUids = LinkedHashSet<String>(64)

    // ==================== 初始化 ====================


    fun init(context: Context, appKey: String) {
        // The application context is stored so the singleton does not hold the caller's Activity
        // or Service.
        appContext = context.applicationContext
        this.appKey = appKey.trim()
        // Init failures are only logged; later worker tasks retry through
        // ensureSdkInitializedOnWorker.
        runOnSdkThread {
            initSdk()
        }
    }

    fun setCurrentAppPackageName(packageName: String) {
        // Root-locale lowercasing keeps the comparison locale independent, e.g. "Com.App" becomes
        // "com.app".
        currentAppPackageName = packageName.trim().lowercase(java.util.Locale.ROOT)
    }

    fun setChatCryptoKey(key: String, roomId: String, iv: String) {
        val session = LiveChatCrypto.Session(
            key.trim(),
            roomId.trim(),
            iv.trim()
        )
        // A session that reports itself disabled leaves null here, replacing any earlier session.
        chatCryptoSession = session.takeIf { it.enabled }
    }

    fun clearChatCryptoKey(roomId: String? = null) {
        // With no argument the key is always cleared; with a room id it is cleared only when it
        // belongs to that room, so quitting another room keeps it.
        if (roomId == null || chatCryptoSession?.roomId == roomId) {
            chatCryptoSession = null
        }
    }

    /**
     * 设置当前用户信息
     */
    fun setCurrentUser(
        userId: String,
        userName: String,
        avatar: String = "",
        role: ChatRole = ChatRole.USER,
        level: Int = 0
    ) {
        currentUserId = userId
        currentUserName = userName
        currentUserAvatar = avatar
        currentUserRole = role
        // For example, -3 is stored as 0 and 120 as 50.
        currentUserLevel = level.coerceIn(0, MAX_LEVEL)
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun isConnectedWithToken(token: String): Boolean {
        // The stored token is already trimmed, so " abc " matches a connection made with "abc".
        return isConnected() && token.isNotBlank() && connectedToken == token.trim()
    }

    fun connect(token: String, callback: ((Boolean) -> Unit)? = null) {
        val trimmedToken = token.trim()
        if (trimmedToken.isBlank()) {
            Log.w(TAG, "connect skipped: token is blank")
            callback?.invoke(false)
            return
        }
        // When already connected with this token, the callback runs synchronously on the caller's
        // thread; every other path calls back from the worker or SDK threads.
        if (connected && connectedToken == trimmedToken) {
            callback?.invoke(true)
            return
        }
        runOnSdkThread {
            connectSdk(callback, trimmedToken)
        }
    }

    /**
     * Runs on the worker thread; reports false without contacting the SDK when initialization
     * cannot be completed.
     */
    fun connectSdk(callback: ((Boolean) -> Unit)?, trimmedToken: String) {
        if (!ensureSdkInitializedOnWorker()) {
            callback?.invoke(false)
            return
        }
        // Switching to a different token first drops the existing connection and its token so the
        // new login starts clean.
        if (connected && connectedToken.isNotBlank() && connectedToken != trimmedToken) {
            runCatching {
                RongIMClient.getInstance().disconnect()
            }
            connected = false
            connectedToken = ""
        }
        RongIMClient.connect(
            trimmedToken,
            10,
            object : RongIMClient.ConnectCallback() {
                override fun onSuccess(userId: String?) {
                    connected = true
                    connectedToken = trimmedToken
                    val newUserId = userId.orEmpty()
                    // A different user id means the profile from setCurrentUser belongs to someone
                    // else, so it is reset; callers should set the user again after connect.
                    if (newUserId != currentUserId) {
                        currentUserName = ""
                        currentUserAvatar = ""
                        currentUserRole = ChatRole.USER
                        currentUserLevel = 0
                    }
                    currentUserId = newUserId
                    callback?.invoke(true)
                }

                override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                    // An already-existing connection counts as success and adopts the token, but
                    // currentUserId is left as it was.
                    if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                        connected = true
                        connectedToken = trimmedToken
                        callback?.invoke(true)
                        return
                    }
                    Log.e(TAG, "connect error: $errorCode")
                    // connectedToken is left unchanged on failure.
                    connected = false
                    callback?.invoke(false)
                }

                override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {
                    status.toString()
                }
            }
        )
    }

    fun disconnect() {
        // The room id is captured before state is cleared so the worker can still quit that room.
        val roomId = currentRoomId
        currentRoomId = null
        messageListener = null
        // Locked because dispatchGlobalMessage reads and writes the set from SDK threads.
        synchronized(recentMessageUids) { recentMessageUids.clear() }
        connected = false
        connectedToken = ""
        currentUserId = ""
        currentUserName = ""
        currentUserAvatar = ""
        currentUserRole = ChatRole.USER
        currentUserLevel = 0
        clearChatCryptoKey()
        // Local state is cleared at once, while the SDK quit and disconnect run later on the
        // worker.
        runOnSdkThread {
            disconnectSdk(roomId)
        }
    }

    private fun disconnectSdk(roomId: String?) {
        // Nothing is quit or disconnected when the SDK never finished initializing.
        if (!ensureSdkInitializedOnWorker()) return
        if (roomId != null) {
            // The room is quit before disconnecting; exceptions are logged so the disconnect still
            // runs.
            runCatching {
                RongChatRoomClient.getInstance().quitChatRoom(roomId, object : IRongCoreCallback.OperationCallback() {
                    override fun onSuccess() = Unit

                    override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                        Log.w(TAG, "quitChatRoom error: $code")
                    }
                })
            }.onFailure { Log.w(TAG, "quitChatRoom exception before disconnect", it) }
        }
        runCatching { RongIMClient.getInstance().disconnect() }
            .onFailure { Log.w(TAG, "disconnect exception", it) }
    }

    // ==================== 加入/退出聊天室 ====================

    fun joinChatRoom(roomId: String, count: Int = -1, callback: (Boolean) -> Unit) {
        // Drops the error code and reports success only.
        joinChatRoomWithError(
            roomId = roomId,
            messageCount = count
        ) { success, _ ->
            joinChatRoomResult(callback, success)
        }
    }

    fun joinChatRoomWithError(roomId: String, messageCount: Int = -1, callback: (Boolean, IRongCoreEnum.CoreErrorCode?) -> Unit) {
        // Set before the join finishes, so messages from this room can be delivered during the
        // join; it remains set if the join fails.
        currentRoomId = roomId
        // Registration is queued ahead of the join task, so on the single worker the listeners are
        // in place before the join runs.
        registerMessageListener()
        runOnSdkThread {
            joinChatRoomSdk(callback, roomId, messageCount)
        }
    }

    private fun joinChatRoomSdk(callback: (Boolean, IRongCoreEnum.CoreErrorCode?) -> Unit, roomId: String, messageCount: Int) {
        // A null code signals that the SDK could not be initialized, as opposed to an SDK-side
        // error.
        if (!ensureSdkInitializedOnWorker()) {
            callback(false, null)
            return
        }
        RongChatRoomClient.getInstance().joinExistChatRoom(
            roomId,
            messageCount,
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {
                    callback(true, null)
                }

                override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                    Log.e(TAG, "joinChatRoom error: $roomId, errorCode=$code")
                    // Callers can test this code with isChatRoomBlockedError.
                    callback(false, code)
                }
            }
        )
    }

    fun quitChatRoom(roomId: String? = currentRoomId) {
        if (roomId == null) return
        // The current room id is cleared only when it matches, but the listener, dedup set and the
        // room's crypto key are cleared in every case.
        if (currentRoomId == roomId) {
            currentRoomId = null
        }
        messageListener = null
        synchronized(recentMessageUids) { recentMessageUids.clear() }
        clearChatCryptoKey(roomId)
        runOnSdkThread {
            quitChatRoomSdk(roomId)
        }
    }

    private fun quitChatRoomSdk(roomId: String) {
        if (!ensureSdkInitializedOnWorker()) return
        RongChatRoomClient.getInstance().quitChatRoom(
            roomId,
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() = Unit

                override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                    Log.w(TAG, "quitChatRoom error: $code")
                }
            }
        )
    }

    // ==================== 消息监听 ====================

    fun setOnMessageListener(listener: ((LiveChatMessage) -> Unit)?) {
        messageListener = listener
    }

    fun setOnChatRoomBlockedListener(listener: ((roomId: String, durationSeconds: Long) -> Unit)?) {
        chatRoomBlockedListener = listener
    }

    fun isChatRoomBlockedError(code: IRongCoreEnum.CoreErrorCode?): Boolean {
        // The core and IM clients use separate error enums, so each overload treats forbidden and
        // kicked as blocked.
        return code == IRongCoreEnum.CoreErrorCode.FORBIDDEN_IN_CHATROOM ||
            code == IRongCoreEnum.CoreErrorCode.KICKED_FROM_CHATROOM
    }

    fun isChatRoomBlockedError(code: RongIMClient.ErrorCode?): Boolean {
        return code == RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM ||
            code == RongIMClient.ErrorCode.KICKED_FROM_CHATROOM
    }

    private fun registerMessageListener() {
        registerGlobalMessageListener()
    }

    /**
     * May be called repeatedly; each call queues a task, and the flags keep every listener
     * registered once. The notify and status listeners are checked before the receive flag so they
     * still get installed.
     */
    fun registerGlobalMessageListener() {
        runOnSdkThread {
            if (!ensureSdkInitializedOnWorker()) return@runOnSdkThread
            ensureChatRoomNotifyListener()
            ensureConnectionStatusListener()
            if (receiveMessageListenerRegistered) return@runOnSdkThread
            RongIMClient.setOnReceiveMessageListener(ChatRoomMessageListener())
            receiveMessageListenerRegistered = true
        }
    }

    private fun ensureConnectionStatusListener() {
        if (connectionStatusListenerRegistered) return
        RongIMClient.setConnectionStatusListener(ConnectionStatusListener())
        connectionStatusListenerRegistered = true
    }

    private fun ensureChatRoomNotifyListener() {
        if (chatRoomNotifyListenerRegistered) return
        // Only block notifications are handled; ban and multi-login sync events are ignored.
        RongChatRoomClient.addChatRoomNotifyEventListener(object : RongChatRoomClient.ChatRoomNotifyEventListener {
            override fun onChatRoomNotifyBlock(event: ChatRoomMemberBlockEvent?) {
                handleChatRoomBlockEvent(event)
            }

            override fun onChatRoomNotifyBan(event: ChatRoomMemberBanEvent?) {
            }

            override fun onChatRoomNotifyMultiLoginSync(event: ChatRoomSyncEvent?) {
            }
        })
        chatRoomNotifyListenerRegistered = true
    }

    private class ConnectionStatusListener : RongIMClient.ConnectionStatusListener {
        override fun onChanged(status: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
            status.toString()
            // Any status other than CONNECTED, such as one seen during automatic reconnection,
            // marks the session disconnected. Only the listed terminal statuses clear the token,
            // so after one of them a reconnect restores connected while isConnectedWithToken stays
            // false.
            connected = status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
            when (status) {
                RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT,
                RongIMClient.ConnectionStatusListener.ConnectionStatus.USER_LOGOUT,
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT,
                RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT,
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED -> {
                    connectedToken = ""
                }
                else -> Unit
            }
        }
    }

    private class ChatRoomMessageListener : RongIMClient.OnReceiveMessageListener {
        override fun onReceived(message: Message?, left: Int): Boolean {
            // Always returns the result of dispatchGlobalMessage, which is false.
            return dispatchGlobalMessage(message)
        }
    }

    // ==================== 发送消息 ====================

    fun sendEntryMessage(
        roomId: String,
        callback: (Boolean) -> Unit = ::ignoreSendResult
    ) {
        // The non-empty type means entry messages are never encrypted.
        sendMessage(
            roomId = roomId,
            text = LIVE_ENTRY_CONTENT,
            messageType = MESSAGE_TYPE_LIVE_ENTRY,
            callback = { success, _ -> sendEntryResult(callback, success) }
        )
    }

    fun sendTextMessage(roomId: String, text: String, callback: (Boolean) -> Unit) {
        // An empty type marks plain chat text, which sendMessage encrypts when a session for this
        // room exists.
        sendMessage(roomId, text, "") { success, _ ->
            sendTextResult(callback, success)
        }
    }

    fun sendTextMessageWithError(roomId: String, text: String, callback: (Boolean, RongIMClient.ErrorCode?) -> Unit) {
        sendMessage(roomId, text, "", callback)
    }

    private fun ignoreSendResult(success: Boolean) = Unit

    private fun sendMessage(
        roomId: String,
        text: String,
        messageType: String,
        callback: (Boolean, RongIMClient.ErrorCode?) -> Unit
    ) {
        text.length
        // "role" is always written, and the level fields only when the level is above zero; level
        // 7 adds "level":7 and "level_label":"Lv.7".
        val extraJson = JSONObject().apply {
            put("role", currentUserRole.name)
            if (currentUserLevel > 0) {
                put("level", currentUserLevel)
                put("level_label", "Lv.$currentUserLevel")
            }
            if (messageType.isNotBlank()) {
                put("type", messageType)
            }
            if (messageType == MESSAGE_TYPE_LIVE_ENTRY) {
                put("client_sampled", 1)
            }
        }
        // Only plain chat text is encrypted; typed messages are sent as is
        val encrypted = if (messageType.isBlank()) {
            // The session is passed only when it belongs to this room; otherwise null is passed.
            val session = chatCryptoSession?.takeIf { it.roomId == roomId }
            LiveChatCrypto.encrypt(session, text)
        } else {
            null
        }
        // Crypto fields are copied into the extra and overwrite any key of the same name set
        // above.
        encrypted?.extra?.let { cryptoExtra ->
            val keys = cryptoExtra.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                extraJson.put(key, cryptoExtra.opt(key))
            }
        }
        // The original text is sent when encrypt returns null.
        val wireText = encrypted?.content ?: text
        val content = TextMessage.obtain(wireText).apply {
            extra = extraJson.toString()
            // The sender's profile travels inside the message so receivers can show a name; the
            // avatar Uri is null when the avatar is blank.
            userInfo = UserInfo(
                currentUserId,
                currentUserName,
                currentUserAvatar.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
            )
        }
        // Every message is sent to the room as a chat-room conversation.
        val message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content)
        RongIMClient.getInstance().sendMessage(
            message,
            null,
            null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(msg: Message?) {
                    msg?.messageId
                }

                override fun onSuccess(msg: Message?) {
                    msg?.messageId
                    callback(true, null)
                }

                override fun onError(msg: Message?, errorCode: RongIMClient.ErrorCode?) {
                    val messageId = msg?.messageId
                    Log.e(TAG, "sendMessage error: $errorCode, messageId=$messageId, roomId=$roomId")
                    callback(false, errorCode)
                }
            }
        )
    }

    // ==================== 消息解析 ====================

    private fun runOnSdkThread(task: () -> Unit) {
        // runWorkerTask logs failures instead of letting them propagate, so one failing task does
        // not stop later queued tasks from running.
        sdkExecutor.execute { runWorkerTask(task) }
    }

    private fun newSdkThread(task: Runnable): Thread {
        return Thread(task, "rong-im-sdk").apply { isDaemon = true }
    }

    private fun runWorkerTask(task: () -> Unit) {
        runCatching { task() }
            .onFailure { Log.e(TAG, "Rong SDK worker error", it) }
    }

    private fun initSdk() {
        ensureSdkInitializedOnWorker()
    }

    /**
     * Called only from worker tasks. Returns true at once when ready; missing context or app key
     * returns false without marking init as started, so calling init later lets the next task
     * succeed.
     */
    private fun ensureSdkInitializedOnWorker(): Boolean {
        if (sdkReady) return true
        val context = appContext
        val key = appKey
        if (context == null || key.isBlank()) {
            Log.w(TAG, "Rong SDK init skipped: missing context or appKey")
            return false
        }
        // If an earlier attempt is marked started but not ready, this call reports false rather
        // than initializing twice.
        if (!sdkInitStarted.compareAndSet(false, true) && !sdkReady) {
            return false
        }
        // The result is true only when RongCoreClient.init did not throw.
        return runCatching {
            val options = InitOption.Builder().build()
            RongCoreClient.init(context, key, options)
            sdkReady = true
        }.onFailure { error ->
            sdkInitStarted.set(false)
            sdkReady = false
            Log.e(TAG, "Rong SDK init failed", error)
        }.isSuccess
    }

    private fun joinChatRoomResult(callback: (Boolean) -> Unit, success: Boolean) {
        callback(success)
    }

    private fun sendEntryResult(callback: (Boolean) -> Unit, success: Boolean) {
        callback(success)
    }

    private fun sendTextResult(callback: (Boolean) -> Unit, success: Boolean) {
        callback(success)
    }

    /**
     * Forwards only when the event targets the current room, is of type Blocked, and lists the
     * non-blank current user id; a missing event gives an empty room id and a duration of 0.
     */
    private fun handleChatRoomBlockEvent(event: ChatRoomMemberBlockEvent?) {
        val targetRoomId = event?.chatroomId.orEmpty()
        val operateType = event?.operateType
        val durationSeconds = event?.durationTime ?: 0L
        val blockedUserIds = event?.userIdList.orEmpty()
        operateType.toString()
        blockedUserIds.toString()
        if (
            targetRoomId != currentRoomId ||
            operateType != ChatRoomMemberBlockEvent.ChatRoomOperateType.Blocked ||
            currentUserId.isBlank() ||
            !blockedUserIds.contains(currentUserId)
        ) {
            return
        }
        chatRoomBlockedListener?.invoke(targetRoomId, durationSeconds)
    }

    /**
     * Only text content is handled; invalid extra JSON gives a null object and an empty type, so
     * the message is ignored.
     */
    private fun handleSystemMessage(message: Message) {
        val content = message.content
        if (content is TextMessage) {
            val extraJson = runCatching { JSONObject(content.extra.orEmpty()) }.getOrNull()
            val type = extraJson?.optString("type").orEmpty()
            if (type == "site_notice") {
                FlowEvent.postNow(
                    SiteNoticeEvent(
                        extraJson?.optString("notice_id").orEmpty(),
                        extraJson?.optString("title").orEmpty(),
                        content.content.orEmpty(),
                        extraJson?.optString("target_type").orEmpty(),
                        extraJson?.optString("target_url").orEmpty(),
                        extraJson?.optString("message_id").orEmpty()
                    )
                )
                return
            }
            if (type == "match_remind" || type == "match_started") {
                // Times are compared in epoch seconds: with now at 1000, a match_remind for 900 is
                // dropped; match_started is always posted, and a time of 0 is never dropped.
                val matchTime = extraJson?.optInt("match_time", 0) ?: 0
                val nowSeconds = System.currentTimeMillis() / 1000L
                // Reminders for matches whose start time has already passed are dropped
                if (type == "match_remind" && matchTime > 0 && matchTime < nowSeconds) return
                val event = MatchRemindEvent(
                    content.content.orEmpty(),
                    extraJson?.optString("sport").orEmpty(),
                    extraJson?.optInt("match_id", 0) ?: 0,
                    matchTime,
                    type
                )
                FlowEvent.postNow(event)
                event.matchId
                event.sport
            }
        }
    }

    /**
     * Always returns false. RongGroupManager sees every non-null message first, then system
     * messages are handled, and only chat-room messages for currentRoomId go on to the listener.
     */
    private fun dispatchGlobalMessage(message: Message?): Boolean {
        if (message == null) return false
        RongGroupManager.dispatchIncomingMessage(message)
        if (message.conversationType == Conversation.ConversationType.SYSTEM) {
            handleSystemMessage(message)
            return false
        }
        if (
            message.targetId == currentRoomId &&
            message.conversationType == Conversation.ConversationType.CHATROOM
        ) {
            // 排除自己发送的消息
            if (message.senderUserId == currentUserId) return false
            // Sender id plus send time forms the dedup key, so two messages from one sender in the
            // same millisecond count as one.
            val uid = "${message.senderUserId}_${message.sentTime}"
            val isNew = synchronized(recentMessageUids) {
                val added = recentMessageUids.add(uid)
                // Adding the 201st uid evicts the oldest one, keeping at most DEDUP_CAPACITY
                // entries.
                if (added && recentMessageUids.size > DEDUP_CAPACITY) {
                    val iter = recentMessageUids.iterator()
                    if (iter.hasNext()) {
                        iter.next()
                        iter.remove()
                    }
                }
                added
            }
            // A redelivered message with a known key is skipped.
            if (!isNew) return false
            val liveMsg = convertToLiveChatMessage(message)
            if (liveMsg != null) {
                messageListener?.invoke(liveMsg)
            }
        }
        return false
    }

    /**
     * Empty, "all" and unknown scopes are shown. Active scopes require a privileged role or a
     * logged-in active user; inactive scopes show to privileged roles, logged-out users, or users
     * who are not active.
     */
    private fun shouldShowForVisibleScope(json: JSONObject?): Boolean {
        when (visibleScope(json)) {
            "", "all" -> return true
            "web_only", "h5_only", "h5", "web", "browser", "h5_marketing", "browser_only" -> {
                return shouldShowForH5ScopedMessage(json)
            }
            "active", "active_user", "active_users" -> {
                return currentUserRole.isPrivileged() ||
                    (MiscUtils.isLoggedIn(UserCache.Companion) && UserCache.getInstance().user?.isActive == 1)
            }
            "inactive_users", "non_active_user", "non_active_users", "inactive_user", "inactive", "non_active" -> {
                return currentUserRole.isPrivileged() ||
                    MiscUtils.isNotLoggedIn(UserCache.Companion) || UserCache.getInstance().user?.isActive != 1
            }
            else -> return true
        }
    }

    /**
     * Takes the first non-blank value among the keys, lowercased; {"visibility":"Web"} gives
     * "web".
     */
    private fun visibleScope(json: JSONObject?): String {
        if (json == null) return ""
        return listOf("visible_scope", "visibility_scope", "visibility", "audience_scope", "target_scope")
            .firstNotNullOfOrNull { key ->
                json.optString(key).trim()
                    .lowercase(java.util.Locale.ROOT)
                    .takeIf { it.isNotBlank() }
            }
            .orEmpty()
    }

    /**
     * With targets, the message shows when any target starts with the current package name, so
     * target "com.a.debug" matches package "com.a"; without targets, only H5_MAIN_PACKAGE_NAME
     * sees it.
     */
    private fun shouldShowForH5ScopedMessage(json: JSONObject?): Boolean {
        val targets = visiblePackageTargets(json)
        if (targets.isNotEmpty()) {
            return currentAppPackageName.isNotBlank() &&
                targets.any { target -> target.startsWith(currentAppPackageName, ignoreCase = true) }
        }
        return currentAppPackageName == H5_MAIN_PACKAGE_NAME
    }

    /**
     * Each key may hold an array or a delimited string; when a key holds an array the string form
     * is skipped. For example "a.b, c.d;e" yields ["a.b","c.d","e"], and the combined list is
     * deduplicated.
     */
    private fun visiblePackageTargets(json: JSONObject?): List<String> {
        if (json == null) return emptyList()
        val targets = mutableListOf<String>()
        listOf(
            "target_package",
            "target_packages",
            "target_app_package",
            "target_app_packages",
            "package_name",
            "package_names"
        ).forEach { key ->
            val array = json.optJSONArray(key)
            if (array != null) {
                for (i in 0 until array.length()) {
                    array.optString(i)
                        .trim()
                        .lowercase(java.util.Locale.ROOT)
                        .takeIf { it.isNotBlank() }
                        ?.let(targets::add)
                }
                return@forEach
            }
            json.optString(key)
                .trim()
                .split(Regex("[,;\\s]+"))
                .mapNotNull { it.trim().lowercase(java.util.Locale.ROOT).takeIf { value -> value.isNotBlank() } }
                .forEach(targets::add)
        }
        return targets.distinct()
    }

    /**
     * Returns null for non-text content or when the visibility scope hides the message; the
     * display name falls back to the sender id when the embedded name is blank.
     */
    private fun convertToLiveChatMessage(message: Message): LiveChatMessage? {
        val content = message.content ?: return null
        val senderName = message.senderUserId ?: ""
        if (content is TextMessage) {
            val userInfo = content.userInfo
            val displayName = userInfo?.name?.takeIf { it.isNotBlank() } ?: senderName
            val extraJson = runCatching { JSONObject(content.extra.orEmpty()) }.getOrNull()
            val extraJsonSafe = extraJson
            userInfo?.name
            if (!shouldShowForVisibleScope(extraJsonSafe)) {
                visibleScope(extraJsonSafe)
                return null
            }
            val role = parseChatRole(extraJsonSafe)
            val levelLabel = parseLevelLabel(extraJsonSafe)
            // Decryption reparses the raw extra string and uses the session only for this
            // message's room.
            val plainText = decryptLiveText(
                roomId = message.targetId.orEmpty(),
                text = content.content.orEmpty(),
                extraJson = content.extra.orEmpty()
            )
            val type = extraJsonSafe?.optString("type").orEmpty()
            val isNotice = parseNoticeFlag(extraJsonSafe, role, plainText)
            plainText.length
            role.toString()
            // Only entry messages are flagged isSystem.
            return LiveChatMessage(
                level = levelLabel,
                name = displayName,
                content = plainText,
                isSystem = type == MESSAGE_TYPE_LIVE_ENTRY,
                role = role,
                isNotice = isNotice,
                messageType = type,
                sentTime = message.sentTime,
                senderId = senderName,
                messageUid = extractMessageUid(message)
            )
        }
        return null
    }

    /**
     * Also used directly by callers; when the stored session belongs to another room, null is
     * passed to decrypt.
     */
    fun decryptLiveText(roomId: String, text: String, extraJson: String): String {
        val extra = runCatching { JSONObject(extraJson) }.getOrNull()
        val session = chatCryptoSession?.takeIf { it.roomId == roomId }
        return LiveChatCrypto.decrypt(session, text, extra)
    }

    /**
     * Precedence is the is_anchor flag, then is_admin, then the first role key whose value is
     * recognized; {"role":"USER","is_admin":1} gives ADMIN. A value matching a ChatRole name
     * case-insensitively is used as is, and an unrecognized value moves on to the next key.
     */
    private fun parseChatRole(json: JSONObject?): ChatRole {
        if (json == null) return ChatRole.USER
        if (json.optInt("is_anchor", 0) == 1) return ChatRole.ANCHOR
        if (json.optInt("is_admin", 0) == 1) return ChatRole.ADMIN
        val roleKeys = listOf("role", "user_role", "sender_role", "userType", "senderType", "identity")
        for (key in roleKeys) {
            val raw = json.optString(key).trim()
            if (raw.isBlank()) continue
            val normalized = raw.lowercase(java.util.Locale.ROOT)
            when {
                normalized == "anchor" || normalized == "zhubo" || normalized == "host" ||
                    normalized.contains("主播") -> return ChatRole.ANCHOR
                normalized == "admin" || normalized == "manager" || normalized.contains("管理员") ||
                    normalized.contains("房管") -> return ChatRole.ADMIN
                normalized == "anchor_admin" -> return ChatRole.ANCHOR
            }
            runCatching { ChatRole.valueOf(raw.uppercase(Locale.ROOT)) }.getOrNull()?.let { return it }
        }
        return ChatRole.USER
    }

    /**
     * Numeric keys are tried before label keys; {"level":"0","level_label":"Lv12"} gives "Lv.12".
     * Empty when nothing positive is found.
     */
    private fun parseLevelLabel(json: JSONObject?): String {
        if (json != null) {
            listOf("level", "user_level", "sender_level", "lv").forEach { key ->
                parsePositiveLevel(json.opt(key)).takeIf { it > 0 }?.let { return "Lv.$it" }
            }
            listOf("level_label", "levelLabel", "user_level_label", "sender_level_label").forEach { key ->
                val raw = json.optString(key).trim()
                if (raw.isNotBlank()) {
                    val number = Regex("\\d+").find(raw)?.value?.toIntOrNull() ?: 0
                    if (number > 0) return "Lv.$number"
                }
            }
        }
        return ""
    }

    /**
     * Explicit flags win, then notice-like type values; otherwise a privileged sender's text with
     * a newline or at least 36 characters counts, so a 40-character admin message is a notice.
     */
    private fun parseNoticeFlag(json: JSONObject?, role: ChatRole, plainText: String): Boolean {
        if (json != null) {
            if (json.optInt("is_notice", 0) == 1 || json.optInt("notice", 0) == 1) return true
            listOf("type", "msg_type", "message_type", "event", "category").forEach { key ->
                val raw = json.optString(key).trim()
                if (raw.isNotBlank()) {
                    val normalized = raw.lowercase(java.util.Locale.ROOT)
                    if (normalized == "notice" || normalized == "announcement" || normalized == "anchor_notice" ||
                        normalized == "admin_notice" || normalized.contains("公告")
                    ) {
                        return true
                    }
                }
            }
        }
        // Multi-line or long text from a privileged sender is treated as a notice
        return role.isPrivileged() && (plainText.contains('\n') || plainText.length >= 36)
    }

    /**
     * Numbers are truncated (3.9 gives 3); "Lv 5" gives 5 through the digit search; zero, negative
     * or unparsable values give 0.
     */
    private fun parsePositiveLevel(value: Any?): Int {
        return when (value) {
            is Number -> value.toInt()
            is String -> value.trim().toIntOrNull()
                ?: Regex("\\d+").find(value)?.value?.toIntOrNull()
                ?: 0
            else -> 0
        }.takeIf { it > 0 } ?: 0
    }

    /**
     * Tries each getter name in order and returns an empty string when none yields a value.
     */
    private fun extractMessageUid(message: Message): String {
        return extractStringByMethods(
            message,
            "getUId",
            "getMessageUId",
            "getMessageUID"
        )
    }

    // Returns the first non-blank result of the named no-arg getters, looked up by reflection
    private fun extractStringByMethods(target: Any, vararg methodNames: String): String {
        for (methodName in methodNames) {
            val value = runCatching {
                // getMethod finds only public methods; a missing method or a failing call is
                // swallowed and the next name is tried.
                val method = target.javaClass.getMethod(methodName)
                method.invoke(target)?.toString().orEmpty()
            }.getOrNull().orEmpty()
            if (value.isNotBlank()) return value.trim()
        }
        return ""
    }

    /**
     * The only package that sees H5-scoped messages that name no package targets.
     */
    private const val H5_MAIN_PACKAGE_NAME = "com.hykq.h5main"
    /**
     * Maximum number of recent message keys kept for deduplication.
     */
    private const val DEDUP_CAPACITY = 200
}
