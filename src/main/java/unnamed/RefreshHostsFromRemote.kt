/*
 * Asks HostManager to refresh its hosts from the remote right away, passing the force flag and the
 * reason through unchanged.
 */
package unnamed

import com.dorvetor.qyty.api.HostManager

class RefreshHostsFromRemote(
    private val force: Boolean,
    private val reason: String
) {
    suspend fun refresh() {
        HostManager.refreshFromRemoteNow(force, reason)
    }
}
