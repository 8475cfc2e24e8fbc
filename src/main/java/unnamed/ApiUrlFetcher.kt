/*
 * Fetches the IM token for apiUrl on the IO dispatcher, waits for it, and stores the result in
 * homeDataHolder.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun MessageHomeViewModel.fetchApiUrl(scope: CoroutineScope, apiUrl: String) {
    homeDataHolder.value = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) { fetchImToken(apiUrl, null, null) }).await()
}
