/*
 * Waits eight seconds after it is launched, then reports long buffering only if the monitor still
 * shows the same positive offset, url and generation it captured at launch. In that case it
 * records a capped reason, sends a buffering event with the retry count and invokes the monitor's
 * fallback provider.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BufferingTimeoutCoroutine(
    private val monitor: PlaybackStatsReporter,
    private val startedAt: Long,
    private val startedUrl: String,
    private val startedAttempt: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(8000L)
        // Only report if playback is still stuck on the same start, url and attempt.
        if (monitor.playbackOffset != startedAt || monitor.playbackOffset <= 0L || monitor.url != startedUrl || monitor.generation != startedAttempt) return
        val stalledAt = monitor.playbackOffset
        monitor.lastReason = "long_buffering".take(128)
        monitor.reasonTimeMs = stalledAt
        monitor.reasonPosition = stalledAt
        // The elapsed time is clamped to 0..120000 ms. For example, a negative elapsed time is
        // sent as "0" and 300000 is sent as "120000".
        val bufferingMs = PlaybackStatsReporter.elapsedSince(monitor.playbackOffset).let { if (it < 0) 0L else it }.coerceAtMost(120000L)
        monitor.sendEvent("live_playback_buffering_long", mapOf("buffering_ms" to bufferingMs.toString(), "retry_count" to monitor.retryCount.toString()))
        monitor.fallbackMapProvider.invoke()
    }
}
