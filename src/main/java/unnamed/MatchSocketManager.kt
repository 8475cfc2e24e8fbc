/*
 * Keeps one shared match WebSocket for list screens and per-match watchers, with urls built from
 * the hosts HostManager reports. Adding a listener or watcher connects when no socket exists, and
 * removing the last of both disconnects and sets stopped, which makes reconnect do nothing until
 * addListener clears it again. A non-null socket only means a connection was requested, while
 * watchMatch sends at once only when connected is true. Watch and unwatch requests travel over
 * that socket as small JSON messages.
 */
package unnamed

import android.util.Log
import com.dorvetor.qyty.api.HostManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject

object MatchSocketManager {
    // 由 HostManager 的 API 根地址统一生成 WS 地址，重连时在多个地址间轮换。
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val clientHolder = lazy<OkHttpClient>(OkHttpClientFactory(15))

    @Volatile
    var currentUrl: String = ""

    @Volatile
    var urls: List<String> = emptyList()

    @Volatile
    var hostIndex = 0

    @Volatile
    var socket: WebSocket? = null

    @Volatile
    var connected = false

    @Volatile
    var reconnectJob: Job? = null

    @Volatile
    var stopped = false

    @Volatile
    var lastActiveTime: Long = 0

    @Volatile
    var idleJob: Job? = null

    @Volatile
    var backoffTime: Long = 0

    @Volatile
    var messageCount = 0L

    val listeners = ConcurrentHashMap<String, () -> Unit>() // 列表页面监听

    val matchWatchers = ConcurrentHashMap<String, ConcurrentHashMap<String, () -> Unit>>() // 单场比赛监听

    val watchJobs = ConcurrentHashMap<String, Job>() // 单场比赛的任务
    val unwatchedMatches = ConcurrentHashMap<String, Long>()

    val socketListener = MatchRealtimeSocketListener()

    fun addListener(tag: String, callback: () -> Unit) {
        // Blank tags share the "default_list" key, so two callers passing blank tags replace each
        // other's callback.
        val key = if (tag.isBlank()) "default_list" else tag
        listeners[key] = callback
        // Registering a listener clears stopped and backoffTime, so a socket shut down by
        // disconnect can be started again.
        stopped = false
        backoffTime = 0
        if (socket == null) {
            refreshUrls()
            if (urls.isEmpty()) return
            stopped = false
            connect()
        }
    }

    fun removeListener(tag: String) {
        val key = if (tag.isBlank()) "default_list" else tag
        listeners.remove(key)
        if (listeners.isEmpty()) {
            idleJob?.cancel()
            idleJob = null
        }
        if (matchWatchers.isEmpty() && listeners.isEmpty()) {
            disconnect()
        }
    }

    fun watchMatch(matchId: String, tag: String, callback: () -> Unit) {
        if (matchId.isBlank()) return
        val watcherKey = if (tag.isBlank()) "default_watch" else tag
        // Callbacks are keyed first by match and then by tag, so one tag watching two matches
        // keeps two entries.
        val watchers = matchWatchers.getOrPut(matchId) { ConcurrentHashMap() }
        watchers[watcherKey] = callback
        if (connected) {
            sendWatch(matchId)
            return
        }
        // When a socket exists but connected is still false, this method sends no watch message.
        if (socket == null) {
            refreshUrls()
            if (urls.isEmpty()) return
            stopped = false
            connect()
        }
    }

    fun unwatchMatch(matchId: String, tag: String) {
        val watcherKey = if (tag.isBlank()) "default_watch" else tag
        val watchers = matchWatchers[matchId]
        watchers?.remove(watcherKey)
        // The unwatch message goes out only once no tag still watches the match, and also when the
        // match was never watched; a non-numeric id is sent as 0.
        if (watchers == null || watchers.isEmpty()) {
            matchWatchers.remove(matchId)

            watchJobs[matchId]?.cancel()
            watchJobs.remove(matchId)
            unwatchedMatches.remove(matchId)

            val body = JSONObject()
                .put("action", "unwatch")
                .put("match_id", matchId.toIntOrNull() ?: 0)
            socket?.send(body.toString())
            Log.i("MatchRealtimeSocket", "取消订阅比赛: $matchId")

            if (matchWatchers.isEmpty() && listeners.isEmpty()) {
                disconnect()
            }
        }
    }

    fun sendWatch(matchId: String) {
        // Ids that are not numeric, or are zero or negative, are dropped without sending anything.
        val id = matchId.toIntOrNull() ?: return
        if (id <= 0) return
        val body = JSONObject()
            .put("action", "watch")
            .put("match_id", id)
        socket?.send(body.toString())
        Log.i("MatchRealtimeSocket", "订阅比赛: $matchId")
    }

    fun connect() {
        if (socket != null) return
        refreshUrls()
        if (urls.isEmpty()) return
        val index = hostIndex.coerceIn(0, urls.lastIndex)
        currentUrl = urls[index]
        val request = Request.Builder().url(currentUrl).build()
        // socket is set as soon as the request is made, before the handshake finishes, which stops
        // a second connect call from opening another socket.
        socket = clientHolder.value.newWebSocket(request, socketListener)
    }

    fun disconnect() {
        stopped = true
        reconnectJob?.cancel()
        reconnectJob = null
        connected = false
        currentUrl = ""
        socket?.close(1000, "client stop")
        socket = null
    }

    fun reconnect() {
        refreshUrls()
        if (stopped || urls.isEmpty()) return
        if (urls.size > 1) {
            // Rotates to the next url with wraparound: with 3 urls and hostIndex 2, (2 + 1 + 3) %
            // 3 gives 0.
            hostIndex = (hostIndex + 1 + urls.size) % urls.size
            currentUrl = urls[hostIndex]
        }
        reconnectJob?.cancel()
        reconnectJob = scope.launch(block = SocketReconnectTask(2, null))
    }

    fun refreshUrls() {
        // The current host comes first, then all hosts; trailing slashes are trimmed and blanks
        // and duplicates dropped before http and https become ws and wss and /ws/match is
        // appended.
        val bases = (listOf(HostManager.currentHost) + HostManager.allHosts)
            .map { it.trim().trimEnd('/') }
            .filter { it.isNotBlank() }
            .distinct()
        val nextUrls = bases.map { base ->
            val wsBase = base
                .replace("https://", "wss://")
                .replace("http://", "ws://")
            "$wsBase/ws/match"
        }
        if (nextUrls.isEmpty()) {
            urls = emptyList()
            hostIndex = 0
            currentUrl = ""
            return
        }
        val active = currentUrl
        urls = nextUrls
        // If the active url survives the refresh, hostIndex follows it to its new position; if it
        // vanished, the index falls back to 0.
        hostIndex = if (active.isBlank()) {
            hostIndex.coerceIn(0, urls.lastIndex)
        } else {
            urls.indexOf(active).takeIf { it >= 0 } ?: 0
        }
        currentUrl = urls[hostIndex]
    }

    fun notifyAllListeners() {
        // toList takes a snapshot, so a callback can add or remove listeners without disturbing
        // the loop.
        listeners.values.toList().forEach { it.invoke() }
    }

    fun notifyWatchers(matchId: String) {
        matchWatchers[matchId]?.values?.toList()?.forEach { it.invoke() }
    }

    /**
     * Captures the digits after an "id" or "match_id" key, so "match_id": 42 yields 42.
     */
    val matchIdPattern = Regex("\"(?:id|match_id)\"\\s*:\\s*(\\d+)")
}
