/*
 * Builds the hot-competitions URL from the current host and returns the awaited result of
 * getHotCompetitions, run on the IO dispatcher.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class LoadHotCompetitionsJob {
    suspend fun run(scope: CoroutineScope): Any? {
        val hotCompetitionsUrl =
            HostManager.currentHost + "/sport/v5" + "/hot/competitions"
        return NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                getHotCompetitions(hotCompetitionsUrl).await()
            },
        ).await()
    }
}
