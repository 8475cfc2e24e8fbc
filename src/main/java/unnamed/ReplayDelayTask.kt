/*
 * Waits three seconds, then hides the chat panel only if the activity is still alive.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity
import kotlinx.coroutines.delay

@Suppress("SuspiciousIndentation")
suspend fun LiveDetailActivity.hideChatPanelAfterDelay() {
    delay(3000)

    if (!isFinishing && !isDestroyed) {
        hideChatPanel()
    }
}
