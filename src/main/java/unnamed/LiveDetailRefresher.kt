/*
 * Refetches the live item after 1.2 s, then restarts playback 0.5 s later if the activity is still
 * alive.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.delay

private suspend fun LiveDetailActivity.refreshLiveDetail() {
    delay(1200)
    viewModel.fetchLiveItem(liveId)
    delay(500)
    if (!isFinishing && !isDestroyed) {
        restartPlayback()
    }
    playbackJob = null
}
