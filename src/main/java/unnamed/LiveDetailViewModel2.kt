package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImPrivateAllow
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.PrivateMessageItem
import com.dorvetor.qyty.data.SocialChatMessage
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/** Private chat with one user (/api/social/private/...); PrivateChatViewModel is the same role. */
class LiveDetailViewModel2 : BaseViewModel() {
    val messages = MutableLiveData<List<PrivateMessageItem>?>()
    /** The answer of /send: the pending text or image may go out. */
    val privateAllow = MutableLiveData<ImPrivateAllow>()
    /** The answer of /allow, before any send. */
    val privateAllowData = MutableLiveData<ImPrivateAllow?>()
    val cryptoKey = MutableLiveData<PrivateChatCryptoKey?>()
    val historyMessages = MutableLiveData<List<SocialChatMessage>>()
    val cryptoKeyReady = MutableLiveData<Boolean>()
    val cryptoKeyPending = MutableLiveData<Boolean>()
    val anchorInfo = MutableLiveData<PrivateChatAnchor>()
    val sendResult = MutableLiveData<Boolean>()

    private fun url(path: String) = HostManager.getAuthenticatedHostOrCurrent() + "/api/social/private" + path

    fun refresh(toUid: Long) {
        launch(false) { messages.value = Get<List<PrivateMessageItem>>(url("/messages")) { param("toUid", toUid); param("limit", 100) }.await() }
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
        launch(false, { cryptoKey.value = null; cryptoKeyPending.value = false; cryptoKeyReady.value = false }) {
            val key = Get<PrivateChatCryptoKey>(url("/key")) { param("toUid", toUid) }.await()
            cryptoKey.value = key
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
            historyMessages.value = Get<List<PrivateMessageItem>>(url("/messages")) { param("toUid", toUid); param("limit", limit) }.await().map {
                SocialChatMessage(if (it.isFromPeer) a?.name.orEmpty() else me?.nickname.orEmpty(), avatar = if (it.isFromPeer) a?.avatar.orEmpty() else me?.avatarImg.orEmpty(),
                    content = it.content, messageType = it.messageType, imageUrl = it.displayImageUrl, sentTime = it.sentTime, messageUid = it.messageUid, isMine = !it.isFromPeer)
            }
        }
    }

    /** launch as the chat settings call it: a failure goes to handleBusiness. */
    fun launch(showLoadingDialog: Boolean, handleBusiness: UiActionDispatcher, block: suspend CoroutineScope.() -> Unit) =
        launch(showLoadingDialog, { e: Throwable -> handleBusiness(e); Unit }, block)

    fun sendPrivateText(toUid: Long, text: String) {
        RongGroupManager.sendPrivateText(toUid.toString(), text) { sendResult.postValue(it) }
    }
}
