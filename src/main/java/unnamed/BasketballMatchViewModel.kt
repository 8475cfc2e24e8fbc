/*
 * Holds the live-update state for one basketball match and turns loosely shaped JSON into display
 * models. startLive stores the match id, runs one load, and registers that same load with
 * MatchSocketManager under liveKey. stopLive uses liveKey to unregister, so each startLive should
 * be paired with a stopLive on the same instance. The companion functions accept either positional
 * arrays or keyed objects and return empty lists, blanks or zeros instead of throwing on malformed
 * rows. fillMissingPlayers links the two halves by having the instance fetch squads only for sides
 * whose parsed lineup is empty.
 */
package unnamed

import com.dorvetor.qyty.data.BasketballDetailParsed
import com.dorvetor.qyty.data.BasketballLineupPlayer
import com.dorvetor.qyty.data.BasketballLiveEvent
import com.dorvetor.qyty.data.BasketballStatRow
import com.dorvetor.qyty.data.MatchLiveData
import com.dorvetor.qyty.data.TeamScore
import com.dorvetor.qyty.data.arr
import com.dorvetor.qyty.data.arrAt
import com.dorvetor.qyty.data.doubleAt
import com.dorvetor.qyty.data.double_
import com.dorvetor.qyty.data.int_
import com.dorvetor.qyty.data.intAt
import com.dorvetor.qyty.data.objAt
import com.dorvetor.qyty.data.str
import com.dorvetor.qyty.data.strAt
import com.dorvetor.tybase.converter.SerializationConverter
import com.dorvetor.tybase.vm.BaseViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BasketballMatchViewModel : BaseViewModel() {
    val eventsData = MutableLiveData<BasketballDetailParsed>()
    /**
     * The decoder comes from SerializationConverter and is exposed here, not built per instance.
     */
    val jsonDecoder: Json = SerializationConverter.jsonDecoder
    /**
     * startLive sets this and stopLive reads it to unregister; stopLive does not clear it.
     */
    var matchId: String? = null
    val statsData = MutableLiveData<List<Any?>>()
    var statusText = ""
    /**
     * An empty key means nothing is registered, and stopLive checks this before unwatching.
     */
    private var liveKey = ""

    /** Loads the detail now and again whenever the match socket reports a change, as football detail does. */
    fun startLive(matchId: String, matchKey: String) {
        // A blank id returns before any state changes, so no load runs and no socket watch is
        // registered.
        if (matchId.isBlank()) return
        this.matchId = matchId
        // A blank matchKey falls back to a key derived from this instance's identity hash, so
        // register and unregister still use one matching key.
        liveKey = matchKey.ifBlank { "BasketballMatchViewModel_${System.identityHashCode(this)}" }
        // The same lambda serves the first fetch and every socket callback, so each change
        // triggers a full detail reload for the captured matchId.
        val load = { launch(false, { if (it is Exception) BasketballRowFormatter(5).invoke(it) }) { BasketballDetailLoader(matchId, this@BasketballMatchViewModel) } }
        load()
        // Registration happens after the first load is launched, and every socket notification for
        // this match and key calls load again.
        MatchSocketManager.watchMatch(matchId, liveKey) { load() }
    }

    fun stopLive() {
        // Unwatching happens only when a key was set, so calling stopLive before startLive, or
        // calling it twice, does nothing.
        matchId?.takeIf { liveKey.isNotEmpty() }?.let { MatchSocketManager.unwatchMatch(it, liveKey) }
        liveKey = ""
    }

    /**
     * A team id of zero or less counts as no team. Any exception inside runCatching also yields an
     * empty list through getOrDefault.
     */
    suspend fun fetchLineupPlayers(i: Int): List<BasketballLineupPlayer> {
        if (i <= 0) {
            return emptyList()
        }
        return runCatching {
            // If the squad response is not a JSON array, the result is an empty list rather than
            // an error.
            val jsonArray = FetchTeamSquadTask(i) as? JsonArray
                ?: return@runCatching emptyList<BasketballLineupPlayer>()
            val result = ArrayList<BasketballLineupPlayer>()
            val size = jsonArray.size
            for (i2 in 0 until size) {
                val objAt = objAt(jsonArray, i2)
                if (objAt != null) {
                    var strStr = str(objAt, "name")
                    // A blank name becomes a label built from player_id, e.g. id 23 gives "球员23".
                    if (strStr.isBlank()) {
                        strStr = "球员" + int_(objAt, "player_id")
                    }
                    // Only the shirt number, name and photo come from the response, and the
                    // remaining constructor arguments are fixed defaults.
                    result.add(
                        BasketballLineupPlayer(
                            int_(objAt, "shirt_number"), strStr, false, "", 0, 0, 0,
                            photoUrl = str(objAt, "logo")
                        )
                    )
                }
            }
            // Every player built here gets starter false, so in effect this sorts by shirt number
            // ascending.
            result.sortedWith(compareByDescending<BasketballLineupPlayer> { it.starter }.thenBy { it.number })
        }.getOrDefault(emptyList())
    }

    companion object {

        /**
         * Returns the parsed object unchanged when both sides already have players. Otherwise it
         * fetches only the missing side or sides by team id, e.g. home with 10 players and away
         * empty fetches just awayTeamId.
         */
        suspend fun fillMissingPlayers(viewModel: BasketballMatchViewModel, parsed: BasketballDetailParsed): BasketballDetailParsed {
            if (parsed.homePlayers.isNotEmpty() && parsed.awayPlayers.isNotEmpty()) {
                return parsed
            }
            val homePlayers = if (parsed.homePlayers.isNotEmpty()) parsed.homePlayers else viewModel.fetchLineupPlayers(parsed.homeTeamId)
            val awayPlayers = if (parsed.awayPlayers.isNotEmpty()) parsed.awayPlayers else viewModel.fetchLineupPlayers(parsed.awayTeamId)
            // If both fetches also come back empty, the original object is returned rather than a
            // copy.
            if (homePlayers.isEmpty() && awayPlayers.isEmpty()) {
                return parsed
            }
            return parsed.copy(homePlayers = homePlayers, awayPlayers = awayPlayers)
        }

        /**
         * Expects an outer array whose first two inner arrays are the home and away id lists.
         * Entries that are not arrays are skipped, so later arrays move up into those two slots.
         */
        fun parseLineupIds(jsonArray: JsonArray?): Pair<List<Int>, List<Int>> {
            if (jsonArray == null || jsonArray.size == 0) {
                return Pair(emptyList(), emptyList())
            }
            val arrayList = ArrayList<List<Int>>()
            val size = jsonArray.size
            for (i in 0 until size) {
                val jsonArrayObjAt = arrAt(jsonArray, i)
                if (jsonArrayObjAt != null) {
                    val size2 = jsonArrayObjAt.size
                    val arrayList2 = ArrayList<Int>(size2)
                    for (i2 in 0 until size2) {
                        arrayList2.add(intAt(jsonArrayObjAt, i2))
                    }
                    arrayList.add(arrayList2)
                }
            }
            // With fewer than two inner arrays, both sides get empty lists rather than a
            // half-filled pair.
            if (arrayList.size >= 2) {
                return Pair(arrayList[0], arrayList[1])
            }
            return Pair(emptyList(), emptyList())
        }

        /**
         * str is the fallback score for events that carry none. A first element that is an array
         * selects the per-quarter shape, and anything else is read as one flat list.
         */
        fun parseLiveEvents(str: String, jsonArray: JsonArray?): List<BasketballLiveEvent> {
            if (jsonArray == null || jsonArray.size == 0) {
                return emptyList()
            }
            val arrayList = ArrayList<BasketballLiveEvent>()
            if (jsonArray.getOrNull(0) is JsonArray) {
                // One nested array of events per quarter
                val size = jsonArray.size
                for (i in 0 until size) {
                    val jsonArrayObjAt = arrAt(jsonArray, i)
                    if (jsonArrayObjAt != null) {
                        // Indices past 3 get a label with the 1-based number, e.g. index 4 gives
                        // "第5节".
                        val str2 = when (i) {
                            0 -> "第一节"
                            1 -> "第二节"
                            2 -> "第三节"
                            3 -> "第四节"
                            else -> "第" + (i + 1) + "节"
                        }
                        val size2 = jsonArrayObjAt.size
                        for (i2 in 0 until size2) {
                            val event = parseLiveEvent(jsonArrayObjAt.getOrNull(i2), str2, str)
                            if (event != null) {
                                arrayList.add(event)
                            }
                        }
                    }
                }
            } else {
                val size3 = jsonArray.size
                for (i in 0 until size3) {
                    // Every event in a flat list gets the first-quarter label.
                    val event = parseLiveEvent(jsonArray.getOrNull(i), "第一节", str)
                    if (event != null) {
                        arrayList.add(event)
                    }
                }
            }
            return arrayList
        }

        /**
         * Accepts a caret-joined string or an object with a "data" text. It returns null for null,
         * blank input, an event without text, or any other element type.
         */
        fun parseLiveEvent(jsonElement: JsonElement?, section: String, defaultScore: String): BasketballLiveEvent? {
            if (jsonElement == null) {
                return null
            }
            if (jsonElement is JsonPrimitive && jsonElement.isString) {
                val content = jsonElement.content
                if (content.isBlank()) {
                    return null
                }
                // "^"-separated: [1] time, [2] position, [4] score, [5] text
                val parts = content.split("^")
                // For "a^08:31^1^b^^Layup", time is "08:31", the flag is true because position is
                // 1, score falls back to defaultScore, and the text is "Layup".
                val time = parts.getOrNull(1) ?: ""
                val position = parts.getOrNull(2)?.toIntOrNull() ?: 0
                var score = parts.getOrNull(4) ?: ""
                if (score.isBlank()) {
                    score = defaultScore
                }
                val text = (parts.getOrNull(5) ?: "").trim()
                if (text.isBlank()) {
                    return null
                }
                return BasketballLiveEvent(section, time, text, score, position == 1)
            }
            if (jsonElement is JsonObject) {
                val text = str(jsonElement, "data").trim()
                if (!text.isBlank()) {
                    // A section given in the object overrides the quarter label passed in by the
                    // caller.
                    var eventSection = str(jsonElement, "section")
                    if (eventSection.isBlank()) {
                        eventSection = section
                    }
                    val time = str(jsonElement, "time")
                    var score = str(jsonElement, "score")
                    if (score.isBlank()) {
                        score = defaultScore
                    }
                    return BasketballLiveEvent(eventSection, time, text, score, int_(jsonElement, "position") == 1)
                }
            }
            return null
        }

        /**
         * Rows need at least 7 elements. Index 1 is the name with index 3 as fallback, index 4 is
         * passed as the last constructor argument, index 5 is the number, and index 6 is a
         * caret-joined stat string.
         */
        fun parseLineupPlayers(jsonArray: JsonArray?): List<BasketballLineupPlayer> {
            if (jsonArray == null) {
                return emptyList()
            }
            val arrayList = ArrayList<BasketballLineupPlayer>()
            val size = jsonArray.size
            for (i in 0 until size) {
                val jsonArrayArrAt = arrAt(jsonArray, i)
                if (jsonArrayArrAt != null && jsonArrayArrAt.size >= 7) {
                    var strStrAt = strAt(jsonArrayArrAt, 1)
                    if (strStrAt.isBlank()) {
                        strStrAt = strAt(jsonArrayArrAt, 3)
                    }
                    val strStrAt2 = strAt(jsonArrayArrAt, 4)
                    val number = strAt(jsonArrayArrAt, 5).toIntOrNull() ?: 0
                    val list = strAt(jsonArrayArrAt, 6).split("^")
                    val playTime = (list.getOrNull(0) ?: "").trim()
                    // Play time: blank or "-" gives "", "32" gives "32'", and "32'" or "31:45"
                    // stay unchanged.
                    val minutes = if (!playTime.isBlank() && playTime != "-") {
                        if (!playTime.endsWith("'") && !playTime.contains(":")) {
                            playTime + "'"
                        } else {
                            playTime
                        }
                    } else {
                        ""
                    }
                    val value13 = list.getOrNull(13)?.toIntOrNull() ?: 0
                    val value6 = list.getOrNull(6)?.toIntOrNull() ?: 0
                    val value7 = list.getOrNull(7)?.toIntOrNull() ?: 0
                    // A value of 1 at stat index 14 sets the third constructor argument, which the
                    // final sort reads as starter.
                    val z = list.getOrNull(14)?.toIntOrNull() == 1
                    val str6 = list.getOrNull(1) ?: ""
                    val str7 = list.getOrNull(2) ?: ""
                    val str8 = list.getOrNull(3) ?: ""
                    val value4 = list.getOrNull(4)?.toIntOrNull() ?: 0
                    val value5 = list.getOrNull(5)?.toIntOrNull() ?: 0
                    val value8 = list.getOrNull(8)?.toIntOrNull() ?: 0
                    val value9 = list.getOrNull(9)?.toIntOrNull() ?: 0
                    val value10 = list.getOrNull(10)?.toIntOrNull() ?: 0
                    val value11 = list.getOrNull(11)?.toIntOrNull() ?: 0
                    var plusMinus = (list.getOrNull(12) ?: "").trim()
                    val plusMinusValue = plusMinus.toIntOrNull()
                    // A numeric positive value gets "+" through MiscUtils.concatWithInt, zero and
                    // negatives keep their plain form, and non-numeric text stays as trimmed.
                    if (plusMinusValue != null) {
                        plusMinus = if (plusMinusValue > 0) MiscUtils.concatWithInt(plusMinusValue, "+") else plusMinusValue.toString()
                    }
                    // hasStats is true only when there are at least 14 parts and at least one of
                    // the first 14 is non-blank.
                    val hasStats = list.size >= 14 && list.take(14).any { !it.isBlank() }
                    arrayList.add(
                        BasketballLineupPlayer(
                            number, strStrAt, z, minutes, value13, value6, value7, str6, str7, str8,
                            value4, value5, value8, value9, value10, value11, plusMinus, hasStats, strStrAt2
                        )
                    )
                }
            }
            // The sort is stable, so starters come first and each group keeps its source order.
            return arrayList.sortedWith(compareByDescending<BasketballLineupPlayer> { it.starter })
        }

        /**
         * The total sums every entry, including those past the fourth, but only four quarter cells
         * are shown, and zero or negative values show as blank. For [20,25,0,30,8] the total is 83
         * and the cells are "20","25","","30".
         */
        fun buildTeamScore(list: List<Int>): TeamScore {
            if (list.isEmpty()) {
                return TeamScore(0, listOf("", "", "", ""))
            }
            // Lists shorter than four are padded with blanks below, so the result always has four
            // cells.
            val quarters = list.take(4).map { if (it > 0) it.toString() else "" }
            val arrayList2 = ArrayList(quarters)
            while (arrayList2.size < 4) {
                arrayList2.add("")
            }
            return TeamScore(list.sum(), arrayList2)
        }

        /**
         * Rows are either [type, home, away] arrays or objects with type, home and away keys.
         * Other elements get type -1, and any negative type is skipped.
         */
        fun parseStatRows(jsonArray: JsonArray?): List<BasketballStatRow> {
            if (jsonArray == null || jsonArray.size == 0) {
                return emptyList()
            }
            val arrayList = ArrayList<BasketballStatRow>()
            val size = jsonArray.size
            for (i in 0 until size) {
                val jsonElement = jsonArray.getOrNull(i)
                if (jsonElement != null) {
                    val jsonArray2 = jsonElement as? JsonArray
                    val jsonObject = jsonElement as? JsonObject
                    val type = if (jsonArray2 != null) intAt(jsonArray2, 0) else if (jsonObject != null) int_(jsonObject, "type") else -1
                    if (type < 0) {
                        continue
                    }
                    // Values are rounded to the nearest integer, e.g. 45.6 becomes 46.
                    val home = if (jsonArray2 != null) doubleAt(jsonArray2, 1).roundToInt() else if (jsonObject != null) double_(jsonObject, "home").roundToInt() else 0
                    val away = if (jsonArray2 != null) doubleAt(jsonArray2, 2).roundToInt() else if (jsonObject != null) double_(jsonObject, "away").roundToInt() else 0
                    // Types 1 to 7 get fixed labels, and any other non-negative type gets a label
                    // from MiscUtils.concatWithInt.
                    val label = when (type) {
                        1 -> "罚球命中"
                        2 -> "两分命中"
                        3 -> "三分命中"
                        4 -> "暂停"
                        5 -> "犯规"
                        6 -> "命中率"
                        7 -> "篮板"
                        else -> MiscUtils.concatWithInt(type, "技术")
                    }
                    arrayList.add(BasketballStatRow(label, home, away))
                }
            }
            return arrayList
        }

        /**
         * timer[1] is the period and timer[3] the seconds. Only periods 1 to 4 with positive
         * seconds use the clock form, e.g. period 2 with 425 seconds gives "第2节 07:05".
         */
        fun formatMatchStatus(matchLiveData: MatchLiveData?): String {
            val timer = matchLiveData?.timer
            if (timer != null) {
                val period = intAt(timer, 1)
                val seconds = intAt(timer, 3)
                if (period in 1..4 && seconds > 0) {
                    return "第" + period + "节 " + String.format("%02d:%02d", seconds / 60, seconds % 60)
                }
            }
            val score = matchLiveData?.score
            // Without a clock, the label comes from the status code at score[1]. A missing score
            // counts as 0, and unlisted codes get the default label.
            val status = if (score != null) intAt(score, 1) else 0
            return when (status) {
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
                else -> "进行中"
            }
        }

        /**
         * Adds up positive values for home and absolute negative values for away across all inner
         * arrays of "data". For 3, -1 and 2, home is 5 and away is 1, so home gets round(83.3) =
         * 83 and away 17.
         */
        fun calcPossessionPercent(jsonObject: JsonObject?, i: Int, i2: Int): Pair<Int, Int> {
            val jsonArrayArr = if (jsonObject != null) arr(jsonObject, "data") else null
            if (jsonArrayArr != null) {
                // Positive values count for the home side, negative ones for the away side
                var homeTotal = 0
                var awayTotal = 0
                val size = jsonArrayArr.size
                for (row in 0 until size) {
                    val jsonArrayArrAt = arrAt(jsonArrayArr, row)
                    if (jsonArrayArrAt != null) {
                        val size2 = jsonArrayArrAt.size
                        for (col in 0 until size2) {
                            val value = intAt(jsonArrayArrAt, col)
                            if (value > 0) {
                                homeTotal += value
                            }
                            if (value < 0) {
                                awayTotal += Math.abs(value)
                            }
                        }
                    }
                }
                val total = awayTotal + homeTotal
                if (total > 0) {
                    val percent = (homeTotal * 100.0f / total).roundToInt().coerceIn(0, 100)
                    return Pair(percent, 100 - percent)
                }
            }
            // The fallback uses i and i2 when data is absent or sums to zero, e.g. 30 and 10 give
            // 75 and 25. If both are zero, the result is 50/50.
            val total = i2 + i
            if (total > 0) {
                val percent = (i * 100.0f / total).roundToInt().coerceIn(0, 100)
                return Pair(percent, 100 - percent)
            }
            return Pair(50, 50)
        }
    }
}
