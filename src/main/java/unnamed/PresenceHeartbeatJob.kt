/*
 * Sends a presence heartbeat once a minute until the scope is cancelled or SessionPresence.running
 * turns false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PresenceHeartbeatJob {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive && SessionPresence.running.get()) {
            SessionPresence.heartbeatOnce()
            // The flag is checked only between beats, so clearing it can take up to 60 seconds to
            // stop the loop.
            delay(60_000L)
        }
    }
}
