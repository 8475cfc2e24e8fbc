/*
 * Reacts to WebSocket events for a match feed. On open it stores the socket and resends a watch
 * for every watched match id. Each text message is scanned with a regex for match ids, and both
 * per-match watchers and global listeners are notified at most once per 5 seconds, with one
 * delayed coroutine catching updates inside that window. Per-match refresh times live in the map
 * named unwatchedMatches.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Shares all state through MatchSocketManager. Close and failure both clear the socket and
 * schedule a reconnect.
 */
class MatchRealtimeSocketListener : WebSocketListener() {

    /**
     * Resending every key of matchWatchers gives the new connection the same watch set as the
     * local map.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        Log.i("MatchRealtimeSocket", "已连接: ${MatchSocketManager.currentUrl}")
        MatchSocketManager.socket = webSocket
        MatchSocketManager.connected = true
        // 重新发送所有关注的 matchId
        MatchSocketManager.matchWatchers.keys.forEach { mid -> MatchSocketManager.sendWatch(mid) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Every message is counted, whether or not it contains a match id.
        MatchSocketManager.messageCount = MatchSocketManager.messageCount + 1L
        // The LinkedHashSet drops ids repeated within one message and keeps their first-seen
        // order.
        val matchIds = LinkedHashSet<String>()

        // Any exception while scanning is swallowed, and ids collected before it are still
        // processed.
        try {
            MatchSocketManager.matchIdPattern.findAll(text).forEach { result ->
                val mid = result.groupValues[1]
                // Blank ids and "0" are ignored. The pattern must have a first capture group
                // holding the id.
                if (mid.isBlank().not() && mid != "0") matchIds += mid
            }
        } catch (_: Exception) {}

        // Refreshes are throttled to one per 5 seconds; later updates are deferred
        if (matchIds.isNotEmpty() && MatchSocketManager.matchWatchers.isEmpty() == false) {
            matchIds.forEach { mid ->
                if (MatchSocketManager.matchWatchers[mid]?.isNotEmpty() != true) return@forEach
                val now = System.currentTimeMillis()
                val refreshTimes = MatchSocketManager.unwatchedMatches
                // A missing entry counts as 0, so the first message for an id refreshes at once.
                // If the last refresh was 2000 ms ago, the delayed job below waits 3000 ms.
                val elapsed = now - (refreshTimes[mid] ?: 0L)
                if (elapsed >= 5000L) {
                    refreshTimes[mid] = now
                    MatchSocketManager.notifyWatchers(mid)
                    return@forEach
                }
                val jobs = MatchSocketManager.watchJobs
                val job = jobs[mid]
                // At most one delayed refresh is pending per id, so further messages in the window
                // fold into it.
                if (job != null && job.isActive) return@forEach
                jobs[mid] = MatchSocketManager.scope.launch {
                    delay(5000L - elapsed)
                    // The timestamp is taken when the delayed refresh fires, which restarts the
                    // 5-second window from that moment.
                    refreshTimes[mid] = System.currentTimeMillis()
                    MatchSocketManager.notifyWatchers(mid)
                }
            }
        }

        // Global listeners share one lastActiveTime and one idleJob, so messages for any mix of
        // ids yield at most one notifyAllListeners per 5 seconds.
        if (MatchSocketManager.listeners.isNotEmpty()) {
            val now = System.currentTimeMillis()
            val elapsed = now - MatchSocketManager.lastActiveTime
            if (elapsed >= 5000L) {
                MatchSocketManager.lastActiveTime = now
                MatchSocketManager.notifyAllListeners()
            } else {
                val job = MatchSocketManager.idleJob
                if (job == null || !job.isActive) {
                    MatchSocketManager.idleJob = MatchSocketManager.scope.launch {
                        delay(5000L - elapsed)
                        MatchSocketManager.lastActiveTime = System.currentTimeMillis()
                        MatchSocketManager.notifyAllListeners()
                    }
                }
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        MatchSocketManager.connected = false
        // Replies with normal closure code 1000 to complete the close handshake.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.i("MatchRealtimeSocket", "已关闭: code=$code")
        MatchSocketManager.connected = false
        MatchSocketManager.socket = null
        MatchSocketManager.reconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.w("MatchRealtimeSocket", "连接失败[${MatchSocketManager.currentUrl}]: ${t.message}")
        MatchSocketManager.connected = false
        MatchSocketManager.socket = null
        MatchSocketManager.reconnect()
    }
}
