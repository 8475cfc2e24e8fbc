/*
 * Suspends for the given milliseconds, then calls EventTracker.launchFlush with true.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun setFlagAfterDelay(delayMs: Long) {
    delay(delayMs)
    EventTracker.launchFlush(true)
}
