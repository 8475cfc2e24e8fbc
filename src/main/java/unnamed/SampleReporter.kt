/*
 * Samples watch time and danmaku count, then reports them. restart cancels any running loop and
 * launches a new one. On each interval, that loop takes a sample and, if at least one second has
 * passed, passes it to the tracker and the collector. A failed report adds its danmaku back to the
 * pending count.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SampleReporter(
    internal val sink: LiveHeartbeatReporter,
    private val scope: CoroutineScope,
    private val tracker: LiveStatsTracker,
    private val collector: suspend (Int, Int) -> Unit
) {
    private var job: Job? = null
    private var pendingCount: Int = 0
    internal var lastTickMillis = 0L

    /** A danmaku shown in the room counts for the next sample. */
    fun recordDanmaku() {
        pendingCount++
    }

    fun takeSample(): HeartbeatSnapshot? {
        val now = SystemClock.elapsedRealtime()
        val last = lastTickMillis
        lastTickMillis = now
        // A zero lastTickMillis means there is no baseline yet, so that call only sets one.
        // Example: 45,500 ms since the last tick gives 45 s, and any gap over 120 s counts as 120.
        val secondsValue = if (last <= 0L) {
            0
        } else {
            ((now - last) / 1_000L)
                .toInt()
                .coerceIn(0, 120)
        }
        // A sample of under one second is dropped, and its danmaku stay pending for the next one.
        if (secondsValue <= 0) return null
        val danmakuValue = pendingCount
        pendingCount = 0
        return HeartbeatSnapshot(secondsValue, danmakuValue)
    }

    suspend fun reportSample(snapshot: HeartbeatSnapshot) {
        try {
            tracker.onWatchProgress(snapshot.seconds, snapshot.danmaku)
            // The collector takes danmaku first, then seconds, which is the reverse of the
            // tracker's order.
            collector(snapshot.danmaku, snapshot.seconds)
        } catch (error: Exception) {
            // Keep the unreported count for the next sample.
            pendingCount += snapshot.danmaku
        }
    }

    fun restart() {
        job?.cancel()
        // Resetting the baseline keeps the first sample from covering time before the restart.
        lastTickMillis = SystemClock.elapsedRealtime()
        job = scope.launch {
            while (true) {
                delay(sink.BASE_INTERVAL_MS)
                takeSample()?.let { reportSample(it) }
            }
        }
    }
}
