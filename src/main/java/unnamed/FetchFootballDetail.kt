/*
 * Loads a match's football detail from the cache, returning an empty string if the call throws.
 */
package unnamed

import com.dorvetor.qyty.data.FootballDetailRawCache

suspend fun loadFootballDetail(matchId: String): Any {
    val result = runCatching { FootballDetailRawCache.INSTANCE.detail(matchId) }
    return result.getOrDefault("")
}
