/*
 * Requests an IM token from the current host's /im/gettoken endpoint and publishes the token field
 * of the result into emptyState.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.ImTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun ErrorViewModel.fetchImToken() {
    coroutineScope {
        val url = "${HostManager.currentHost}/api" + "/im/gettoken"
        // Runs on the IO dispatcher under its own SupervisorJob; a null result throws at the !!,
        // so emptyState is not set.
        val imTokenData: ImTokenData = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { fetchImToken(url, null, null)!! }
        ).await()
        emptyState.setValue(imTokenData.token)
    }
}
