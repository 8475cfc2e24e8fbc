/*
 * Builds the config URL from HostManager.currentHost with "/api" and "/config", runs
 * fetchAppConfig on the IO dispatcher, and suspends until it returns.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.hostConfigLoader(): Any? {
    val s = MiscUtils.concatThree(HostManager.currentHost, "/api", "/config")
    return NetDeferred(async(Dispatchers.IO + SupervisorJob(), block = { fetchAppConfig(s, null, null) })).await()
}
