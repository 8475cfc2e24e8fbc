/*
 * Connects player callbacks to the live detail screen and its playback reporter. Buffering stamps
 * a start time and starts a timeout job. Ready cancels pending jobs, reports the first frame once
 * and reports a recovery after a recorded failure, then resets retries and shows the player. Ended
 * playback and player errors are reported and trigger a retry.
 */
package unnamed

import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.session.MediaController
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.launch

class LivePlayerListener(
    val activity: LiveDetailActivity,
    val mediaController: MediaController
) : Player.Listener {
    override fun onTracksChanged(tracks: Tracks) {
        activity.applyTrackSelection(mediaController)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val controller = mediaController
        val detail = activity
        if (playbackState == Player.STATE_READY) {
            val reporter = detail.playbackReporter
            // Timing events are sent only while a stream url is set; the retry reset and view
            // updates below run either way.
            if (reporter.url.isNotBlank()) {
                val now = SystemClock.elapsedRealtime()
                val startupMs = PlaybackStatsReporter.elapsedSince(reporter.startTimeMs)
                val bufferingStartAt = reporter.playbackOffset
                // playbackOffset holds the elapsedRealtime when buffering began, or 0; a start at
                // 10000 and ready at 10450 gives 450 ms.
                var bufferingMs = if (bufferingStartAt > 0L) now - bufferingStartAt else 0L
                // Cleared so the next buffering spell stamps a fresh start; the pending timeout
                // jobs are cancelled because playback is ready.
                reporter.playbackOffset = 0L
                reporter.reportJob?.cancel()
                reporter.timeoutJob?.cancel()
                // Durations are reported clamped to 0..120000 ms
                if (!reporter.playing) {
                    // Set before sending, so the first-frame event and tracker fire only while
                    // playing was still false.
                    reporter.playing = true
                    reporter.sendEvent(
                        "live_playback_first_frame",
                        mapOf(
                            "startup_ms" to startupMs.coerceIn(0L, 120000L).toString(),
                            "retry_count" to reporter.retryCount.toString(),
                        ),
                    )
                    reporter.tracker.invoke()
                }
                if (reporter.lastReason.isNotBlank()) {
                    val reason = reporter.lastReason
                    val recoverMs = PlaybackStatsReporter.elapsedSince(reporter.reasonTimeMs).coerceIn(0L, 120000L)
                    val recoverBufferingStartAt = reporter.reasonPosition
                    if (recoverBufferingStartAt > 0L) {
                        // When the failure stored its own buffering start, buffering time is
                        // measured from that instead of from playbackOffset.
                        bufferingMs = PlaybackStatsReporter.elapsedSince(recoverBufferingStartAt)
                    }
                    reporter.sendEvent(
                        "live_playback_recover",
                        mapOf(
                            "reason" to reason,
                            "recover_ms" to recoverMs.toString(),
                            "buffering_ms" to bufferingMs.coerceIn(0L, 120000L).toString(),
                            "retry_count" to reporter.retryCount.toString(),
                        ),
                    )
                    // Clearing the reason fields means each recorded failure yields at most one
                    // recovery event.
                    reporter.lastReason = ""
                    reporter.reasonTimeMs = 0L
                    reporter.reasonPosition = 0L
                }
            }
            // Reaching READY resets the activity retry counter that the error paths pass to
            // reportError.
            detail.retryCount = 0
            detail.showPlayerViews()
            detail.seekController.updateFromPlayer(controller)
            return
        }
        if (playbackState == Player.STATE_BUFFERING) {
            val reporter = detail.playbackReporter
            if (reporter.url.isNotBlank()) {
                // Only the first BUFFERING callback of a spell stamps the start, so repeated
                // callbacks do not shorten the measured time.
                if (reporter.playbackOffset <= 0L) {
                    reporter.playbackOffset = SystemClock.elapsedRealtime()
                }
                // Replaces any earlier timeout job, so only one watches the current buffering
                // spell.
                reporter.reportJob?.cancel()
                val bufferingStartAt = reporter.playbackOffset
                val streamUrl = reporter.url
                // Start, url and generation are read now and handed to the timeout coroutine as
                // values.
                val generation = reporter.generation
                reporter.reportJob = reporter.scope.launch(
                    block = BufferingTimeoutCoroutine(reporter, bufferingStartAt, streamUrl, generation)
                )
            }
            detail.seekController.updateFromPlayer(controller)
            return
        }
        if (playbackState == Player.STATE_ENDED) {
            detail.seekController.resetControls()
            val reporter = detail.playbackReporter
            // Ended live playback is reported like an error, without a PlaybackException, and then
            // retried.
            reporter.reportError(null, "state_ended", detail.retryCount)
            detail.retryPlayback()
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        activity.seekController.resetControls()
    }

    override fun onPlayerError(error: PlaybackException) {
        val detail = activity
        val reporter = detail.playbackReporter
        reporter.reportError(error, "player_error", detail.retryCount)
        detail.retryPlayback()
    }
}
