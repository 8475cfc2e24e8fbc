/*
 * Waits two minutes, then installs a room-scoped, closable login prompt policy on the activity and
 * restarts its watch tracking, but only if the coroutine is still active, a prompt is wanted and
 * the activity is neither finishing, destroyed nor already allowed to connect.
 */
package unnamed

import com.dorvetor.qyty.data.LiveLoginPromptCountScope
import com.dorvetor.qyty.data.LiveLoginPromptPolicy
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LiveLoginPromptTask(private val activity: LiveDetailActivity) {
    suspend fun CoroutineScope.run() {
        delay(120_000L)
        if (!isActive) return
        if (!LiveDetailActivity.shouldPromptLogin()) return
        if (activity.imConnectAllowed || activity.isFinishing || activity.isDestroyed) return
        activity.loginPromptPolicy = LiveLoginPromptPolicy(
            enabled = true,
            anchorThresholdMs = 120_000L,
            countScope = LiveLoginPromptCountScope.ROOM,
            closable = true,
        )
        // Set before the follow-up calls, so a later run of this task stops at the earlier check.
        activity.imConnectAllowed = true
        activity.loginPromptJob = null
        activity.resetWatchDuration()
        activity.recordRoomEntry()
        activity.scheduleRegistrationCheck()
    }
}
