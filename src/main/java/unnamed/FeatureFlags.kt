package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The backend's switches (/api/config), read again when the network changes. */
object FeatureFlags {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun refresh() {
        scope.launch { runCatching { AppConfigRepository.loadConfig(true) } }
    }
}
