/*
 * Fetches one page of basketball league matches by GET, with competitionId, page, limit and
 * seasonId as parameters, and awaits the JSON. It then stores the result in the shared
 * TeamRepository.leagueMatchesCache under cacheKey and assigns it to leagueMatchesState. If await
 * throws, neither the cache nor the state changes.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LeagueMatchesCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

public class FetchLeagueMatches(
  private val cacheKey: LeagueMatchesCacheKey,
  private val repository: TeamRepository,
  private val competitionId: Int,
  private val page: Int,
  private val limit: Int,
  private val seasonId: Int
) {
  public suspend operator fun invoke(scope: CoroutineScope) {
    val baseUrl = HostManager.currentHost
    val endpoint = "/api"
    val path = "/data/basketball/matches"
    val url = baseUrl + endpoint + path
    // 在 IO 线程发起请求，SupervisorJob 使失败不影响外层作用域
    val deferred = NetDeferred(
      scope.Get<JsonElement>(url, null) { param("competitionId", competitionId); param("page", page); param("limit", limit); param("seasonId", seasonId) }
    )
    val result: JsonElement = deferred.await()
    TeamRepository.leagueMatchesCache.put(cacheKey, result)
    repository.leagueMatchesState.value = result
  }
}
