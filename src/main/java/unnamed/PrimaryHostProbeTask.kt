/*
 * Uses the primary host if it is reachable. Otherwise it refreshes hosts from remote when at most
 * one host is known, then moves away from the primary if needed.
 */
package unnamed

import com.dorvetor.qyty.api.HostManager

internal fun primaryHostProbeTask(reason: String) {
    val state = HostManager.hostState.get()
    try {
        if (HostManager.isApiConfigReachable(HostManager.PRIMARY_HOST)) {
            HostManager.switchToPrimaryHost(reason, state)
        } else {
            val allHosts = HostManager.getAllHosts()
            if (allHosts.size <= 1) {
                HostManager.refreshFromRemoteNow(true, "${reason}_primary_unreachable", true)
            }
            HostManager.switchAwayFromPrimaryIfNeeded(reason)
        }
    } finally {
        // Cleared in finally, so the running flag resets even when a probe step throws.
        HostManager.primaryProbeRunning.set(false)
    }
}
