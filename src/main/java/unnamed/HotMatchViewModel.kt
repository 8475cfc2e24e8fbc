package unnamed

import com.dorvetor.qyty.data.LeagueTab
import com.dorvetor.qyty.data.MatchAnchorItem
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import androidx.lifecycle.MutableLiveData
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class HotMatchViewModel : BaseViewModel() {

    @JvmField
    var active = false

    @JvmField
    val concurrencyLimit = Semaphore(6)

    @JvmField
    var date = ""

    @JvmField
    var keyword = ""

    @JvmField
    var minuteFrom = -3

    @JvmField
    var minuteTo = 14

    @JvmField
    val emptyLiveData = MutableLiveData(true)

    @JvmField
    val leagueTabs: List<LeagueTab>

    @JvmField
    val loadingLiveData = MutableLiveData(true)

    @JvmField
    val matchLiveData = MutableLiveData<List<MatchItem>>()

    @JvmField
    var polling = false

    /** The fragment's name for [polling]: one flag says whether the list follows live changes. */
    var isPolling: Boolean
        get() = polling
        set(value) { polling = value }

    @JvmField
    var hasLoaded = false

    /**
     * The tag is built from this instance's identity hash, so onCleared cancels only this model's
     * tagged requests.
     */
    @JvmField
    val requestTag = "hot_match_${System.identityHashCode(this)}"

    @JvmField
    val responseCache = ConcurrentHashMap<String, List<MatchAnchorItem>>()

    @JvmField
    val tabsLiveData = MutableLiveData<List<LeagueTab>>()

    @JvmField
    var visibleTabs: List<MatchItem> = emptyList()

    init {
        leagueTabs = buildList {
            addAll(
                listOf(
                    LeagueTab("英超", 1),
                    LeagueTab("西甲", 2),
                    LeagueTab("德甲", 3),
                    LeagueTab("意甲", 4),
                    LeagueTab("法甲", 5),
                    LeagueTab("欧冠", 6),
                    LeagueTab("NBA", 7),
                    LeagueTab("中超", 8),
                    LeagueTab("CBA", 9),
                    LeagueTab("澳超", 10)
                )
            )
            add(LeagueTab("世界杯", 11))
        }
    }

    /**
     * Minutes added to now as a cutoff. With no day selected, matches that started up to 30
     * minutes ago still qualify; otherwise up to 60.
     */
    val cacheWindow: Int
        get() = if (this.date.isBlank()) -30 else -60

    fun setKeyword(keyword: String) {
        val trimmed = keyword.trim()
        // The keyword is reloaded unchanged only while not polling.
        if (this.polling && this.keyword == trimmed) {
            return
        }

        this.keyword = trimmed
        // 30 has bits 2 and 4 set, so reset is false and increment is true. 24 clears both, giving
        // reset true and increment false.
        reload(false, 30)
    }

    fun requestMatches(reset: Boolean) = reload(false, if (reset) 24 else 30)

    fun refreshIfActive() {
        if (!polling) return
        reload(false, 24)
    }

    override fun onCleared() {
        active = false
        super.onCleared()
    }

    suspend fun enrichWithAnchors(list: List<MatchItem>): List<MatchItem> {
        if (list.isEmpty()) {
            return list
        }
        // (sport, matchId) pairs whose anchors still need to be looked up
        val matchKeys = list.asSequence()
            .filter { it.matchId.isNotBlank() }
            .filter { it.matchTimestamp >= System.currentTimeMillis() / 1000L + cacheWindow * 60L }
            .map { Pair(it.sport.ifBlank { "football" }.lowercase(Locale.ROOT), it.matchId) }
            .distinct()
            .toList()
        if (matchKeys.isEmpty()) {
            return list
        }
        // The scope fails as a whole: one failing lookup cancels the rest and the enrichment
        // throws.
        val map = coroutineScope {
            matchKeys.map { key ->
                async {
                    concurrencyLimit.withPermit {
                        key to loadCachedMatches(key.second, key.first)
                    }
                }
            }.awaitAll().toMap()
        }
        val arrayList = ArrayList<MatchItem>(list.size)
        for (matchItem in list) {
            var item = matchItem
            var sport = item.sport
            if (sport.isBlank()) {
                sport = "football"
            }
            val lowerCase = sport.lowercase(Locale.ROOT)
            val anchors = map[Pair(lowerCase, item.matchId)] ?: emptyList()
            if (anchors.isNotEmpty()) {
                // Anchors that are not live are only shown before kick-off
                val visibleAnchors = anchors.filter {
                    it.isLive || item.matchTimestamp > System.currentTimeMillis() / 1000L
                }
                val anchorAvatars = visibleAnchors.map { it.anchorAvatar.trim() }.filter { it.isNotBlank() }
                val anchorNames = visibleAnchors.map { it.anchorName.trim() }.filter { it.isNotBlank() }
                val count = visibleAnchors.size
                val liveAnchor = visibleAnchors.firstOrNull { it.isLive }
                // Prefers a live anchor's id, then the first visible anchor's, then 0.
                val liveId = liveAnchor?.liveId ?: (visibleAnchors.firstOrNull()?.liveId ?: 0)
                item = item.copy(
                    anchorAvatars = anchorAvatars,
                    anchorNames = anchorNames,
                    anchorTotalCount = count,
                    anchorLiveId = liveId
                )
            }
            arrayList.add(item)
        }
        return arrayList
    }

    fun dateKey(offset: Int): String {
        val instance = Calendar.getInstance()
        // Field 5 is Calendar.DAY_OF_MONTH, so the offset moves whole days across month and year
        // ends.
        instance.add(5, offset)
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(instance.time)
    }

    private suspend fun loadCachedMatches(matchId: String, sport: String): List<MatchAnchorItem> {
        // Empty results are cached too, so a match with no anchors is not requested again.
        val str = "$sport:$matchId"
        val cached = responseCache[str]
        if (cached != null) {
            return cached
        }
        @Suppress("UNCHECKED_CAST")
        val anchors = coroutineScope { LoadReservedAnchorsJob(matchId, sport).run(this) } as List<MatchAnchorItem>? ?: emptyList()
        responseCache[str] = anchors
        return anchors
    }

    private fun reload(force: Boolean, flags: Int) {
        val reset = (flags and 2) == 0
        val increment = (flags and 4) != 0
        val list = listOf(
            date,
            keyword,
            minuteFrom.toString(),
            minuteTo.toString()
        )
        // With default filters this gives "||-3|14".
        val signature = list.joinToString("|")
        launch(force, { if (reset) matchLiveData.postValue(emptyList()); errorMsg.postValue(it.message ?: "加载失败") }) {
            HotMatchRefreshCoroutine(force, reset && !increment, signature, !reset, reset, this@HotMatchViewModel)()
            hasLoaded = true
        }
    }

    companion object {
        @JvmField
        val sharedCache = ConcurrentHashMap<String, List<MatchItem>>()

        @JvmStatic
        fun withDateHeaders(list: List<MatchItem>): List<MatchItem> {
            if (list.isEmpty()) {
                return list
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault())
            val arrayList = ArrayList<MatchItem>(list.size)
            var lastDate = ""
            for (i in list.indices) {
                val matchItem = list[i]
                // Timestamps are in epoch seconds. Items without one get no header and leave
                // lastDate unchanged.
                val beautifyTime =
                    if (matchItem.matchTimestamp > 0L) simpleDateFormat.format(Date(matchItem.matchTimestamp * 1000L)) else ""
                // Only the first item of each run of consecutive same-day items carries the
                // header.
                if (beautifyTime.isBlank() || beautifyTime == lastDate) {
                    arrayList.add(matchItem.copy(sectionHeader = ""))
                } else {
                    arrayList.add(matchItem.copy(sectionHeader = beautifyTime))
                    lastDate = beautifyTime
                }
            }
            return arrayList
        }

        @JvmStatic
        fun formatScore(yellow: Int, red: Int): String {
            val sb = StringBuilder()
            if (yellow > 0) {
                sb.append("黄" + yellow)
            }
            if (red > 0) {
                // A space is added only when a yellow count precedes it: (2, 1) gives "黄2 红1", and
                // (0, 0) gives "".
                if (sb.length > 0) {
                    sb.append(" ")
                }
                sb.append("红" + red)
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatMatchStatus(status: Int, startTime: Long): String {
            val baseString = when (status) {
                2 -> "上半场"
                3 -> "中场"
                4 -> "下半场"
                5, 6 -> "加时"
                7 -> "点球"
                else -> "比赛中"
            }
            // Half time and penalties show no minute.
            if (status != 3 && status != 7) {
                var minute: Int? = null
                if (startTime > 0L) {
                    val elapsed = ((System.currentTimeMillis() / 1000L - startTime) / 60L).toInt()
                    if (elapsed > 0) {
                        minute = when (status) {
                            2 -> elapsed.coerceIn(1, 45)
                            // Later phases subtract a 15-minute break. At 70 minutes since start
                            // this shows 55', clamped to 46–90; extra time is clamped to 91–120.
                            4 -> (elapsed - 15).coerceIn(46, 90)
                            5, 6 -> (elapsed - 15).coerceIn(91, 120)
                            else -> if (elapsed < 1) 1 else elapsed
                        }
                    }
                }
                if (minute != null) {
                    return baseString + " " + minute + "'"
                }
            }
            return baseString
        }

        @JvmStatic
        fun getMatchPhase(startTime: Long): Int {
            if (startTime > 0) {
                var elapsed =
                    ((System.currentTimeMillis() / 1000 - startTime) / 60).toInt()
                if (elapsed < 0) {
                    elapsed = 0
                }
                // Under 45 minutes is 2, 45–59 is 3, and 60 or more is 4. A missing start time
                // gives 2, the same codes used by formatMatchStatus.
                if (elapsed >= 45) {
                    return if (elapsed < 60) 3 else 4
                }
            }
            return 2
        }

        @JvmStatic
        fun optInt(json: JSONObject, vararg keys: String): Int {
            // The first key with a usable value wins. Doubles are truncated, and trimmed numeric
            // strings are accepted. Returning 0 cannot be told apart from a missing value.
            for (key in keys) {
                if (json.has(key) && !json.isNull(key)) {
                    val opt = json.opt(key)
                    if (opt is Number) {
                        return opt.toInt()
                    }
                    if (opt is String) {
                        val number = opt.trim().toIntOrNull()
                        if (number != null) {
                            return number
                        }
                    }
                }
            }
            return 0
        }

        @JvmStatic
        fun optNonEmptyString(json: JSONObject, vararg keys: String): String {
            for (key in keys) {
                val optString: String = json.optString(key)
                // Missing keys give "". The literal text "null" is also treated as empty.
                if (!optString.isBlank() && optString != "null") {
                    return optString
                }
            }
            return ""
        }

        @JvmStatic
        fun isRecentLive(status: Int, startTime: Long): Boolean {
            if (status != 1 || startTime <= 0) {
                return false
            }
            val elapsed = System.currentTimeMillis() / 1000 - startTime
            // True only for status 1, from 60 seconds to 6 hours (21600 s) after start.
            return elapsed >= 60 && elapsed <= 21600
        }

        @JvmStatic
        fun filterVisibleTabs(list: List<LeagueTab>): ArrayList<LeagueTab> {
            val arrayList = arrayListOf<LeagueTab>()
            for (tab in list) {
                if (!WorldCupVisibilityStore.INSTANCE.shouldHide(tab)) {
                    arrayList.add(tab)
                }
            }
            return arrayList
        }
    }
}
