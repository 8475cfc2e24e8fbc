/*
 * Fetches the season list for a competition from the current host's football data endpoint on an
 * IO coroutine and stores the result in the view model.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 加载足球赛季数据
 */
suspend fun CoroutineScope.loadFootballSeasons(viewModel: SportsDataViewModel, competitionId: Int) {
    val serverUrl = "${HostManager.currentHost}/api"
    val url = "$serverUrl/data/football/seasons"
    val response = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        requestSeasonList(url, null) {
            param("competition_id", competitionId)
        }
    }).await()
    // Overwrites basketballDetailState with the season response, replacing whatever it held.
    viewModel.basketballDetailState.value = response
}
