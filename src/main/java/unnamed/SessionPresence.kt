/*
 * Runs one heartbeat coroutine for the signed-in session and limits how often heartbeat requests
 * are actually sent. start sets running and cancels previousJob. If heartbeatJob is still active,
 * start only fires one extra heartbeatOnce; otherwise it launches a new PresenceHeartbeatJob on
 * the IO dispatcher. heartbeatOnce holds the mutex across its token check, time checks and
 * request, so the time stamps and token are updated as one step. It leaves early whenever running
 * is false.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.dorvetor.tybase.cache.UserCache
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 在线状态心跳（SessionPresence）：
 * - 按 token 做防抖后发送心跳请求
 * - 失败只记录日志，不打断主流程
 */
object SessionPresence {
    // 同一 token 成功确认后，再次请求前的最短间隔
    private const val HEARTBEAT_INTERVAL_MS = 60_000L

    // 两次请求尝试之间的最短间隔（防抖）
    private const val MIN_REQUEST_INTERVAL_MS = 10_000L

    /**
     * Checked both before and after taking the mutex, because running can change while a caller
     * waits for the lock.
     */
    val running = AtomicBoolean(false)

    val mutex = Mutex()

    @Volatile
    var heartbeatJob: Job? = null

    @Volatile
    var previousJob: Job? = null

    @Volatile
    var lastToken: String = ""

    @Volatile
    var lastConfirmedTime: Long = 0L

    @Volatile
    var lastAttemptTime: Long = 0L

    fun start(scope: CoroutineScope) {
        running.set(true)

        previousJob?.cancel()
        previousJob = null

        heartbeatJob?.takeIf { it.isActive }?.also {
            // 心跳协程已在运行：不再重复启动
            scope.launch(Dispatchers.IO, block = { heartbeatOnce() })
            return
        }

        // The job is stored so that a later start can see it is still active and avoid a second
        // loop.
        heartbeatJob = scope.launch(Dispatchers.IO, block = { PresenceHeartbeatJob().run(this) })
    }

    suspend fun heartbeatOnce() {
        if (!running.get()) return

        mutex.withLock {
            if (!running.get()) return

            val token = UserCache.getInstance().token.trim()
            if (token.isBlank()) {
                // 未登录：重置状态，等待下次登录后再刷新
                lastToken = ""
                lastConfirmedTime = 0L
                lastAttemptTime = 0L
                return
            }

            // token变化 -> 允许立即刷新
            // token未变 -> 若最近已成功确认，则避免每次唤醒都发请求（控制频率）
            val now = SystemClock.elapsedRealtime()
            val tokenChanged = (token != lastToken)
            // Example: with the same token confirmed 30 s ago, 30 000 < 60 000, so no request is
            // sent. A changed token skips this check.
            if (!tokenChanged && (now - lastConfirmedTime) < HEARTBEAT_INTERVAL_MS) {
                return
            }
            // This applies even when the token changed: an attempt 4 s ago blocks another until 10
            // s have passed. A value of zero means no attempt yet.
            if (lastAttemptTime > 0L && (now - lastAttemptTime) < MIN_REQUEST_INTERVAL_MS) {
                return
            }

            // 标记尝试时间（无论成功失败，都避免短时间内重复刷新）
            lastAttemptTime = now

            runCatching {
                // The response is cast to String, and a failed cast reaches onFailure just like a
                // request error.
                coroutineScope { sessionHeartbeatCoroutine() } as String
            }.onSuccess {
                // 只有在请求期间仍处于 running 且 token 未变化时，才记为成功
                if (running.get() && UserCache.getInstance().token.trim() == token) {
                    lastToken = token
                    lastConfirmedTime = SystemClock.elapsedRealtime()
                }
            }.onFailure {
                // runCatching would otherwise swallow cancellation, so it is rethrown; every other
                // failure is only logged.
                if (it is CancellationException) throw it
                Log.w("SessionPresence", "heartbeat failed: ${it.message}")
            }
        }
    }
}
