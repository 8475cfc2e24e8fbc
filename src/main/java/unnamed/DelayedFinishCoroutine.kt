/*
 * Waits delayMs, then calls onDelayElapsed(true) only on a live activity.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.delay

suspend fun LiveDetailActivity.delayedFinish(delayMs: Long) {
    delay(delayMs)
    if (!isFinishing && !isDestroyed) onDelayElapsed(true)
}
