package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Shares all state through MatchRealtimeSocket. Close and failure both clear the socket and
 * schedule a reconnect.
 */
class MatchRealtimeSocketListener : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Log.i("MatchRealtimeSocket", "已连接: ${MatchRealtimeSocket.currentUrl}")
        MatchRealtimeSocket.socket = webSocket
        MatchRealtimeSocket.connected = true
        // 重新发送所有关注的 matchId
        MatchRealtimeSocket.matchWatchers.keys.forEach { mid -> MatchRealtimeSocket.subscribe(mid) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        MatchRealtimeSocket.messageCount = MatchRealtimeSocket.messageCount + 1L
        // The set drops ids repeated within one message and keeps their order, so each match
        // refreshes at most once per message.
        val matchIds = LinkedHashSet<String>()

        // If scanning throws, the ids collected so far are still processed.
        try {
            MatchRealtimeSocket.matchIdRegex.findAll(text).forEach { result ->
                val mid = result.groupValues[1]
                // Blank ids and "0" are ignored.
                if (mid.isBlank().not() && mid != "0") matchIds += mid
            }
        } catch (_: Exception) {}

        // Refreshes are throttled to one per 5 seconds; later updates are deferred
        if (matchIds.isNotEmpty() && MatchRealtimeSocket.matchWatchers.isEmpty() == false) {
            matchIds.forEach { mid ->
                if (MatchRealtimeSocket.matchWatchers[mid]?.isNotEmpty() != true) return@forEach
                val now = System.currentTimeMillis()
                val refreshTimes = MatchRealtimeSocket.matchRefreshTimes
                // A missing entry counts as 0, so the first message for a match always refreshes
                // at once.
                val elapsed = now - (refreshTimes[mid] ?: 0L)
                // Throttle example: last refresh at 2000 ms, message at 5500 ms gives 3500 ms
                // elapsed, so a job refreshes 1500 ms later. Messages arriving while that job is
                // active launch nothing new.
                if (elapsed >= 5000L) {
                    refreshTimes[mid] = now
                    MatchRealtimeSocket.refreshMatch(mid)
                    return@forEach
                }
                val jobs = MatchRealtimeSocket.matchRefreshJobs
                val job = jobs[mid]
                if (job != null && job.isActive) return@forEach
                jobs[mid] = MatchRealtimeSocket.scope.launch {
                    delay(5000L - elapsed)
                    MatchRealtimeSocket.refreshMatch(mid)
                }
            }
        }

        // Global watchers use the same 5-second throttle with one shared timestamp and job.
        if (MatchRealtimeSocket.globalWatchers.isNotEmpty()) {
            val now = System.currentTimeMillis()
            val elapsed = now - MatchRealtimeSocket.lastGlobalRefreshAt
            if (elapsed >= 5000L) {
                MatchRealtimeSocket.lastGlobalRefreshAt = now
                MatchRealtimeSocket.refreshGlobal()
            } else {
                val job = MatchRealtimeSocket.globalRefreshJob
                if (job == null || !job.isActive) {
                    MatchRealtimeSocket.globalRefreshJob = MatchRealtimeSocket.scope.launch {
                        delay(5000L - elapsed)
                        MatchRealtimeSocket.refreshGlobal()
                    }
                }
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        MatchRealtimeSocket.connected = false
        // Answers with 1000 (normal closure) to finish the close handshake, after which onClosed
        // runs.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.i("MatchRealtimeSocket", "已关闭: code=$code")
        MatchRealtimeSocket.connected = false
        MatchRealtimeSocket.socket = null
        MatchRealtimeSocket.scheduleReconnect()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.w("MatchRealtimeSocket", "连接失败[${MatchRealtimeSocket.currentUrl}]: ${t.message}")
        MatchRealtimeSocket.connected = false
        MatchRealtimeSocket.socket = null
        MatchRealtimeSocket.scheduleReconnect()
    }
}
