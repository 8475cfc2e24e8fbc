package unnamed

import kotlinx.coroutines.delay

class StartTimeoutChecker(
    private val reporter: PlaybackStatsReporter,
    private val startedUrl: String,
    private val startedAttempt: Int
) {
    suspend fun check() {
        delay(10000L)
        with (reporter) {
            // Only report if the same playback attempt is still pending
            if (stopped || currentUrl != startedUrl || attempt != startedAttempt) return
            val reportedStartTime = startTime
            failureReason = limitLength(128, "start_timeout")
            failureStartTime = reportedStartTime
            failureDuration = 0L
            // startup_ms is clamped to 0..120000 ms; e.g. 150000 ms elapsed reports 120000, and a
            // negative elapsed value reports 0.
            val elapsedTimeout = PlaybackStatsReporter.elapsed(startTime).coerceAtLeast(0L).coerceAtMost(120 * 1000L)
            trackEvent(
                "live_playback_start_timeout",
                mapOf("startup_ms" to elapsedTimeout.toString(), "retry_count" to retryCount.toString())
            )
            onTimeout()
        }
    }
}
