/*
 * Saves a raw football detail string in the shared cache, keyed by match id.
 */
package unnamed

import com.dorvetor.qyty.data.FootballDetailRawCache

suspend fun SaveFootballDetailCoroutine(matchId: String, raw: String) {
    FootballDetailRawCache.INSTANCE.saveDetail(matchId, raw)
}
