/*
 * Fetches one page of football matches for a competition and season. The JsonElement is then
 * stored in the shared leagueMatchesCache under cacheKey and published to the view model's
 * leagueMatchesState.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LeagueMatchesCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

/**
 * Loads football matches for a competition page, caches them under [cacheKey] and publishes them to the view model.
 */
suspend fun CoroutineScope.fetchLeagueMatches(cacheKey: LeagueMatchesCacheKey, viewModel: SportsDataViewModel, competitionId: Int, page: Int, limit: Int, seasonId: Int) {
    val path = MiscUtils.concatStrings(HostManager.getCurrentHost(), "/api/data/football/matches")
    // If await throws, neither the cache nor the state is updated.
    val fetchLeagueMatches = Get<JsonElement>(path, null) { param("competitionId", competitionId); param("page", page); param("limit", limit); param("seasonId", seasonId) }.await()
    // The cache is written before the state changes, so by the time the new state is set the entry
    // is already in the cache.
    SportsDataViewModel.leagueMatchesCache.put(cacheKey, fetchLeagueMatches)
    viewModel.leagueMatchesState.value = fetchLeagueMatches

}
