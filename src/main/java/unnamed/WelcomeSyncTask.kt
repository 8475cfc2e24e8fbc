/*
 * Posts a welcome sync call to the authenticated host, falling back to the current host. It waits
 * for the call to finish and discards the result.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class WelcomeSyncTask {
    suspend fun run() {
        coroutineScope {
            val host = HostManager.authenticatedHostOrCurrent
            val url = "$host/api/message/welcome/sync"
            NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                postRequest(url, null, null)
            }).await()
        }
    }
}
