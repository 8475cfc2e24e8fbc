/*
 * Fetches one football match's live detail and turns the answer into screen state: header, basic
 * stats, extra stat rows and key events. loadMatch sends the request and hands the body to
 * parseDetail. parseDetail unwraps and decodes it, picks a trend payload, builds stats and events,
 * then merges a new header into localData. The result is posted on eventsLiveData. localData is
 * shared between runs: fields missing from a response keep their earlier values, and the header's
 * team ids steer which team object the stats lookup picks. startLive registers a socket watch that
 * reloads the detail on each change; stopLive removes it with the same key.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.api.HostManager
import com.drake.net.Get
import kotlinx.coroutines.coroutineScope
import com.dorvetor.qyty.data.DetailLocalData
import com.dorvetor.qyty.data.ExtraStatItem
import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.data.FootballDetailResponse
import com.dorvetor.qyty.data.HeaderData
import com.dorvetor.qyty.data.KeyEventData
import com.dorvetor.qyty.data.MatchLiveData
import com.dorvetor.qyty.data.StatsData
import com.dorvetor.qyty.data.arr
import com.dorvetor.qyty.data.arrAt
import com.dorvetor.qyty.data.int
import com.dorvetor.qyty.data.intAt
import com.dorvetor.qyty.data.obj
import com.dorvetor.qyty.data.objAt
import com.dorvetor.qyty.data.str
import com.dorvetor.tybase.converter.SerializationConverter
import com.dorvetor.tybase.vm.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull

/**
 * Keeps state between calls, so parses of the same match build on each other; callers must not
 * share one instance between matches without resetting localData.
 */
class FootballDetailViewModel : BaseViewModel() {

    /**
     * Receives every parsed detail; postValue makes it safe to set from the request coroutine.
     */
    val eventsLiveData = MutableLiveData<FootballDetailParsed>()
    val detailItems = MutableLiveData<List<Any?>>()
    /**
     * Set true before the request when showLoading is on; the launch callback and the success path
     * both post false.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    private var matchId: String? = null
    /**
     * Kickoff in epoch seconds, used by resolveMatchTime when the response carries no positive
     * time; loadMatch and startLive both overwrite it.
     */
    private var fallbackMatchTime: Long = 0
    /**
     * Key the socket watch is registered under; reset to blank by stopLive.
     */
    private var matchKey: String = ""
    private var statsCache: JsonElement? = null
    private var lastStatsJson: String? = null
    private var lastTrendJson: String? = null
    private var lastEventsJson: String? = null
    private val json = SerializationConverter.jsonDecoder
    /**
     * Extra stat rows from the latest parse, replaced on every parseDetail call.
     */
    private var items = emptyList<ExtraStatItem>()

    /**
     * Accumulated header, stats and key events; each parse copies onto it rather than starting
     * fresh.
     */
    var localData = DetailLocalData()

    /**
     * Ordered pairs of stat key in a team stats object and display label; output rows follow this
     * order.
     */
    private val extraStatDefs = listOf(
        Pair("fouls", "犯规"),
        Pair("passes", "传球"),
        Pair("passes_accuracy", "传球成功率"),
        Pair("crosses", "传中"),
        Pair("crosses_accuracy", "传中成功率"),
        Pair("clearances", "解围"),
        Pair("long_balls", "长传"),
        Pair("long_balls_accuracy", "长传成功率"),
        Pair("tackles", "抢断"),
        Pair("offsides", "越位"),
        Pair("key_passes", "关键传球"),
        Pair("dribble", "过人"),
        Pair("interceptions", "拦截"),
        Pair("hit_woodwork", "击中门框"),
        Pair("blocked_shots", "封堵射门"),
        Pair("fastbreaks", "快攻"),
        Pair("was_fouled", "被犯规")
    )

    fun loadMatch(matchTime: Long, matchId: String, showLoading: Boolean) {
        // Stored before the blank check, so even an ignored call updates the fallback kickoff.
        fallbackMatchTime = matchTime
        if (matchId.isNullOrBlank()) {
            return
        }
        if (showLoading) {
            loadingLiveData.postValue(true)
        }
        // The lambda passed as the second argument also clears the loading flag when it runs, so
        // loading is not left on if the request path does not reach the postValue below.
        launch(false, {
            if (showLoading) {
                loadingLiveData.postValue(false)
            }
        }) {
            // GETs the live endpoint on the current host with the match id, awaits the body as
            // text, parses it and posts the result; decoding errors propagate out of this block.
            eventsLiveData.postValue(parseDetail(coroutineScope { Get<String>("${HostManager.currentHost}/sport/v5/football/match/live") { param("id", matchId) }.await() }))
            if (showLoading) loadingLiveData.postValue(false)
        }
    }

    /** Parses a match/live answer into the detail state (header, stats, events, extra rows and raw parts). */
    fun parseDetail(raw: String): FootballDetailParsed {
        val detail = parseResponse(raw)
        val live = detail.matchLive
        // The live trend is tried before the detail trend.
        val trend = selectTrendPayload(live, detail.trendLive, detail.trendDetail)
        // Detailed team stats win over basic team stats; when both are absent, JsonNull yields no
        // rows.
        items = buildExtraStats(detail.teamStatsDetail ?: detail.teamStats ?: JsonNull)
        // Stats are built before the header is replaced, so team-id matching uses the previous header.
        val stats = buildStats(live, detail.teamStats)
        // Key events mix the live text feed, live incidents and the chosen trend's incidents.
        localData = localData.copy(stats = stats, keyEvents = buildKeyEvents(live, trend))
        localData = localData.copy(header = buildHeader(detail, localData.header))
        // Null for a missing, JsonNull or empty lineup, and the has-lineup flag is derived from
        // that same value.
        val lineup = jsonToStringOrNull(detail.lineupDetail)
        return FootballDetailParsed("football", localData, lineup != null, lineup, jsonToStringOrNull(trend),
            jsonToStringOrNull(detail.playerStats), items, jsonToStringOrNull(live?.incidents))
    }

    /**
     * Accepts either an envelope with a data field or the payload itself; for example
     * {"code":0,"data":{...}} decodes the inner object, while a bare object decodes as it stands.
     */
    private fun parseResponse(jsonString: String): FootballDetailResponse {
        val dataElement = json.parseToJsonElement(jsonString)
        val element = if (dataElement is JsonObject) {
            if (dataElement.containsKey("data")) {
                dataElement["data"]!!
            } else {
                dataElement
            }
        } else {
            dataElement
        }
        return json.decodeFromJsonElement(FootballDetailResponse.serializer(), element)
    }

    /**
     * Two paths: without live data only kickoff, round, team ids, logos and positions are
     * refreshed on a copy of the current header; with live data status, scores and half scores are
     * rebuilt as well.
     */
    fun buildHeader(
        detail: FootballDetailResponse,
        current: HeaderData
    ): HeaderData {
        val matchData = detail.matchLive
        if (matchData == null) {
            val matchTime = resolveMatchTime(detail, null)
            val kickoff = if (matchTime > 0) {
                // matchTime is in seconds, hence the factor of 1000; the text uses the device
                // locale and default time zone.
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(matchTime * 1000))
            } else {
                current.kickoff
            }
            // A null label keeps the round already shown.
            val roundText = roundLabel(detail) ?: current.round
            val homeTeamId = if (detail.homeTeamId > 0) detail.homeTeamId else current.homeTeamId
            val awayTeamId = if (detail.awayTeamId > 0) detail.awayTeamId else current.awayTeamId
            val homeLogo = detail.bestHomeLogo().takeIf { it.isNotBlank() } ?: current.homeLogo
            val awayLogo = detail.bestAwayLogo().takeIf { it.isNotBlank() } ?: current.awayLogo
            return applyEnvironment(
                detail,
                current.copy(
                    round = roundText,
                    kickoff = kickoff,
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId,
                    homeLogo = homeLogo,
                    awayLogo = awayLogo,
                    homePosition = detail.homePosition.takeIf { it.isNotBlank() } ?: current.homePosition,
                    awayPosition = detail.awayPosition.takeIf { it.isNotBlank() } ?: current.awayPosition
                )
            )
        }

        // Score array layout used here: index 1 holds the status code, indexes 2 and 3 hold the
        // home and away arrays, and in each team array index 0 is the full score and index 1 the
        // half-time score.
        val score = matchData.score
        val homeScoreData = score?.arrAt(2)
        val awayScoreData = score?.arrAt(3)
        // -1 marks a missing half score so that the current value is kept below.
        val homeHalfScore = homeScoreData?.intAt(1) ?: -1
        val awayHalfScore = awayScoreData?.intAt(1) ?: -1
        val matchTime = resolveMatchTime(detail, matchData)
        val rawStatus = score?.intAt(1) ?: 0
        // The raw code is checked against the clock before it is shown, so the label and the
        // minute agree with elapsed time.
        val status = adjustStatus(rawStatus, matchTime)
        val homeScore = homeScoreData?.intAt(0) ?: -1
        val awayScore = awayScoreData?.intAt(0) ?: -1

        // Codes 5 and 6 share the extra-time label; any code outside 0..13 gets the generic
        // in-progress label.
        val statusText = when (status) {
            0 -> "异常"
            1 -> "未开赛"
            2 -> "上半场"
            3 -> "中场"
            4 -> "下半场"
            5, 6 -> "加时"
            7 -> "点球"
            8 -> "完场"
            9 -> "推迟"
            10 -> "中断"
            11 -> "腰斩"
            12 -> "取消"
            13 -> "待定"
            else -> "进行中"
        }

        // Empty outside live stages; for a second half 80 minutes after kickoff this appends "
        // 65'".
        val minuteText = runningMinuteText(status, matchTime)

        val kickoff = if (matchTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(matchTime * 1000))
        } else {
            current.kickoff
        }
        val roundText = roundLabel(detail) ?: current.round
        return applyEnvironment(
            detail,
            HeaderData(
                leagueName = current.leagueName,
                round = roundText,
                kickoff = kickoff,
                status = "$statusText$minuteText",
                homeTeam = current.homeTeam,
                awayTeam = current.awayTeam,
                homeTeamId = if (detail.homeTeamId > 0) detail.homeTeamId else current.homeTeamId,
                awayTeamId = if (detail.awayTeamId > 0) detail.awayTeamId else current.awayTeamId,
                homeScore = homeScore,
                awayScore = awayScore,
                homeLogo = detail.bestHomeLogo().takeIf { it.isNotBlank() } ?: current.homeLogo,
                awayLogo = detail.bestAwayLogo().takeIf { it.isNotBlank() } ?: current.awayLogo,
                homeHalfScore = if (homeHalfScore >= 0) homeHalfScore else current.homeHalfScore,
                awayHalfScore = if (awayHalfScore >= 0) awayHalfScore else current.awayHalfScore,
                homePosition = detail.homePosition.takeIf { it.isNotBlank() } ?: current.homePosition,
                awayPosition = detail.awayPosition.takeIf { it.isNotBlank() } ?: current.awayPosition
            )
        )
    }

    /**
     * Accepts a team stats object or a bare array, which is wrapped under "stats" so
     * selectTeamStats can search it. A row is kept only when both sides add up to more than zero,
     * e.g. fouls 12 and 9 gives a row, passes 0 and 0 is dropped.
     */
    private fun buildExtraStats(jsonElement: JsonElement): List<ExtraStatItem> {
        val statsObj = when (jsonElement) {
            is JsonObject -> jsonElement
            is JsonArray -> buildJsonObject { put("stats", jsonElement) }
            else -> null
        }
        // If either side cannot be found, no rows are built at all.
        val homeStats = selectTeamStats(statsObj, true) ?: return emptyList()
        val awayStats = selectTeamStats(statsObj, false) ?: return emptyList()
        return extraStatDefs.mapNotNull { (key, name) ->
            val homeValue = homeStats.int(key)
            val awayValue = awayStats.int(key)
            if (homeValue + awayValue <= 0) {
                null
            } else {
                ExtraStatItem(name, homeValue, awayValue)
            }
        }
    }

    private fun appendIncidents(list: MutableList<KeyEventData>, obj: JsonObject?) {
        // Incidents are read from the object itself or, failing that, from its nested trend
        // object.
        val array = obj?.arr("incidents") ?: obj?.obj("trend")?.arr("incidents") ?: return
        for (i in 0 until array.size) {
            val item = array.objAt(i) ?: continue
            val type = incidentTypeKey(item.int("type"))
            // A positive "second" field wins; otherwise the minute text is parsed, so "45+2'"
            // becomes 2820 seconds.
            val seconds = item.int("second").takeIf { it > 0 } ?: parseOccurTime(item.str("time"))
            list.add(KeyEventData(item.int("position"), type, seconds, item.str("data").ifBlank { localizeEventType(type) }))
        }
    }

    /**
     * Sources in order: main text entries of the live feed, then live incidents, then trend
     * incidents when nothing was found. Duplicates are removed and the list is sorted by time in
     * seconds.
     */
    private fun buildKeyEvents(matchLive: MatchLiveData?, rawJson: JsonObject?): List<KeyEventData> {
        val result = mutableListOf<KeyEventData>()

        matchLive?.tlive?.let { array ->
            for (i in 0 until array.size) {
                val item = array.objAt(i) ?: continue
                // Only entries flagged main with non-blank text become events.
                if (item.int("main") == 1) {
                    val content = item.str("data")
                    if (content.isNullOrBlank()) continue
                    result.add(
                        KeyEventData(
                            team = item.int("position"),
                            iconType = incidentTypeKey(item.int("type")),
                            occurTime = parseOccurTime(item.str("time")),
                            content = content
                        )
                    )
                }
            }
        }

        matchLive?.incidents?.let { array ->
            if (result.size < 8) {
                for (i in 0 until array.size) {
                    val item = array.objAt(i) ?: continue
                    val type = incidentTypeKey(item.int("type"))
                    // Here "time" is read as a whole minute, unlike the text feed's string; 67
                    // becomes 4020 seconds.
                    val occur = item.int("second").takeIf { it > 0 }
                        ?: (item.int("time") * 60)
                    result.add(KeyEventData(item.int("position"), type, occur, item.str("data").ifBlank { localizeEventType(type) }))
                }
            }
        }

        if (result.isEmpty()) {
            appendIncidents(result, null)
        }
        // The trend payload's incidents are the last source when both live sources gave nothing.
        if (result.isEmpty()) {
            appendIncidents(result, rawJson)
        }

        // add returns false for a key already seen, so the filter keeps the first of any identical
        // events.
        val dedup = mutableSetOf<String>()
        val filtered = result.filter { item ->
            val key = "${item.team}|${item.iconType}|${item.occurTime}|${item.content}"
            dedup.add(key)
        }.sortedBy { it.occurTime }

        return filtered
    }

    /**
     * Merges two sources: live stat entries keyed by type code and the team objects of the given
     * payload, which parseDetail fills with basic team stats. Shots, shots on target and
     * possession prefer the team objects; corners and cards prefer the type map; attacks,
     * dangerous attacks and shots off target come only from the type map; anything absent from
     * both is 0.
     */
    fun buildStats(
        matchLive: MatchLiveData?,
        trendPayload: JsonElement?
    ): StatsData {
        val statsMap = mutableMapOf<Int, Pair<Int, Int>>()
        matchLive?.stats?.let { array ->
            for (i in 0 until array.size) {
                val item = array.objAt(i) ?: continue
                // A repeated type overwrites the earlier pair, so the last entry wins.
                statsMap[item.int("type")] = Pair(
                    item.int("home"),
                    item.int("away")
                )
            }
        }

        // Arrays are wrapped the same way as in buildExtraStats so team lookup works for both
        // shapes.
        val trendRoot = when (trendPayload) {
            is JsonObject -> trendPayload
            is JsonArray -> buildJsonObject { put("stats", trendPayload) }
            else -> null
        }

        val homeTrendStats = selectTeamStats(trendRoot, true)
        val awayTrendStats = selectTeamStats(trendRoot, false)

        return StatsData(
            shotsHome = homeTrendStats?.int("shots") ?: (statsMap[8]?.first ?: 0),
            shotsAway = awayTrendStats?.int("shots") ?: (statsMap[8]?.second ?: 0),
            shotsOnTargetHome = homeTrendStats?.int("shots_on_target") ?: (statsMap[21]?.first ?: 0),
            shotsOnTargetAway = awayTrendStats?.int("shots_on_target") ?: (statsMap[21]?.second ?: 0),
            attackHome = statsMap[22]?.first ?: 0,
            attackAway = statsMap[22]?.second ?: 0,
            possessionHome = homeTrendStats?.int("ball_possession") ?: (statsMap[25]?.first ?: 0),
            possessionAway = awayTrendStats?.int("ball_possession") ?: (statsMap[25]?.second ?: 0),
            dangerAttackHome = statsMap[23]?.first ?: 0,
            dangerAttackAway = statsMap[23]?.second ?: 0,
            shotsOffTargetHome = statsMap[24]?.first ?: 0,
            shotsOffTargetAway = statsMap[24]?.second ?: 0,
            cornerHome = statsMap[2]?.first ?: (homeTrendStats?.int("corner_kicks") ?: 0),
            cornerAway = statsMap[2]?.second ?: (awayTrendStats?.int("corner_kicks") ?: 0),
            redHome = statsMap[4]?.first ?: (homeTrendStats?.int("red_cards") ?: 0),
            redAway = statsMap[4]?.second ?: (awayTrendStats?.int("red_cards") ?: 0),
            yellowHome = statsMap[3]?.first ?: (homeTrendStats?.int("yellow_cards") ?: 0),
            yellowAway = statsMap[3]?.second ?: (awayTrendStats?.int("yellow_cards") ?: 0)
        )
    }

    // True when there are extra stat rows or any basic stat pair has a positive total.
    fun hasStatsData(stats: StatsData, extraItems: List<ExtraStatItem>): Boolean {
        if (extraItems.isNotEmpty()) return true
        return stats.shotsHome + stats.shotsAway > 0 ||
            stats.shotsOnTargetHome + stats.shotsOnTargetAway > 0 ||
            stats.shotsOffTargetHome + stats.shotsOffTargetAway > 0 ||
            stats.possessionHome + stats.possessionAway > 0 ||
            stats.attackHome + stats.attackAway > 0 ||
            stats.dangerAttackHome + stats.dangerAttackAway > 0 ||
            stats.cornerHome + stats.cornerAway > 0 ||
            stats.yellowHome + stats.yellowAway > 0 ||
            stats.redHome + stats.redAway > 0
    }

    // Picks the first trend payload with non-zero data, dropping it when it counts more goals than the score shows.
    private fun selectTrendPayload(
        matchLive: MatchLiveData?,
        trender: JsonObject?,
        trend: JsonObject?
    ): JsonObject? {
        // A candidate is valid only when its data array is non-empty and has a non-zero number
        // somewhere.
        val candidates = listOf(
            extractTrend(trender),
            extractTrend(trend)
        )
        val valid = candidates.firstOrNull { obj ->
            val data = obj?.arr("data")
            data != null && data.isNotEmpty() && containsNonZero(data)
        } ?: return null

        // Without incidents there is nothing to check against the score, so the payload is used as
        // it is.
        val incidents = valid.arr("incidents") ?: return valid
        var goalCount = 0
        for (i in 0 until incidents.size) {
            val inc = incidents.objAt(i) ?: continue
            val type = inc.int("type")
            when (type) {
                // Types 1 and 17 are the codes incidentTypeKey also treats as goals.
                1, 17 -> goalCount++
            }
        }

        val score = matchLive?.score
        val totalScore = if (score != null) {
            val home = score.arrAt(2)
            val away = score.arrAt(3)
            if (home != null && away != null) {
                // Negative scores count as 0; a 2-1 score gives 3 here.
                val homeValue = home.intAt(0).let { if (it < 0) 0 else it }
                val awayValue = away.intAt(0).let { if (it < 0) 0 else it }
                homeValue + awayValue
            } else {
                null
            }
        } else {
            null
        }

        // Three goal incidents against a 1-1 score drops the whole trend, so it feeds neither key
        // events nor the output; with no score the check is skipped.
        if (goalCount > 0 && totalScore != null && goalCount > totalScore) {
            Log.w("FootballDetailVM", "ignore inconsistent trend payload")
            return null
        }

        return valid
    }

    /**
     * Searches nested arrays depth first; strings that are not integers and nested objects count
     * as zero, so [[0,0],[0,3]] is true and [["a"],{}] is false.
     */
    private fun containsNonZero(array: JsonArray): Boolean {
        for (i in 0 until array.size) {
            val value = array[i]
            if (value is JsonArray) {
                if (containsNonZero(value)) return true
            } else if (value is JsonPrimitive) {
                val number = value.intOrNull ?: 0
                if (number != 0) return true
            }
        }
        return false
    }

    /**
     * Null, JsonNull and empty containers give null so callers can test presence; a string
     * primitive keeps its JSON quotes.
     */
    private fun jsonToStringOrNull(element: JsonElement?): String? {
        return when (element) {
            null, JsonNull -> null
            is JsonArray -> if (element.isEmpty()) null else element.toString()
            is JsonObject -> if (element.isEmpty()) null else element.toString()
            else -> element.toString()
        }
    }

    /**
     * Label for events without text of their own; "marker" and any other key get the generic event
     * label.
     */
    private fun localizeEventType(type: String): String {
        return when (type) {
            "goal" -> "进球"
            "yellow_card" -> "黄牌"
            "red_card" -> "红牌"
            "corner" -> "角球"
            "substitution" -> "换人"
            else -> "事件"
        }
    }

    fun startLive(matchTime: Long, matchId: String?, matchKey: String) {
        this.matchId = matchId
        this.fallbackMatchTime = matchTime
        // A blank key is replaced by one built from this instance's identity hash, keeping
        // instances apart.
        this.matchKey = matchKey.ifBlank {
            "FootballDetailViewModel_${System.identityHashCode(this)}"
        }
        // The socket only says that the match changed; the detail is loaded again.
        MatchSocketManager.watchMatch(matchId.orEmpty(), this.matchKey) { loadMatch(fallbackMatchTime, matchId.orEmpty(), false) }
    }

    fun stopLive() {
        // Unregisters only after startLive has set an id; clearing both fields afterwards makes a
        // second call do nothing.
        matchId?.let {
            MatchSocketManager.unwatchMatch(it, matchKey.ifBlank {
                "FootballDetailViewModel_${System.identityHashCode(this)}"
            })
        }
        matchId = null
        matchKey = ""
    }

    /**
     * Lookup order: a direct home or away object; then a list under stats, list or data searched
     * by team_id against the header's ids; then index 0 for home and 1 for away. The header read
     * is the one present at call time.
     */
    private fun selectTeamStats(statsObj: JsonObject?, isHome: Boolean): JsonObject? {
        if (statsObj == null) return null
        val direct = statsObj.obj(if (isHome) "home" else "away")
        if (direct != null) return direct

        val list = statsObj.arr("stats") ?: statsObj.arr("list") ?: statsObj.arr("data")
        val teamId = if (isHome) localData.header.homeTeamId else localData.header.awayTeamId
        if (teamId > 0 && list != null) {
            for (i in 0 until list.size) {
                val element = list.objAt(i) ?: continue
                if (element.int("team_id") == teamId) return element
            }
        }
        if (list != null) {
            return list.objAt(if (isHome) 0 else 1)
        }
        return null
    }

    /**
     * Copies data, count, per and incidents from the nested trend object when there is one,
     * otherwise from the root; incidents fall back to the root when the nested object lacks them.
     * Null when none of these fields exist.
     */
    private fun extractTrend(trend: JsonObject?): JsonObject? {
        if (trend == null) return null
        if (trend.isEmpty()) return null
        val base = trend.obj("trend") ?: trend
        val incidents = base["incidents"] ?: (trend["incidents"])
        val result = buildJsonObject {
            base["data"]?.let { put("data", it) }
            base["count"]?.let { put("count", it) }
            base["per"]?.let { put("per", it) }
            incidents?.let { put("incidents", it) }
        }
        return if (result.isEmpty()) null else result
    }

    /**
     * Returns seconds: "67'" gives 4020, "45+2" gives 2820, "90+" gives 5400, and blank or
     * unparsable text gives 0.
     */
    private fun parseOccurTime(raw: String?): Int {
        if (raw.isNullOrBlank()) return 0
        val clean = raw.replace("'", "").trim()
        if (clean.contains("+")) {
            val parts = clean.split("+")
            val base = parts.getOrNull(0)?.toIntOrNull() ?: 0
            val extra = parts.getOrNull(1)?.toIntOrNull() ?: 0
            return (base + extra) * 60
        }
        return (clean.toIntOrNull() ?: 0) * 60
    }

    /**
     * Priority is the response's own time, then the live block's, then the stored fallback; 0
     * means no known kickoff.
     */
    private fun resolveMatchTime(detail: FootballDetailResponse, matchLive: MatchLiveData?): Long {
        val fromLive = matchLive?.matchTime ?: 0L
        if (detail.matchTime > 0) return detail.matchTime
        if (fromLive > 0) return fromLive
        return fallbackMatchTime
    }

    /**
     * Every field takes the first non-blank value across the environment keys, then top-level
     * response fields where they exist, then the header passed in; the literal text "null" counts
     * as blank.
     */
    private fun applyEnvironment(response: FootballDetailResponse, current: HeaderData): HeaderData {
        val env = response.environment
        val weatherCode = env?.let {
            // A non-numeric weather value parses to null, so the header's existing code is kept.
            firstNonBlank(it.str("weather"), it.str("weather_code")).toIntOrNull()
        } ?: current.weatherCode
        val weatherText = firstNonBlank(
            env?.str("weather_text").orEmpty(),
            env?.str("weather_name").orEmpty()
        ).ifBlank { current.weatherText }

        val venueName = firstNonBlank(
            env?.str("venue_name").orEmpty(),
            env?.str("venue").orEmpty(),
            env?.str("stadium_name").orEmpty(),
            env?.str("stadium").orEmpty(),
            env?.str("court_name").orEmpty(),
            env?.str("ground").orEmpty(),
            response.venueName,
            response.venue,
            response.stadiumName,
            response.stadium,
            current.venueName
        )

        val temperature = firstNonBlank(
            env?.str("temperature").orEmpty(),
            env?.str("temperature_text").orEmpty(),
            env?.str("temp").orEmpty(),
            current.temperature
        )

        val wind = firstNonBlank(
            env?.str("wind").orEmpty(),
            env?.str("wind_text").orEmpty(),
            env?.str("wind_speed").orEmpty(),
            current.wind
        )

        return current.copy(
            venueName = venueName,
            weatherCode = weatherCode,
            weatherText = weatherText,
            temperature = temperature,
            wind = wind
        )
    }

    /**
     * Maps incident codes to icon keys; codes 1 and 17 both count as goals and 3 and 15 both as
     * yellow cards.
     */
    private fun incidentTypeKey(type: Int): String {
        return when (type) {
            1, 17 -> "goal"
            2 -> "corner"
            3, 15 -> "yellow_card"
            4 -> "red_card"
            9 -> "substitution"
            else -> "marker"
        }
    }

    private fun appendMarkers(list: MutableList<KeyEventData>, array: JsonArray) {
        for (i in 0 until array.size) {
            val element = array.getOrNull(i) ?: continue
            when (element) {
                is JsonObject -> {
                    val content = firstNonBlank(
                        element.str("data"),
                        element.str("content"),
                        element.str("text"),
                        element.str("event"),
                        element.str("desc")
                    )
                    if (content.isNotBlank()) {
                        list.add(
                            KeyEventData(
                                team = element.int("position"),
                                iconType = "marker",
                                occurTime = parseOccurTime(element.str("time")),
                                content = content
                            )
                        )
                    }
                }
                is JsonArray -> appendMarkers(list, element)
                else -> {
                }
            }
        }
    }

    // Pulls the raw status back when too little time has passed since kickoff for it to be plausible.
    private fun adjustStatus(rawStatus: Int, matchTime: Long): Int {
        // Without a kickoff time, or with kickoff still ahead, the raw code is trusted.
        if (matchTime <= 0) return rawStatus
        val minute = ((System.currentTimeMillis() / 1000 - matchTime) / 60).toInt()
        if (minute < 0) return rawStatus

        return when (rawStatus) {
            1 -> {
                val elapsed = System.currentTimeMillis() / 1000 - matchTime
                // A not-started code is promoted when between one minute and six hours have
                // passed: before minute 45 to first half, 45 to 59 to half time, from 60 to second
                // half.
                if (elapsed >= 60 && elapsed <= 6 * 3600) {
                    when {
                        minute >= 60 -> 4
                        minute >= 45 -> 3
                        else -> 2
                    }
                } else {
                    rawStatus
                }
            }
            in 2..7 -> when {
                minute < 45 && rawStatus >= 3 -> 2
                minute < 60 && rawStatus >= 4 -> 3
                minute < 90 && rawStatus >= 5 -> 4
                else -> rawStatus
            }
            else -> rawStatus
        }
    }

    // True when the header already shows a later match stage than the given status code.
    fun isStaleStatus(status: Int, header: HeaderData): Boolean {
        // With no score shown on either side the header never counts as ahead.
        if (header.homeScore < 0 && header.awayScore < 0) return false
        val text = header.status
        // Maps the header's status text onto a common stage scale by the labels buildHeader
        // writes, checking finished before the others; text without a label falls back to its
        // first number.
        val shownStage = when {
            text.contains("完") -> 7
            text.contains("点球") -> 6
            text.contains("加时") -> 5
            text.contains("下半") -> 4
            text.contains("中场") -> 3
            text.contains("上半") || text.contains("进行") -> 2
            text.contains("未") -> 1
            else -> {
                val minute = Regex("\\d+").find(text)?.value?.toIntOrNull()
                when {
                    minute != null && minute > 90 -> 5
                    minute != null && minute > 45 -> 4
                    minute == null || minute <= 0 -> 0
                    else -> 2
                }
            }
        }
        // Incoming codes use the same scale, with penalties at 6 and finished at 7; unknown codes
        // are 0, so a header in the second half (4) facing code 3 returns true.
        val incomingStage = when (status) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5, 6 -> 5
            7 -> 6
            8 -> 7
            else -> 0
        }
        return shownStage > incomingStage
    }

    private fun roundLabel(detail: FootballDetailResponse): String? {
        // A positive round number wins and is wrapped into the round label, e.g. 5 gives the label
        // for round 5.
        detail.round?.let { round ->
            val roundNum = round.int("round_num")
            if (roundNum > 0) {
                return "${roundNum}轮".let { "第$it" }
            }
        }
        // Text that is not a number is returned as it stands; a plain number is wrapped into the
        // round label. The literal "null" is skipped.
        detail.roundCn?.takeIf { it.isNotBlank() && it != "null" }?.let { text ->
            val num = text.toIntOrNull() ?: return text
            if (text.startsWith("第")) return text
            return "第${num}轮"
        }
        detail.roundName?.takeIf { it.isNotBlank() && it != "null" }?.let { text ->
            val num = text.toIntOrNull() ?: return text
            if (text.startsWith("第")) return text
            return "第${num}轮"
        }
        return null
    }

    /**
     * Skips null, blank and the literal "null"; returns an empty string when nothing qualifies.
     */
    private fun firstNonBlank(vararg values: String?): String {
        for (value in values) {
            if (!value.isNullOrBlank() && value != "null") return value
        }
        return ""
    }

}

/** The running minute (" 80'") of live stages 2..7 with a known kickoff time (epoch seconds); other states get none. */
fun runningMinuteText(status: Int, matchTime: Long): String = if (status in 2..7 && matchTime > 0) {
    // Whole minutes since kickoff, from epoch seconds.
    val minutes = ((System.currentTimeMillis() / 1000 - matchTime) / 60).toInt()
    // The second half and extra time subtract a 15-minute break before clamping: 80 minutes after
    // kickoff in stage 4 shows 65, and 130 minutes shows 90. Half time shows 45 and penalties show
    // 120.
    val normalized = when (status) {
        2 -> minutes.coerceIn(1, 45)
        3 -> 45
        4 -> (minutes - 15).coerceIn(46, 90)
        5, 6 -> (minutes - 15).coerceIn(91, 120)
        7 -> 120
        else -> minutes
    }
    " ${normalized}'"
} else {
    ""
}
