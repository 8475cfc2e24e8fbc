/*
 * Turns the raw hot-match response into display-ready MatchItem rows. Each list element is read as
 * a JSONObject and split on its sport field. Any value other than "basketball", including a
 * missing field, is parsed as football. Both branches try several alternative key spellings and
 * fall back to fixed labels. Rows are sorted by match timestamp before the search filter runs, so
 * filtering never changes their order.
 */
package unnamed

import com.dorvetor.qyty.data.BasketballScoreUtils
import com.dorvetor.qyty.data.CompetitionDisplayName
import com.dorvetor.qyty.data.HotMatchResponse
import com.dorvetor.qyty.data.MatchItem
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import unnamed.HotMatchViewModel.Companion.formatMatchStatus
import unnamed.HotMatchViewModel.Companion.formatScore
import unnamed.HotMatchViewModel.Companion.getMatchPhase
import unnamed.HotMatchViewModel.Companion.isRecentLive
import unnamed.HotMatchViewModel.Companion.optInt
import unnamed.HotMatchViewModel.Companion.optNonEmptyString

/**
 * selectedLabel stands in for a league name the payload lacks. A non-blank selectedSearch keeps
 * only rows whose league or team names contain it.
 */
internal suspend fun HotMatchViewModel.loadMatchItems(
    resp: HotMatchResponse,
    selectedSearch: String,
    selectedLabel: String
): List<MatchItem> {
    // sortedBy is stable and ascending, so rows with a missing match_time (0) come first and equal
    // timestamps keep response order.
    val items = resp.list.map { obj ->
        val jsonObj = JSONObject(obj.toString())
        val sport = jsonObj.optString("sport", "football")

        if (sport == "basketball") {
            // 篮球数据解析
            val homeScores = jsonObj.optJSONArray("home_scores")
            val awayScores = jsonObj.optJSONArray("away_scores")
            // The period count defaults to 4 and is passed for both sides, so their period lists
            // use the same count.
            val periodCount = jsonObj.optInt("period_count", 4)
            val homeResult = BasketballScoreUtils.parse(homeScores, periodCount)
            val awayResult = BasketballScoreUtils.parse(awayScores, periodCount)
            val homeTotal = homeResult.total
            val awayTotal = awayResult.total

            val matchTs = jsonObj.optLong("match_time", 0)
            // match_time is in seconds, so it is multiplied by 1000 for Date and shown as HH:mm in
            // the device's default time zone.
            val time = if (matchTs > 0) {
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                sdf.format(Date(matchTs * 1000L))
            } else {
                optNonEmptyString(jsonObj, "time", "match_time_text").ifBlank { "--:--" }
            }

            val statusId = jsonObj.optInt("status_id", -1)
            // Codes 0 to 15 map to fixed labels. Any other code, including the -1 default for a
            // missing status_id, falls back to the text fields and then to "未开赛".
            val status = when (statusId) {
                0 -> "异常"
                1 -> "未开赛"
                2 -> "第1节"
                3 -> "1节完"
                4 -> "第2节"
                5 -> "2节完"
                6 -> "第3节"
                7 -> "3节完"
                8 -> "第4节"
                9 -> "加时"
                10 -> "完场"
                11 -> "中断"
                12 -> "取消"
                13 -> "延期"
                14 -> "腰斩"
                15 -> "待定"
                else -> optNonEmptyString(jsonObj, "status", "status_text")
                    .ifBlank { "未开赛" }
            }

            // optString returns an empty string for a missing key, so a payload with neither id
            // nor matchId yields a blank matchId.
            val matchId = jsonObj.optString("id")
                .ifBlank { jsonObj.optString("matchId") }
            val competitionId = jsonObj.optInt("competition_id", 0)
            val leagueRaw = optNonEmptyString(
                jsonObj,
                "competition_short_name",
                "competition_name",
                "league"
            )
            // The league name is tried from the short name, then the full name, then the league
            // key, then selectedLabel. If normalisation still leaves it blank, a generic
            // basketball label is used.
            val league = CompetitionDisplayName.normalize(
                sport = "basketball",
                competitionId = competitionId,
                name = leagueRaw.ifBlank { selectedLabel }
            ).ifBlank { "篮球赛事" }
            // Example: totals 102 and 95 give score "102-95" and extra "分差7  总分197". When neither
            // side has a score, score, extra and both total strings stay empty instead of showing
            // 0.
            val hasAnyScore = homeResult.hasScore || awayResult.hasScore
            val score = if (hasAnyScore) "$homeTotal-$awayTotal" else ""
            val diff = abs(homeTotal - awayTotal)
            val totalPoints = homeTotal + awayTotal
            val scoreExtra = if (hasAnyScore) {
                "分差${diff}  总分${totalPoints}"
            } else {
                ""
            }

            val anchorInfo = MatchListViewModel.parseAnchors(jsonObj)
            val homeTeam = optNonEmptyString(
                jsonObj,
                "home_team_name",
                "homeTeam",
                "home_team",
                "home"
            ).ifBlank { "主队" }
            val awayTeam = optNonEmptyString(
                jsonObj,
                "away_team_name",
                "awayTeam",
                "away_team",
                "away"
            ).ifBlank { "客队" }
            val homeGoals = if (hasAnyScore) homeTotal.toString() else ""
            val awayGoals = if (hasAnyScore) awayTotal.toString() else ""
            val coverageObj = jsonObj.optJSONObject("coverage")
            // A missing coverage object makes the left side null, which is not equal to 1, so
            // showVideo is false.
            val hasLineup = coverageObj?.optInt("mlive", 0) == 1
            MatchItem(
                league = league,
                time = time,
                status = status,
                homeTeam = homeTeam,
                awayTeam = awayTeam,
                score = score,
                extra = scoreExtra,
                homeQuarterScores = homeResult.quarters,
                awayQuarterScores = awayResult.quarters,
                homeTotalScore = homeGoals,
                awayTotalScore = awayGoals,
                showVideo = hasLineup,
                matchId = matchId,
                competitionId = competitionId,
                matchTimestamp = matchTs,
                homeLogo = optNonEmptyString(jsonObj, "home_team_logo", "home_logo"),
                awayLogo = optNonEmptyString(jsonObj, "away_team_logo", "away_logo"),
                anchorAvatars = anchorInfo.avatars,
                anchorNames = anchorInfo.names,
                anchorTotalCount = anchorInfo.count,
                sport = "basketball",
                homeTeamId = jsonObj.optInt("home_team_id", 0),
                awayTeamId = jsonObj.optInt("away_team_id", 0),
                anchorLiveId = anchorInfo.liveId,
                watchCount = optInt(
                    jsonObj,
                    "watch_count",
                    "watchCount",
                    "viewer_count",
                    "viewerCount",
                    "anchor_viewer_count"
                )
            )
        } else {
            // 足球数据解析
            val homeScores = jsonObj.optJSONArray("home_scores")
            val awayScores = jsonObj.optJSONArray("away_scores")
            // When has_ot is 1, goals come from index 5 of each score array instead of index 0. A
            // missing array or index counts as 0.
            val hasOt = jsonObj.optInt("has_ot", 0) == 1
            val homeG: Int
            val awayG: Int
            if (hasOt) {
                homeG = homeScores?.optInt(5, 0) ?: 0
                awayG = awayScores?.optInt(5, 0) ?: 0
            } else {
                homeG = homeScores?.optInt(0, 0) ?: 0
                awayG = awayScores?.optInt(0, 0) ?: 0
            }
            val homeH = homeScores?.optInt(1, 0) ?: 0
            val awayH = awayScores?.optInt(1, 0) ?: 0
            // homeScores[4]/awayScores[4] < 0 表示无加时比分
            val homeExtra = homeScores?.optInt(4, 0) ?: 0
            // Only an explicit negative value suppresses the extra-time score below. A missing
            // array or index reads as 0, which gives "0-0".
            val awayExtra = awayScores?.optInt(4, 0) ?: 0

            // ended字段 / status_id → finished
            val statusId = jsonObj.optInt("status_id", 0)
            // A match is finished when ended holds a positive value or status_id is 8. It is live
            // only for status_id 2 to 7 while not finished.
            val isFinished = jsonObj.optLong("ended", 0) > 0 || statusId == 8

            // 当前API使用ended/status_id终局状态，live只在明确直播状态下成立。
            val isLive = !isFinished && statusId in 2..7

            val matchTs = jsonObj.optLong("match_time", 0)
            val competitionId = jsonObj.optInt("competition_id", 0)
            val leagueRaw = optNonEmptyString(
                jsonObj, "competition_short_name", "competition_name"
            )
            val league = CompetitionDisplayName.normalize(
                sport = "football",
                competitionId = competitionId,
                name = leagueRaw.ifBlank { selectedLabel }
            ).ifBlank { "足球赛事" }
            val rawStatus = optNonEmptyString(jsonObj, "status", "status_text")
            // Finished extra-time matches show "90+" first. Next, isRecentLive formats a phase
            // from the timestamp. Raw text that is blank or one of the generic in-play words is
            // replaced by a label derived from the flags and status_id. Any other raw text is
            // shown as given.
            val status = when {
                // 加时赛已完场显示90+
                hasOt && isFinished -> "90+"
                isRecentLive(statusId, matchTs) -> formatMatchStatus(getMatchPhase(matchTs), matchTs)
                rawStatus.trim().let { s ->
                    (s.isBlank() || s == "进行中" || s == "加时" || s == "上半场" || s == "下半场")
                } -> when {
                    // Example: blank raw text with status_id 10, not finished, not live and not
                    // recent gives "中断". status_id 1 with blank text falls through to "未开赛".
                    isFinished -> "完场"
                    isLive -> formatMatchStatus(statusId, matchTs)
                    isRecentLive(statusId, matchTs) -> formatMatchStatus(getMatchPhase(matchTs), matchTs)
                    statusId == 10 -> "中断"
                    statusId == 11 -> "腰斩"
                    statusId == 12 -> "取消"
                    statusId == 9 -> "推迟"
                    statusId == 13 -> "待定"
                    else -> "未开赛"
                }
                else -> rawStatus
            }

            val anchorInfo = MatchListViewModel.parseAnchors(jsonObj)
            val time = if (matchTs > 0) {
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                sdf.format(Date(matchTs * 1000L))
            } else "--:--"

            val homeTeam = optNonEmptyString(jsonObj, "home_team_name").ifBlank { "主队" }
            val awayTeam = optNonEmptyString(jsonObj, "away_team_name").ifBlank { "客队" }
            // Unlike basketball, the score is always built, with spaces and zero defaults, so a
            // match without scores shows "0 - 0".
            val score = "$homeG - $awayG"
            val matchScore = if (isFinished) "战报" else "赛程"
            // formatScore receives index 3 and then index 2 of each side's array, each defaulting
            // to 0.
            val homeGoals = formatScore(
                homeScores?.optInt(3, 0) ?: 0,
                homeScores?.optInt(2, 0) ?: 0
            )
            val awayGoals = formatScore(
                awayScores?.optInt(3, 0) ?: 0,
                awayScores?.optInt(2, 0) ?: 0
            )

            // matchId：API返回整数，转为字符串
            val matchIdStr = jsonObj.optInt("id", 0).toString()

            // 半场比分 "2-1"
            val halfScore = "$homeH-$awayH"

            // 加时比分 "2-1"，两侧都≥0时才有值
            val extraScore = if (homeExtra >= 0 && awayExtra >= 0) "$homeExtra-$awayExtra" else ""

            val coverageObj = jsonObj.optJSONObject("coverage")
            val hasLineup = coverageObj?.optInt("lineup", 0) == 1

            val round = jsonObj.optJSONObject("round")
            val roundNum = round?.optInt("round_num", 0) ?: 0
            // The round label is tried from a round object with a positive round_num, then
            // round_cn or round_name text, then an integer round field. When round is an object,
            // optInt("round") returns 0, so that last step gives "".
            val roundDisplay = if (round != null && roundNum > 0) {
                "第${roundNum}轮"
            } else {
                val rawRound = optNonEmptyString(jsonObj, "round_cn", "round_name")
                if (rawRound.isBlank()) {
                    val roundInt = jsonObj.optInt("round", 0)
                    if (roundInt > 0) "第${roundInt}轮" else ""
                } else when {
                    // Example: "第5轮" stays as it is, "12" becomes "第12轮", and "Final" passes
                    // through unchanged.
                    rawRound.startsWith("第") -> rawRound
                    rawRound.toIntOrNull() != null -> "第${rawRound}轮"
                    else -> rawRound
                }
            }
            MatchItem(
                league = league,
                time = time,
                status = status,
                homeTeam = homeTeam,
                awayTeam = awayTeam,
                score = score,
                extra = matchScore,
                homeTag = homeGoals,
                awayTag = awayGoals,
                matchId = matchIdStr,
                competitionId = competitionId,
                halfTimeScore = halfScore,
                cornerScore = extraScore,
                hasLineup = hasLineup,
                round = roundDisplay,
                matchTimestamp = matchTs,
                homeLogo = optNonEmptyString(jsonObj, "home_team_logo", "home_logo"),
                awayLogo = optNonEmptyString(jsonObj, "away_team_logo", "away_logo"),
                anchorAvatars = anchorInfo.avatars,
                anchorNames = anchorInfo.names,
                anchorTotalCount = anchorInfo.count,
                sport = "football",
                homeTeamId = jsonObj.optInt("home_team_id", 0),
                awayTeamId = jsonObj.optInt("away_team_id", 0),
                anchorLiveId = anchorInfo.liveId,
                homePosition = optNonEmptyString(jsonObj, "home_position"),
                awayPosition = optNonEmptyString(jsonObj, "away_position"),
                watchCount = optInt(
                    jsonObj,
                    "watch_count", "watchCount", "viewer_count", "viewerCount", "anchor_viewer_count"
                )
            )
        }
    }.sortedBy { it.matchTimestamp }

    // 关键词筛选（在排序之后）
    val finalItems = if (selectedSearch.isBlank()) {
        items
    } else {
        // Both sides are uppercased with the default locale, so matching ignores case. For
        // example, the search "lak" matches a home team named "Lakers".
        val query = selectedSearch.uppercase(Locale.getDefault())
        items.filter {
            it.league.uppercase(Locale.getDefault()).contains(query)
                    || it.homeTeam.uppercase(Locale.getDefault()).contains(query)
                    || it.awayTeam.uppercase(Locale.getDefault()).contains(query)
        }
    }

    return finalItems
}
