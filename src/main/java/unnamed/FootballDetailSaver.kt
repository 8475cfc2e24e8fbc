/*
 * Stores raw football detail in FootballDetailRawCache under matchId.
 */
package unnamed

import com.dorvetor.qyty.data.FootballDetailRawCache

fun saveFootballDetail(matchId: String, raw: String) {
    FootballDetailRawCache.INSTANCE.saveDetail(matchId, raw)
}
