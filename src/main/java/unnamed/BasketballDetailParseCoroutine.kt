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

    /**
     * Returns null for a missing or array body, for any decode or parse failure caught by
     * runCatching, and when there is neither live nor trend data and no team logo.
     */
    operator fun invoke(): BasketballDetailParsed? {
        if (element == null || element is JsonArray) return null
        return runCatching {
            val root = element as? JsonObject
            // Accepts both a {"data": ...} envelope and a bare payload. containsKey ensures the !!
            // cannot throw, since a JSON null value arrives as JsonNull.
            val payload = if (root != null && root.containsKey("data")) {
                root["data"]!!
            } else {
                element
            }
            val response = owner.jsonDecoder.decodeFromJsonElement(
                BasketballDetailResponse.serializer(),
                payload
            )
            val live = response.effectiveLive()
            val trend = response.effectiveTrend()
            val homeIcon = response.bestHomeLogo()
            val awayIcon = response.bestAwayLogo()

            // With no live or trend data, a result carrying only logos still lets the header show
            // team icons. Scores default to 0 and offense splits evenly at 50/50.
            if (live == null && trend == null) {
                if (StringUtils.isBlank(homeIcon) && StringUtils.isBlank(awayIcon)) {
                    return@runCatching null
                }
                return@runCatching BasketballDetailParsed(
                    statusLabel = "",
                    homeScore = 0,
                    awayScore = 0,
                    homeQuarterScores = emptyList(),
                    awayQuarterScores = emptyList(),
                    homeOffense = 50,
                    awayOffense = 50,
                    stats = emptyList(),
                    timeline = emptyList(),
                    homeTeamId = response.bestHomeTeamId(),
                    awayTeamId = response.bestAwayTeamId(),
                    homeTeamIcon = homeIcon,
                    awayTeamIcon = awayIcon
                )
            }

            // Every later step tolerates a null live, so a trend-only payload still yields zero
            // scores and empty lists.
            val lineupIds = owner.parseLineupIds(live?.score)
            val home = owner.buildTeamScore(lineupIds.first)
            val away = owner.buildTeamScore(lineupIds.second)
            val stats = owner.parseStatRows(live?.stats)
            // The score string is built from the totals, e.g. 88 and 92 give "88-92".
            val timeline = owner.parseLiveEvents(
                matchScore = "${home.total}-${away.total}",
                events = live?.tlive
            )
            val percent = owner.calcPossessionPercent(trend, home.total, away.total)
            val players = live?.players
            BasketballDetailParsed(
                statusLabel = owner.formatMatchStatus(live),
                homeScore = home.total,
                awayScore = away.total,
                homeQuarterScores = home.quarters,
                awayQuarterScores = away.quarters,
                homeOffense = percent.first,
                awayOffense = percent.second,
                stats = stats,
                timeline = timeline,
                homeLineup = owner.parseLineupPlayers(players?.arrAt(0)),
                awayLineup = owner.parseLineupPlayers(players?.arrAt(1)),
                homeTeamId = response.bestHomeTeamId(),
                awayTeamId = response.bestAwayTeamId(),
                homeTeamIcon = homeIcon,
                awayTeamIcon = awayIcon,
            )
        }.getOrNull()
    }
}
