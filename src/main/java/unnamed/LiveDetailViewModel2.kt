package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImPrivateAllow
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import com.dorvetor.qyty.data.PrivateMessageItem
import com.dorvetor.tybase.vm.BaseViewModel

/** Private chat with one user (/api/social/private/...); PrivateChatViewModel is the same role. */
class LiveDetailViewModel2 : BaseViewModel() {
    val messages = MutableLiveData<List<PrivateMessageItem>?>()
    /** The answer of /send: the pending text or image may go out. */
    val privateAllow = MutableLiveData<ImPrivateAllow>()
    /** The answer of /allow, before any send. */
    val privateAllowData = MutableLiveData<ImPrivateAllow?>()
    val cryptoKey = MutableLiveData<PrivateChatCryptoKey?>()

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
        launch(false, { cryptoKey.value = null }) { cryptoKey.value = Get<PrivateChatCryptoKey>(url("/key")) { param("toUid", toUid) }.await() }
    }
}
