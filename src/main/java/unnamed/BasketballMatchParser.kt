/*
 * Turns a raw match-list JSON response into basketball MatchItem rows for display. The entries are
 * read from data.list, or from a root-level list when the data array is absent. For each entry,
 * BasketballScoreUtils gives the per-period scores and totals, and companion helpers supply the
 * text fields and anchor data. These are combined into one MatchItem per entry. Entries that are
 * not objects, or whose team names looksPlaceholder flags, are left out, and the remaining rows
 * keep their input order.
 */
package unnamed

import com.dorvetor.qyty.data.BasketballScoreUtils
import com.dorvetor.qyty.data.CompetitionDisplayName
import com.dorvetor.qyty.data.MatchItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.json.JSONObject
import unnamed.MatchListViewModel.Companion.optFirstInt
import unnamed.MatchListViewModel.Companion.optFirstString
import unnamed.MatchListViewModel.Companion.parseAnchors
import unnamed.MatchListViewModel.Companion.parseExpiredReason

internal fun MatchListViewModel.parseBasketballMatches(raw: String): List<MatchItem> {
    // org.json throws JSONException here when raw is not a JSON object, so callers receive that
    // exception rather than an empty list.
    val root = JSONObject(raw)
    // Falling back to root lets both wrapped and unwrapped payloads parse.
    val data = root.optJSONObject("data") ?: root
    // The list is looked for under data first and then under root; if neither has one, the result
    // is an empty list.
    val arr = data.optJSONArray("list") ?: root.optJSONArray("list") ?: return emptyList()
    // One formatter is created per call and reused for every row, using the default locale and
    // time zone.
    val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    val result = mutableListOf<MatchItem>()
    for (i in 0 until arr.length()) {
        val obj = arr.optJSONObject(i) ?: continue
        val homeScores = obj.optJSONArray("home_scores")
        val awayScores = obj.optJSONArray("away_scores")
        // When period_count is missing, four periods are assumed for splitting the score arrays.
        val periodCount = obj.optInt("period_count", 4)
        val homeParsed = BasketballScoreUtils.parse(homeScores, periodCount)
        val awayParsed = BasketballScoreUtils.parse(awayScores, periodCount)
        val homeScoreList = homeParsed.quarters
        val awayScoreList = awayParsed.quarters
        val scoreA = homeParsed.total
        val scoreB = awayParsed.total
        val timestampSecs = obj.optLong("match_time", 0L)
        // match_time is in seconds, hence the multiplication by 1000 for Date; zero or missing
        // uses the text fields, then "--:--".
        val time = if (timestampSecs > 0L) {
            timeFormatter.format(Date(timestampSecs * 1000))
        } else {
            optFirstString(obj, "time", "match_time_text").ifBlank { "--:--" }
        }
        val statusId = obj.optInt("status_id", -1)
        // Codes 0 to 15 map to fixed labels; any other code, including the missing default -1,
        // uses the feed's status text or the code-1 label.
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
            else -> optFirstString(obj, "status", "status_text").ifBlank { "未开赛" }
        }
        // A blank "id" falls back to "matchId".
        val matchId = obj.optString("id").ifBlank { obj.optString("matchId") }
        var competitionId = obj.optInt("competition_id", 0)
        // Without any score on either side, score, extra and both total strings stay empty instead
        // of showing 0-0.
        val hasScore = homeParsed.hasScore || awayParsed.hasScore
        val scoreStr = if (!hasScore) { "" } else{ "$scoreA-$scoreB" }
        val event = optFirstString(obj, "competition_short_name", "competition_name", "league")
        val displayEvent = CompetitionDisplayName.normalize("basketball", competitionId, event)
            .ifBlank { "篮球赛事" }
        // For totals 98 and 91, handicap is 7 and overall is 189, giving the extra text with those
        // two numbers.
        val handicap = abs(scoreA - scoreB)
        val overall = scoreA + scoreB
        val trend = if (!hasScore) { "" } else{ "分差$handicap  总分$overall" }
        val parsed = parseAnchors(obj)
        var expiredReason = parseExpiredReason(obj)
        val hostName = optFirstString(obj, "home_team_name", "homeTeam", "home_team", "home")
        val guestName = optFirstString(obj, "away_team_name", "awayTeam", "away_team", "away")
        val oddsHost = if(!hasScore) "" else "$scoreA"
        val oddsGuest = if(!hasScore) "" else "$scoreB"
        val coverage = obj.optJSONObject("coverage")
        // showVideo is true only when coverage.mlive equals 1; a missing coverage object yields
        // null, which is not 1.
        val hasLivePipeline = coverage?.optInt("mlive", 0) == 1
        val homeLogo = optFirstString(obj, "home_team_logo", "home_logo")
        val awayLogo = optFirstString(obj, "away_team_logo", "away_logo")
        val anchorHomeList = parsed.avatars
        val anchorGuestList = parsed.names
        val anchorCount = parsed.count
        val anchorLiveId = parsed.liveId
        val watchCount = optFirstInt(
            obj,
            "watch_count",
            "watchCount",
            "viewer_count",
            "viewerCount",
            "anchor_viewer_count"
        )
        val homeTeamId = obj.optInt("home_team_id", 0)
        val guestTeamId = obj.optInt("away_team_id", 0)

        val item = MatchItem(
            league = displayEvent,
            time = time,
            status = status,
            homeTeam = hostName,
            awayTeam = guestName,
            score = scoreStr,
            extra = trend,
            hotValue = "",
            homeQuarterScores = homeScoreList,
            awayQuarterScores = awayScoreList,
            homeTotalScore = oddsHost,
            awayTotalScore = oddsGuest,
            showVideo = hasLivePipeline,
            matchId = matchId,
            competitionId = competitionId,
            matchTimestamp = timestampSecs,
            homeLogo = homeLogo,
            awayLogo = awayLogo,
            anchorAvatars = anchorHomeList,
            anchorNames = anchorGuestList,
            anchorTotalCount = anchorCount,
            sport = "basketball",
            homeTeamId = homeTeamId,
            awayTeamId = guestTeamId,
            anchorLiveId = anchorLiveId,
            watchCount = watchCount,
            expiredReason = expiredReason
        )
        // The item is built before this check, so filtered rows are still fully parsed and then
        // discarded.
        if (MatchListViewModel.looksPlaceholder(item.homeTeam) || MatchListViewModel.looksPlaceholder(
                item.awayTeam
            )
        ) {
            continue
        }
        result.add(item)
    }
    return result
}
