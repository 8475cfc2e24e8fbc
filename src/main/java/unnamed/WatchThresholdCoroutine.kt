/*
 * Adds 200 ms to watchMs at each tick, but only while the activity is at least RESUMED. It stops
 * when thresholdMs is reached or the coroutine is no longer active. It then shows the registration
 * prompt, provided the session is active, the activity is alive and no prompt dialog is showing.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// 页面处于 RESUMED 时累计观看时长，达到阈值后触发提示
suspend fun CoroutineScope.watchThresholdCoroutine(
    activity: LiveDetailActivity,
    thresholdMs: Long,
) {
    if (isActive && activity.watchMs < thresholdMs) {
        delay(200L)
        while (true) {
            val resumed = activity.lifecycle.currentState.isAtLeast(
                androidx.lifecycle.Lifecycle.State.RESUMED,
            )
            if (resumed) {
                activity.watchMs += 200L
            }
            // Leaving the loop because the coroutine is inactive still falls through to the prompt
            // checks below.
            if (!isActive || activity.watchMs >= thresholdMs) {
                break
            }
            delay(200L)
        }
    }

    val shouldPrompt =
        LiveDetailActivity.isSessionActive() &&
            !activity.isFinishing &&
            !activity.isDestroyed &&
            activity.promptHolder.dialog?.isShowing != true

    if (!shouldPrompt) {
        return
    }

    // watchMs is set to the threshold before saving. For example, a loop that stopped at 1400 of
    // 3000 saves 3000.
    activity.watchMs = thresholdMs
    activity.saveWatchDuration()
    activity.showRegistrationPrompt("watch_threshold")
}
