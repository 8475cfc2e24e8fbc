/*
 * Builds the URL from the current host plus "/api" and "/config", runs a GET for it on the IO
 * dispatcher, and suspends until the body string returns.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class FetchConfigTask {
    suspend fun CoroutineScope.run(): String? {
        val url = concatThree(HostManager.getCurrentHost(), "/api", "/config")
        // The SupervisorJob replaces the caller's Job, so this request is not a child of the
        // calling scope.
        return NetDeferred(async(Dispatchers.IO + SupervisorJob()) { GetStringRequest(url, null, null) }).await()
    }
}
