/*
 * Tells the server that a session went offline, but only while presence tracking is not running
 * and the cached token still equals the expected one. On success it clears the stored presence
 * state, and on failure it logs a warning.
 */
package unnamed

import android.util.Log
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.cache.UserCache
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SessionOfflineReporter(expectedToken: String) {
    if (SessionPresence.running.get()) return
    val current = UserCache.getInstance().token.trim()
    if (current != expectedToken) return
    // runCatching also catches cancellation, so onFailure rethrows it to keep the coroutine
    // cancellable.
    runCatching {
        val url = HostManager.getAuthenticatedHostOrCurrent() + "/api" + "/session/offline"
        Get<String>(url).await()
    }.onSuccess {
        // Only reset the presence state if the same session is still active.
        if (!SessionPresence.running.get()) {
            // Running state and token are checked again after the request, because either may have
            // changed while the call was in flight.
            val stillCurrent = UserCache.getInstance().token.trim()
            if (stillCurrent == expectedToken) {
                // A blank token and zero times clear what presence last recorded.
                SessionPresence.lastToken = ""
                SessionPresence.lastConfirmedTime = 0L
                SessionPresence.lastAttemptTime = 0L
            }
        }
    }.onFailure { error ->
        when (error) {
            is CancellationException -> throw error
            else -> Log.w("SessionPresence", "offline report failed: ${error.message}")
        }
    }
}
