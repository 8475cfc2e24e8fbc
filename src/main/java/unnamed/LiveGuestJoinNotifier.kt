/*
 * Coroutine loop that keeps showing a guest-joined danmaku message, waiting computeRetryDelay
 * between messages, until the scope is cancelled or the activity is finishing or destroyed.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LiveGuestJoinNotifier(
    private val activity: LiveDetailActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first message waits too, and the delay is recomputed on every round.
        delay(LiveDetailActivity.computeRetryDelay(activity))
        while (scope.isActive && !activity.isFinishing && !activity.isDestroyed) {
            activity.showDanmaku("${activity.getString(R.string.live_guest_name)} 进入了直播间")
            delay(LiveDetailActivity.computeRetryDelay(activity))
        }
    }
}
