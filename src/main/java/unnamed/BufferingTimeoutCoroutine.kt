package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BufferingTimeoutCoroutine(
    private val monitor: LivePlaybackMonitor,
    private val startedAt: Long,
    private val startedUrl: String,
    private val startedAttempt: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling during this 8 s wait drops the report.
        delay(8000L)
        // Only report if playback is still stuck on the same start, url and attempt.
        if (monitor.lastProgressAt != startedAt || monitor.lastProgressAt <= 0L || monitor.currentUrl != startedUrl || monitor.attempt != startedAttempt) return
        val stalledAt = monitor.lastProgressAt
        monitor.stallReason = limitLength(128, "long_buffering")
        monitor.bufferStart = stalledAt
        monitor.lastBufferAt = stalledAt
        // Negative durations clamp to 0 and the cap is 120000 ms, so a 150000 ms stall reports
        // 120000.
        val bufferingMs = LivePlaybackMonitor.computeBufferMs(monitor.lastProgressAt).let { if (it < 0) 0L else it }.coerceAtMost(120000L)
        monitor.report("live_playback_buffering_long", mapOf("buffering_ms" to bufferingMs.toString(), "retry_count" to monitor.retryCount.toString()))
        monitor.onStall()
    }
}
