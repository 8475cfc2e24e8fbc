/*
 * Waits ten seconds after a playback start. If that same attempt still has not begun playing, it
 * records a start_timeout reason on the reporter and sends a timeout event carrying the startup
 * time and retry count.
 */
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
            if (playing || url != startedUrl || generation != startedAttempt) return
            val reportedStartTime = startTimeMs
            lastReason = "start_timeout".take(128)
            reasonTimeMs = reportedStartTime
            reasonPosition = 0L
            // Elapsed time is clamped to the range 0 to 120000 ms. For example, 150000 is sent as
            // 120000, and a negative value is sent as 0.
            val elapsedTimeout = PlaybackStatsReporter.elapsedSince(startTimeMs).coerceAtLeast(0L).coerceAtMost(120 * 1000L)
            sendEvent(
                "live_playback_start_timeout",
                mapOf("startup_ms" to elapsedTimeout.toString(), "retry_count" to retryCount.toString())
            )
        }
    }
}
