/*
 * Fetches basketball stats for one competition and season. It caches the result under the key only
 * when it has results, and publishes it to the view model's state either way.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.DataCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * Fetch basketball statistics.
 */
suspend fun basketballStatsFetching(
        scope: CoroutineScope, repository: SportsDataViewModel, competitionId: Int, seasonId: Int, key: DataCacheKey
) {
        val data = scope.Get<JsonElement>(
            "${HostManager.getCurrentHost()}/api/data/basketball/stats",
            block = { param("competitionId", competitionId); param("seasonId", seasonId) }
        ).await()
        // An empty result still reaches observers but never replaces an existing cache entry.
        if (SportsDataViewModel.hasResults(repository, data)) SportsDataViewModel.dataCache[key] = data
        repository.basketballDataState.value = data
}
