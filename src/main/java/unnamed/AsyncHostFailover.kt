/*
 * Moves the shared host to the next one after a failure, unless the host state has changed
 * generation or a required failure threshold is not met, and clears the running flag however the
 * attempt ends.
 */
package unnamed

import android.util.Log
import com.dorvetor.qyty.api.HostManager

fun HostManager.asyncHostFailover(expectedGeneration: Long?, requireFailureThreshold: Boolean, failedHost: String, reason: String) {
    try {
        val failoverHostState = HostManager.hostState.get()
        val failedGenerationValue = expectedGeneration
        // A null expected generation skips the staleness check; otherwise, for example, a state
        // generation of 5 against an expected 4 means nothing is switched.
        if (failedGenerationValue == null || failoverHostState.generation == failedGenerationValue) {
            val shouldSwitch = !requireFailureThreshold || HostManager.hasFailureThreshold(failoverHostState, failedHost)
            if (shouldSwitch) {
                var selectedHost = HostManager.switchToNextHostAndGet(failedHost, expectedGeneration)
                val tagValue = reason
                val failedHostValue = failedHost
                val selectedValue = selectedHost
                Log.w("AuthTrace", "host async failover prepared: reason=${tagValue}, failedHost=${failedHostValue}, selected=${selectedValue}")
            }
        }
    } finally {
        // Cleared in finally so that an exception during the switch still lets a later async
        // failover start.
        HostManager.asyncFailoverRunning.set(false)
    }
}
