/*
 * Builds the overview for one basketball competition from its season list, its current-season
 * stats and its standings. Up to three of the newest seasons are picked, and the first one sets
 * which season the stats are for. Each stats or standings response is looked up in a shared
 * TeamRepository cache by its DataCacheKey before any request is made. A response is stored only
 * when hasResults accepts it. The finished overview goes into overviewCache under cacheKey and is
 * then published through the repository's overviewState.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.BasketballTeamOverviewData
import com.dorvetor.qyty.data.BasketballTeamSeasonStanding
import com.dorvetor.qyty.data.DataCacheKey
import com.dorvetor.qyty.data.SeasonItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import java.util.Calendar

class BasketballOverviewFetcher(
    private val competitionId: Int,
    private val repository: TeamRepository,
    private val cacheKey: String,
) {
    suspend fun fetch(scope: CoroutineScope) {
        // Any failure other than cancellation becomes an empty season list, which sends the
        // standings step into the no-season branch. Cancellation is rethrown so the coroutine
        // still stops.
        val seasons = try {
            scope.Get<List<SeasonItem>>(HostManager.getCurrentHost() + "/api" + "/data/basketball/seasons") {
                param("competitionId", competitionId)
            }.await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyList()
        }
        // Newest year comes first, and a tie on year goes to the higher id: years and ids (2023,
        // 5), (2024, 7), (2024, 9) sort as ids 9, 7, 5.
        val top3 = seasons
            .sortedWith(compareByDescending<SeasonItem> { it.year }.thenByDescending { it.id })
            .take(3)
        // With no seasons, season id 0 is used for both the stats request and its cache key.
        val currentSeasonId = top3.firstOrNull()?.id ?: 0
        val statsCacheKey = DataCacheKey("basketball", competitionId, currentSeasonId)
        var stats = TeamRepository.dataCache[statsCacheKey]
        // Only data that hasResults accepts is cached, so a rejected response is fetched again on
        // the next call. A failed request leaves stats null, and the overview is still built with
        // it.
        if (stats == null) {
            stats = fetchJson(scope, HostManager.getCurrentHost() + "/api" + "/data/basketball/stats") {
                param("competitionId", competitionId)
                param("seasonId", currentSeasonId)
            }
            if (stats != null) {
                val data = stats
                if (TeamRepository.hasResults(repository, data)) {
                    TeamRepository.dataCache[statsCacheKey] = data
                }
            }
        }
        // With no seasons, one standings request is sent without a seasonId. Its result is cached
        // under season id 0 and labelled with a season name built from today's date.
        val standings = if (top3.isEmpty()) {
            val standingsCacheKey = DataCacheKey("basketball", competitionId, 0)
            var raw = TeamRepository.footballDetailCache[standingsCacheKey]
            if (raw == null) {
                raw = fetchJson(scope, HostManager.getCurrentHost() + "/api" + "/data/basketball/standings") {
                    param("competitionId", competitionId)
                }
                if (raw != null) {
                    val data = raw
                    if (TeamRepository.hasResults(repository, data)) {
                        TeamRepository.footballDetailCache[standingsCacheKey] = data
                    }
                }
            }
            (raw)?.let { data ->
                val cal = Calendar.getInstance()
                var year = cal[Calendar.YEAR]
                val month = cal[Calendar.MONTH] + 1
                // Before October the running season is the one that started last year.
                if (month < 10) {
                    year--
                }
                // In March 2025, year drops to 2024, giving "2024-2025". In November 2025, it
                // gives "2025-2026".
                val seasonName = "$year-${year + 1}"
                listOf(
                    BasketballTeamSeasonStanding(
                        season = SeasonItem(0, competitionId, seasonName),
                        standings = data,
                    ),
                )
            } ?: emptyList()
        } else {
            val list = ArrayList<BasketballTeamSeasonStanding>()
            // Seasons are requested one after another, newest first. A season whose standings fail
            // is skipped, so the list can be shorter than top3.
            for (season in top3) {
                val key = DataCacheKey("basketball", competitionId, season.id)
                var raw = TeamRepository.footballDetailCache[key]
                if (raw == null) {
                    raw = fetchJson(scope, HostManager.getCurrentHost() + "/api" + "/data/basketball/standings") {
                        param("competitionId", competitionId)
                        param("seasonId", season.id)
                    }
                    raw?.let { data ->
                        if (TeamRepository.hasResults(repository, data)) {
                            TeamRepository.footballDetailCache[key] = data
                        }
                    }
                }
                raw?.let { data ->
                    list.add(
                        BasketballTeamSeasonStanding(
                            season = season,
                            standings = data,
                        ),
                    )
                }
            }
            list
        }
        // stats may be null and standings may be empty. The overview is cached and published
        // either way.
        val overview = BasketballTeamOverviewData(stats = stats, standings = standings)
        // The overview is cached before it is published to overviewState.
        TeamRepository.overviewCache[cacheKey] = overview
        repository.overviewState.setValue(overview)
    }

    /**
     * Gives null on any failure except cancellation, which is rethrown.
     */
    private suspend fun fetchJson(
        scope: CoroutineScope,
        path: String,
        block: UrlRequest.() -> Unit,
    ): JsonElement? =
        try {
            scope.Get<JsonElement>(path, block = block).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
}
