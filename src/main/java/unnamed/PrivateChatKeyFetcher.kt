/*
 * Fetches the private chat key for one recipient, caches it in cryptoKeys under that uid and
 * publishes it through cryptoKeyStore.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PrivateChatCryptoKey
import kotlinx.coroutines.CoroutineScope

suspend fun LiveDetailViewModel2.fetchPrivateChatKey(scope: CoroutineScope, toUid: Long) {
    try {
        val url = "${HostManager.getAuthenticatedHostOrCurrent()}/api/social/private/key"
        val params = AnchorProfileParams(toUid, 3)
        val cryptoKey = scope.Get<PrivateChatCryptoKey>(url, null, params).await()
        cryptoKeys[toUid] = cryptoKey
        cryptoKeyStore.setValue(cryptoKey)
    } finally {
        // Runs on success or failure, but clears pendingKeyUid only if it still names this
        // recipient, so a pending fetch for another uid is kept.
        if (pendingKeyUid == toUid) {
            pendingKeyUid = 0L
        }
    }
}
