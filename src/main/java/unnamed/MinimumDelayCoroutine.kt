/*
 * Pads a wait out to five seconds, then stamps MatchSocketManager's last active time and notifies
 * its listeners.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun MinimumDelayCoroutine(elapsed: Long) {
    // 等待至满 5 秒后再继续
    val remaining = 5000L - elapsed
    // An elapsed time of 3200 gives an 1800 ms wait. An elapsed time of 5000 or more makes delay
    // return at once.
    delay(remaining)
    MatchSocketManager.lastActiveTime = System.currentTimeMillis()
    MatchSocketManager.notifyAllListeners()
}
