/*
 * Turns a basketball detail JSON element into a BasketballDetailParsed, returning null for a
 * missing or array-shaped element and for any exception thrown while parsing. An object carrying a
 * "data" key is unwrapped first, then decoded with the owner's jsonDecoder into a
 * BasketballDetailResponse. The response is split into live and trend parts and two logos. When
 * both parts are absent, the result is either null or a logo-only placeholder. Otherwise the
 * static helpers on BasketballMatchViewModel build the scores, stat rows, timeline, possession
 * split and lineups from those parts.
 */
package unnamed

import com.dorvetor.qyty.data.BasketballDetailParsed
import com.dorvetor.qyty.data.BasketballDetailResponse
import com.dorvetor.qyty.data.arrAt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** 篮球详情报文解析 */
internal class BasketballDetailParseCoroutine(
    private val owner: BasketballMatchViewModel,
    private val element: JsonElement?,
) {

    operator fun invoke(): BasketballDetailParsed? {
        // Arrays are rejected before decoding, so only objects or primitives reach the decoder.
        if (element == null || element is JsonArray) return null
        return runCatching {
            val root = element as? JsonObject
            // A wrapped body such as {"data": {...}} is decoded from its inner value, while an
            // object without that key is decoded as it stands.
            val payload = if (root != null && root.containsKey("data")) {
                root["data"]!!
            } else {
                element!!
            }
            // A decoding failure here is caught by runCatching and becomes null through getOrNull,
            // as does any exception in the helpers below.
            val response = owner.jsonDecoder.decodeFromJsonElement(
                BasketballDetailResponse.serializer(),
                payload
            )
            val live = response.effectiveLive()
            val trend = response.effectiveTrend()
            val homeIcon = response.bestHomeLogo()
            val awayIcon = response.bestAwayLogo()

            // With neither live nor trend data, only the logos decide the result: both blank gives
            // null, otherwise a placeholder with zero totals, a 50/50 split and empty lists.
            if (live == null && trend == null) {
                if (StringUtils.isBlank(homeIcon) && StringUtils.isBlank(awayIcon)) {
                    return@runCatching null
                }
                return@runCatching BasketballDetailParsed(
                    statusText = "",
                    homeTotal = 0,
                    awayTotal = 0,
                    homeQuarterScores = emptyList(),
                    awayQuarterScores = emptyList(),
                    trendHomePercent = 50,
                    trendAwayPercent = 50,
                    statRows = emptyList(),
                    liveEvents = emptyList(),
                    homeTeamId = response.bestHomeTeamId(),
                    awayTeamId = response.bestAwayTeamId(),
                    homeLogo = homeIcon,
                    awayLogo = awayIcon
                )
            }

            // Either live or trend may still be null at this point, so live may be null and every
            // helper below can receive null input; the pair's first half feeds home and its second
            // half feeds away.
            val lineupIds = BasketballMatchViewModel.parseLineupIds(live?.score)
            val home = BasketballMatchViewModel.buildTeamScore(lineupIds.first)
            val away = BasketballMatchViewModel.buildTeamScore(lineupIds.second)
            val stats = BasketballMatchViewModel.parseStatRows(live?.stats)
            // The current totals are passed as a score string, so home 88 and away 79 give
            // "88-79".
            val timeline = BasketballMatchViewModel.parseLiveEvents("${home.total}-${away.total}", live?.tlive)
            // The returned pair is read as home percent first and away percent second.
            val percent = BasketballMatchViewModel.calcPossessionPercent(trend, home.total, away.total)
            // Lineups are read by position: array 0 is home and array 1 is away.
            val players = live?.players
            BasketballDetailParsed(
                statusText = BasketballMatchViewModel.formatMatchStatus(live),
                homeTotal = home.total,
                awayTotal = away.total,
                homeQuarterScores = home.quarters,
                awayQuarterScores = away.quarters,
                trendHomePercent = percent.first,
                trendAwayPercent = percent.second,
                statRows = stats,
                liveEvents = timeline,
                homePlayers = BasketballMatchViewModel.parseLineupPlayers(players?.arrAt(0)),
                awayPlayers = BasketballMatchViewModel.parseLineupPlayers(players?.arrAt(1)),
                homeTeamId = response.bestHomeTeamId(),
                awayTeamId = response.bestAwayTeamId(),
                homeLogo = homeIcon,
                awayLogo = awayIcon,
            )
        }.getOrNull()
    }
}
