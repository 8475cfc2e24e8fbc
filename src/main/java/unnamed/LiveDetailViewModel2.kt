package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImPrivateAllow
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.PrivateMessageItem
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.vm.BaseViewModel

/** Private chat with one user (/api/social/private/...); PrivateChatViewModel is the same role. */
class LiveDetailViewModel2 : BaseViewModel() {
    val messages = MutableLiveData<List<PrivateMessageItem>?>()
    /** The answer of /send: the pending text or image may go out. */
    val privateAllow = MutableLiveData<ImPrivateAllow>()
    /** The answer of /allow, before any send. */
    val privateAllowData = MutableLiveData<ImPrivateAllow?>()
    val cryptoKey = MutableLiveData<PrivateChatCryptoKey?>()
    /** The keys fetched so far by peer uid, the key published last, and the uid whose key is being fetched. */
    val cryptoKeys = HashMap<Long, PrivateChatCryptoKey>()
    val cryptoKeyStore get() = cryptoKey
    @Volatile var pendingKeyUid = 0L
    val historyMessages = MutableLiveData<List<SocialChatMessage>>()
    val cryptoKeyReady = MutableLiveData<Boolean>()
    val cryptoKeyPending = MutableLiveData<Boolean>()
    val anchorInfo = MutableLiveData<PrivateChatAnchor>()
    val sendResult = MutableLiveData<Boolean>()
    /** The request a failure handler (ModelActionHandler 0) may clear, and the result it empties. */
    @JvmField var activeRequestId = 0L
    @JvmField val resultLiveData = MutableLiveData<Any?>()

    private fun url(path: String) = HostManager.getAuthenticatedHostOrCurrent() + "/api/social/private" + path

    fun refresh(toUid: Long) {
        launch(false) { loadMessages(this@LiveDetailViewModel2, toUid, 100) }
    }

    fun checkAllow(toUid: Long) {
        launch(false) { privateAllowData.value = Post<ImPrivateAllow>(url("/allow")) { param("toUid", toUid) }.await() }
    }

    fun requestSend(toUid: Long, content: String, onError: (Throwable) -> Unit) {
        launch(false, onError) { privateAllow.value = Post<ImPrivateAllow>(url("/send")) { param("toUid", toUid); param("content", content) }.await() }
    }

    fun sendImageUrl(toUid: Long, imageUrl: String) {
        launch(false) { Post<String>(url("/send-image")) { param("toUid", toUid); param("imageUrl", imageUrl) }.await() }
    }

    fun markAsRead(toUid: Long) {
        launch(false) { Post<String>(url("/read")) { param("toUid", toUid) }.await() }
    }

    fun syncPrivateMute(toUid: Long, muted: Boolean) {
        launch(false) { Post<String>(url("/mute")) { param("toUid", toUid); param("muted", if (muted) 1 else 0) }.await() }
    }

    fun loadCryptoKey(toUid: Long) {
        if (pendingKeyUid == toUid) return
        pendingKeyUid = toUid
        launch(false, { cryptoKey.value = null; cryptoKeyPending.value = false; cryptoKeyReady.value = false }) {
            fetchPrivateChatKey(this, toUid)
            val key = cryptoKeys.getValue(toUid)
            if (key.enabled) RongGroupManager.setPrivateCryptoKey(toUid.toString(), key.keyVersion, key.key)
            else RongGroupManager.clearPrivateCryptoKey(toUid.toString())
            cryptoKeyPending.value = key.enabled
            cryptoKeyReady.value = true
        }
    }

    fun loadAnchorInfo(uid: Long) {
        launch(false) {
            val p = Get<AnchorProfileData>(HostManager.currentHost + "/api/anchor/profile") { param("anchor_uid", uid) }.await()
            anchorInfo.value = PrivateChatAnchor(p.nickname, p.uid.takeIf { it > 0 } ?: uid, p.avatarImg, p.isFollow == 1, p.isSelf == 1)
        }
    }

    fun loadHistory(toUid: Long, limit: Int) {
        launch(false) {
            val me = UserCache.getInstance().user
            val a = anchorInfo.value
            // An empty history arrives as null.
            historyMessages.value = Get<List<PrivateMessageItem>?>(url("/messages")) { param("toUid", toUid); param("limit", limit) }.await().orEmpty().map {
                SocialChatMessage(if (it.isFromPeer) a?.name.orEmpty() else me?.nickname.orEmpty(), avatar = if (it.isFromPeer) a?.avatar.orEmpty() else me?.avatarImg.orEmpty(),
                    content = it.content, messageType = it.messageType, imageUrl = it.displayImageUrl, sentTime = it.sentTime, messageUid = it.messageUid, isMine = !it.isFromPeer)
            }
        }
    }

    /** launch as the chat settings call it: a failure goes to handleBusiness. */
    fun launch(showLoadingDialog: Boolean, handleBusiness: UiActionDispatcher, block: suspend CoroutineScope.() -> Unit) =
        launch(showLoadingDialog, { e: Throwable -> handleBusiness(e); Unit }, block)

    /** Asks the server whether the text may go (/send), then sends it over IM; a refusal or failure ends the send too. */
    fun sendPrivateText(toUid: Long, text: String) {
        launch(false, { sendResult.value = false }) {
            val allow = Post<ImPrivateAllow>(url("/send")) { param("toUid", toUid); param("content", text) }.await()
            privateAllow.value = allow
            if (allow.allowed) RongGroupManager.sendPrivateText(toUid.toString(), text) { sendResult.postValue(it) }
            else sendResult.value = false
        }
    }
}

/** Publishes a loaded private history. */
fun MutableLiveData<List<PrivateMessageItem>?>.setMessages(list: List<PrivateMessageItem>?) { value = list }

/** One request parameter naming the private chat's peer; [kind] is the caller's. */
class AnchorProfileParams(private val toUid: Long, private val kind: Int) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) = request.param(if (kind == 3) "toUid" else "anchor_uid", toUid)
}

/** The private history request's parameters: the peer and how many messages. */
class PrivateMessagesParams(private val toUid: Long, private val limit: Int) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.param("toUid", toUid)
        request.param("limit", limit)
    }
}

suspend fun CoroutineScope.privateMessagesRequest(url: String, tag: Any?, block: (UrlRequest) -> Unit) =
    Get<List<PrivateMessageItem>?>(url, tag) { block(this) }.await()
