/*
 * Fetches stats as a raw string. Only "basketball" uses the basketball endpoint, any other value
 * uses the football one, and sport is also sent as a parameter.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.coroutineScope

suspend fun loadSportStats(sport: String) = coroutineScope {
    val url =
        if (sport == "basketball") {
            "${HostManager.getCurrentHost()}/api/data/basketball/stats"
        } else {
            "${HostManager.getCurrentHost()}/api/data/football/stats"
        }
    Get<String>(url) {
        param("sport", sport)
    }.await()
}
