/*
 * Parses a match-list JSON response into MatchItem entries and accepts two layouts. The primary
 * layout reads a "list" array in which each match carries its names, scores, round, weather and
 * anchor data inline, and drops entries whose team names looksPlaceholder flags. The "results"
 * layout is read only when that pass yields nothing. In it, competitions and teams come as
 * separate arrays keyed by id, and matches refer to them by id. Both paths share the same finished
 * and live rules and the static formatting helpers on MatchListViewModel.
 */
package unnamed

import com.dorvetor.qyty.data.CompetitionDisplayName
import com.dorvetor.qyty.data.FootballDiaryItem
import com.dorvetor.qyty.data.MatchItem
import org.json.JSONObject
import kotlin.math.abs

internal class MatchJsonParser(
    private val raw: String,
    private val viewModel: MatchListViewModel,
) {
    fun parse(): List<MatchItem> {
        // Each call reparses raw from scratch. Malformed text makes the JSONObject constructor
        // throw a JSONException, which parse does not catch.
        val root = JSONObject(raw)
        val dataObj = root.optJSONObject("data")
        // The list array is looked up under data first and then at the root. If neither exists,
        // the primary pass produces an empty list and parsing moves on to the results layout.
        val listArr = dataObj?.optJSONArray("list") ?: root.optJSONArray("list")
        val cricketMatches = listArr?.let { array ->
            mutableListOf<MatchItem>().apply {
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val homeScores = obj.optJSONArray("home_scores")
                    val awayScores = obj.optJSONArray("away_scores")
                    // With has_ot equal to 1 the main score comes from slot 5 of each score array,
                    // otherwise from slot 0. For example, home_scores [2,1,0,3,4,3] with has_ot 1
                    // shows 3, not 2.
                    val isOvertime = obj.optInt("has_ot", 0) == 1
                    val homeScore = homeScores?.optInt(if (isOvertime) 5 else 0, 0) ?: 0
                    val awayScore = awayScores?.optInt(if (isOvertime) 5 else 0, 0) ?: 0
                    // Slot 1 holds the half-time score and slot 4 the corners. A missing slot or
                    // a missing array reads as 0.
                    val homeHalfScore = homeScores?.optInt(1, 0) ?: 0
                    val awayHalfScore = awayScores?.optInt(1, 0) ?: 0
                    val homeRedcards = homeScores?.optInt(4, 0) ?: 0
                    val awayRedcards = awayScores?.optInt(4, 0) ?: 0
                    val statusId = obj.optInt("status_id", 0)
                    // A match is finished when ended is a positive timestamp or status_id is 8. It
                    // is live only when not finished and status_id is 2 through 7, so ids 0, 1 and
                    // anything above 8 count as neither.
                    val isFinished = obj.optLong("ended", 0L) > 0L || statusId == 8
                    val isLive = !isFinished && statusId in 2..7
                    val matchTimeMs = obj.optLong("match_time", 0L)
                    // The id is read as an int and then turned into text, so a missing or
                    // non-numeric id becomes "0".
                    val matchId = obj.optInt("id", 0).toString()
                    val competitionId = obj.optInt("competition_id", 0)
                    val statusText = MatchListViewModel.statusText(
                        statusId = statusId,
                        isFinished = isFinished,
                        isLive = isLive,
                        matchTimeMs = matchTimeMs,
                        rawText = MatchListViewModel.optFirstString(obj, "status", "status_text"),
                        isOvertime = isOvertime,
                    )
                    val roundObj = obj.optJSONObject("round")
                    // A positive round.round_num wins, so 12 gives 第12轮. Otherwise round_cn or
                    // round_name is used as is when it starts with 第 or is not an integer, and a
                    // bare "5" is wrapped as 第5轮. Blank text falls back to a positive numeric
                    // round field, or to an empty string.
                    val round = when {
                        roundObj != null && roundObj.optInt("round_num", 0) > 0 ->
                            "第${roundObj.optInt("round_num", 0)}轮"
                        else -> {
                            val roundText = MatchListViewModel.optFirstString(obj, "round_cn", "round_name")
                            when {
                                roundText.isBlank() -> {
                                    val round = obj.optInt("round", 0)
                                    if (round > 0) "第${round}轮" else ""
                                }
                                roundText.startsWith("第") || roundText.toIntOrNull() == null -> roundText
                                else -> "第${roundText}轮"
                            }
                        }
                    }
                    val weatherObj = obj.optJSONObject("environment")
                    val weatherName = weatherObj?.let {
                        MatchListViewModel.optFirstString(it, "weather_text", "weather_name", "weather")
                    }.orEmpty()
                    // A numeric weather value is taken as a code, anything else as display text
                    val weatherCode = weatherName.toIntOrNull() ?: 0
                    // For example, a weather value of "3" gives code 3 and empty text, while
                    // "Sunny" gives code 0 and the text Sunny.
                    val weatherText = if (weatherName.toIntOrNull() != null) "" else weatherName
                    val anchorInfo = MatchListViewModel.parseAnchors(obj)
                    // When normalize returns a blank name, the fixed generic football label is
                    // used instead.
                    val competitionName = CompetitionDisplayName.normalize(
                        sport = "football",
                        competitionId = competitionId,
                        name = MatchListViewModel.optFirstString(obj, "competition_short_name", "competition_name"),
                    ).takeIf { it.isNotBlank() } ?: "足球赛事"
                    // homeTag and awayTag pass slot 3 before slot 2 to formatScore. cornerScore is
                    // empty only when either slot 4 value is negative. hasLineup needs
                    // coverage.lineup to be exactly 1, and a missing coverage object counts as
                    // false.
                    add(
                        MatchItem(
                            league = competitionName,
                            time = MatchListViewModel.formatTime(matchTimeMs),
                            status = statusText,
                            homeTeam = MatchListViewModel.optFirstString(obj, "home_team_name"),
                            awayTeam = MatchListViewModel.optFirstString(obj, "away_team_name"),
                            score = "$homeScore - $awayScore",
                            extra = if (isFinished) "战报" else "赛程",
                            homeTag = MatchListViewModel.formatScore(
                                homeScores?.optInt(3, 0) ?: 0,
                                homeScores?.optInt(2, 0) ?: 0,
                            ),
                            awayTag = MatchListViewModel.formatScore(
                                awayScores?.optInt(3, 0) ?: 0,
                                awayScores?.optInt(2, 0) ?: 0,
                            ),
                            matchId = matchId,
                            competitionId = competitionId,
                            halfTimeScore = "$homeHalfScore-$awayHalfScore",
                            cornerScore = if (homeRedcards >= 0 && awayRedcards >= 0) {
                                "$homeRedcards-$awayRedcards"
                            } else {
                                ""
                            },
                            hasLineup = obj.optJSONObject("coverage")?.optInt("lineup", 0) == 1,
                            round = round,
                            matchTimestamp = matchTimeMs,
                            homeLogo = MatchListViewModel.optFirstString(obj, "home_team_logo", "home_logo"),
                            awayLogo = MatchListViewModel.optFirstString(obj, "away_team_logo", "away_logo"),
                            anchorAvatars = anchorInfo.avatars,
                            anchorNames = anchorInfo.names,
                            anchorTotalCount = anchorInfo.count,
                            homeTeamId = obj.optInt("home_team_id", 0),
                            awayTeamId = obj.optInt("away_team_id", 0),
                            homePosition = MatchListViewModel.optFirstString(obj, "home_position"),
                            awayPosition = MatchListViewModel.optFirstString(obj, "away_position"),
                            weatherCode = weatherCode,
                            weatherText = weatherText,
                            temperature = weatherObj?.let {
                                // Temperature is empty when the environment object is missing, and
                                // otherwise comes from optFirstString over the listed keys.
                                MatchListViewModel.optFirstString(it, "temperature", "temperature_text")
                            }.orEmpty(),
                            wind = weatherObj?.let {
                                // Wind follows the same rule as temperature, with its own three
                                // candidate keys.
                                MatchListViewModel.optFirstString(it, "wind", "wind_text", "wind_speed")
                            }.orEmpty(),
                            venueName = MatchListViewModel.optFirstString(obj, "venue_name", "venue"),
                            anchorLiveId = anchorInfo.liveId,
                            watchCount = MatchListViewModel.optFirstInt(
                                obj,
                                "watch_count",
                                "watchCount",
                                "viewer_count",
                                "viewerCount",
                                "anchor_viewer_count",
                            ),
                            expiredReason = MatchListViewModel.parseExpiredReason(obj),
                        ),
                    )
                }
            }
        }.orEmpty()
            .filterNot { item ->
                MatchListViewModel.looksPlaceholder(item.homeTeam) || MatchListViewModel.looksPlaceholder(item.awayTeam)
            }
        // The results layout is used only when the primary pass left nothing after the placeholder
        // filter. That includes the case where list exists but every entry was filtered out.
        if (cricketMatches.isNotEmpty()) {
            return cricketMatches
        }

        // Fallback layout: matches reference competitions and teams by id
        val footballObj = root.optJSONObject("results") ?: return emptyList()
        // Competition ids map to names. An entry without an id lands under key 0, and a repeated
        // id keeps the last name seen.
        val competitions = mutableMapOf<Int, String>()
        footballObj.optJSONArray("competition")?.let { list ->
            for (i in 0 until list.length()) {
                val obj = list.optJSONObject(i) ?: continue
                competitions[obj.optInt("id")] = obj.optString("name")
            }
        }
        // Team names are keyed the same way, so a missing id also becomes key 0 and duplicates
        // keep the last name.
        val teams = mutableMapOf<Int, String>()
        footballObj.optJSONArray("team")?.let { list ->
            for (i in 0 until list.length()) {
                val obj = list.optJSONObject(i) ?: continue
                teams[obj.optInt("id")] = obj.optString("name")
            }
        }
        val entries = footballObj.optJSONArray("match")?.let { array ->
            mutableListOf<FootballDiaryItem>().apply {
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    // Every slot of each score array is copied in order. An absent array leaves an
                    // empty list for parseFirstInt.
                    val homeScores = mutableListOf<Int>()
                    val awayScores = mutableListOf<Int>()
                    val homeArr = obj.optJSONArray("home_scores")
                    val awayArr = obj.optJSONArray("away_scores")
                    if (homeArr != null) {
                        for (j in 0 until homeArr.length()) {
                            homeScores.add(homeArr.optInt(j, 0))
                        }
                    }
                    if (awayArr != null) {
                        for (j in 0 until awayArr.length()) {
                            awayScores.add(awayArr.optInt(j, 0))
                        }
                    }
                    val homeScore = MatchListViewModel.parseFirstInt(homeScores)
                    val awayScore = MatchListViewModel.parseFirstInt(awayScores)
                    val isMlive = obj.optJSONObject("coverage")?.optInt("mlive", 0) == 1
                    val statusId = obj.optInt("status_id", 0)
                    val matchTimeMs = obj.optLong("match_time", 0L)
                    val updatedAtMs = obj.optLong("updated_at", 0L)
                    val endedMs = obj.optLong("ended", 0L)
                    // Unlike the primary layout, the id is read as a string here, so non-numeric
                    // ids pass through unchanged and a missing id becomes an empty string.
                    val matchId = obj.optString("id")
                    val competitionId = obj.optInt("competition_id", 0)
                    val isFinished = endedMs > 0L || statusId == 8
                    val isLive = !isFinished && statusId in 2..7
                    // An unknown team id yields an empty name, which is then checked by
                    // looksPlaceholder like any other name.
                    val homeName = teams[obj.optInt("home_team_id")].orEmpty()
                    val awayName = teams[obj.optInt("away_team_id")].orEmpty()
                    // Placeholder teams are skipped before the entry is built, rather than
                    // filtered afterwards as in the primary pass.
                    if (MatchListViewModel.looksPlaceholder(homeName) || MatchListViewModel.looksPlaceholder(awayName)) {
                        continue
                    }
                    // Status is computed with empty raw text and no overtime. The item sets no
                    // logos, anchors, weather, venue or other detail fields that the primary
                    // layout fills.
                    add(
                        FootballDiaryItem(
                            item = MatchItem(
                                league = CompetitionDisplayName.normalize(
                                    sport = "football",
                                    competitionId = competitionId,
                                    name = competitions[competitionId].orEmpty(),
                                ).takeIf { it.isNotBlank() } ?: "足球赛事",
                                time = MatchListViewModel.formatTime(matchTimeMs),
                                status = MatchListViewModel.statusText(statusId, isFinished, isLive, matchTimeMs, "", false),
                                homeTeam = homeName,
                                awayTeam = awayName,
                                score = "$homeScore - $awayScore",
                                extra = if (isFinished) "战报" else "赛程",
                                matchId = matchId,
                                competitionId = competitionId,
                                matchTimestamp = matchTimeMs,
                                homeTeamId = obj.optInt("home_team_id", 0),
                                awayTeamId = obj.optInt("away_team_id", 0),
                                expiredReason = MatchListViewModel.parseExpiredReason(obj),
                            ),
                            statusId = statusId,
                            matchTime = matchTimeMs,
                            updatedAt = when {
                                // updatedAt falls back to match_time when updated_at is zero or
                                // missing. scoreDiff is the absolute gap, so scores 1 and 3 give
                                // 2.
                                updatedAtMs > 0L -> updatedAtMs
                                else -> matchTimeMs
                            },
                            hasLiveCoverage = isMlive,
                            scoreDiff = abs(homeScore - awayScore),
                            isLiveLike = isLive,
                            isFinishedLike = isFinished,
                        ),
                    )
                }
            }
        }.orEmpty()

        // Only the inner MatchItem of each wrapper is returned. The status id, timestamps,
        // coverage flag and score gap gathered on FootballDiaryItem are dropped at this point.
        return entries.map { it.item }.ifEmpty { emptyList() }
    }
}
