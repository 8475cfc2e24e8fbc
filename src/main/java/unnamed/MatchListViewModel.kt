package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.HotCompetitionFilter
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.tybase.vm.BaseViewModel
import com.drake.net.Get
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MatchQuery(val sport: MatchSport, val scene: MatchScene, val page: Int)

/** Match lists of the event tab: one request per (sport, scene, day); ALL is paged locally. */
class MatchListViewModel : BaseViewModel() {
    @JvmField val matchListState = MutableLiveData<List<MatchItem>>()
    val filterState = MutableLiveData(HotCompetitionFilter.EMPTY)
    val hasMoreState = MutableLiveData<Boolean>()
    var pollingEnabled = false
    var fetching = false
    var loadingMore = false
    val pagedMatches = ArrayList<MatchItem>()
    val liveChannel = "match_list_${System.identityHashCode(this)}"
    var listJob: Job? = null
    @JvmField var query: MatchQuery? = null
    private var version = 0L
    private var shown = 0
    /** The rows last shown; a failed refresh of the same query shows them again. */
    @JvmField var matchItems: List<MatchItem> = emptyList()
    /** At most four single-match loads of the follow scene run at once. */
    val requestLimiter = Semaphore(4)
    private val matchCache = HashMap<String, Pair<Long, List<MatchItem>>>()

    fun setFilter(sport: MatchSport, scene: MatchScene, day: Int) {
        val q = MatchQuery(sport, scene, day).also { query = it }
        val v = ++version
        listJob?.cancel()
        listJob = launch(false, { MatchRefreshErrorHandler(2, v, q, this)(it) }) {
            if (scene == MatchScene.LIVE && day == 0) applyResult(loadLiveMatches(sport), q, v) else loadMatchList(scene, sport, q, v, day)
        }
    }

    fun isCurrentRequest(request: MatchQuery, requestId: Long) = request === query && requestId == version

    /** Under way, or kicking off within the next 30 minutes. */
    fun isStartingSoon(item: MatchItem, sport: MatchSport): Boolean {
        val s = item.status
        val ended = listOf("完", "取消", "腰斩", "推迟", "延期", "中断").any { it in s } || s == "90+"
        return !ended && item.matchTimestamp <= System.currentTimeMillis() / 1000 + 30 * 60
    }

    /** LIVE: the live matches of yesterday and today, merged by id (a match may run past midnight). */
    suspend fun loadLiveMatches(sport: MatchSport): List<MatchItem> {
        val merged = LinkedHashMap<String, MatchItem>()
        coroutineScope { MatchMergeContinuation(sport, this@MatchListViewModel, merged) }
        return merged.values.sortedBy { it.matchTimestamp }
    }

    /** FOLLOW: each followed match loaded on its own (through the limiter), in follow order. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadFollowedMatches(sport: MatchSport): List<MatchItem> {
        val ids = MatchFollowStore.getFollowedIds(sport).toList()
        return coroutineScope { fetchCandidates(ids, this@MatchListViewModel, sport.name.lowercase()) } as List<MatchItem>
    }

    fun refreshFilteredList() = query?.let { setFilter(it.sport, it.scene, it.page) }

    /** Reloads the whole ALL scene, keeping the current sport and day. */
    fun refreshAllScene() = query?.let { setFilter(it.sport, MatchScene.ALL, it.page) }

    /** Loads the hot competitions once, for the hot filter. */
    fun startLoad() {
        if (!fetching) launch(false, {}) { HotFilterRefresh(this@MatchListViewModel) }
    }

    fun stopPolling() {
        pollingEnabled = false
        MatchSocketManager.removeListener(liveChannel)
    }

    fun loadMore() {
        val q = query ?: return
        if (loadingMore) return
        loadingMore = true
        launch(false) { applyResultJob(minOf(pagedMatches.size, shown + PAGE_SIZE), q, version) }
    }

    private suspend fun fetch(sport: String, scene: MatchScene, day: Int, ids: String = ""): String = coroutineScope {
        Get<String>("${HostManager.currentHost}/sport/v5/$sport/match/list") {
            param("scene", scene.name.lowercase())
            if (scene != MatchScene.FOLLOW) param("day", day)
            else param("ids", ids)
            param("limit", 200)
        }.await()
    }

    /** The football match/live answer (with its incidents) as text. */
    suspend fun requestLiveData(matchId: String): String? = coroutineScope {
        Get<String>("${HostManager.currentHost}/sport/v5/football/match/live") { param("id", matchId) }.await()
    }

    suspend fun loadFootballMatches(scene: MatchScene, day: Int): List<MatchItem> =
        if (scene == MatchScene.FOLLOW) loadFollowedMatches(MatchSport.FOOTBALL) else MatchJsonParser(fetch("football", scene, day), this).parse()

    suspend fun loadBasketballMatches(scene: MatchScene, day: Int): List<MatchItem> =
        if (scene == MatchScene.FOLLOW) loadFollowedMatches(MatchSport.BASKETBALL) else parseBasketballMatches(fetch("basketball", scene, day))

    /** ALL: loads the day once, then hands out the first page; loadMore widens it. */
    suspend fun buildPage(sport: MatchSport, reset: Boolean, query: MatchQuery, version: Long): List<MatchItem> {
        if (reset) {
            val rows = if (sport == MatchSport.BASKETBALL) loadBasketballMatches(MatchScene.ALL, query.page)
            else loadFootballMatches(MatchScene.ALL, query.page)
            if (version != this.version) return emptyList()
            pagedMatches.clear()
            pagedMatches.addAll(rows)
        }
        return pagedMatches.take(PAGE_SIZE)
    }

    /** The list answer already carries each match's live anchors (parsed with the match). */
    fun attachLiveAnchors(items: List<MatchItem>, sport: MatchSport): List<MatchItem> = items

    fun applyResult(items: List<MatchItem>, query: MatchQuery, version: Long) {
        if (version != this.version) return
        shown = items.size
        matchItems = items
        matchListState.postValue(items)
        hasMoreState.postValue(query.scene == MatchScene.ALL && items.size < pagedMatches.size)
    }

    companion object {
        const val PAGE_SIZE = 30

        @JvmStatic
        fun isStartingSoon(viewModel: MatchListViewModel, item: MatchItem, sport: MatchSport) = viewModel.isStartingSoon(item, sport)

        /** One followed match as the list carries it, kept for 20 s. */
        suspend fun getMatchesCached(viewModel: MatchListViewModel, matchId: String, sportParam: String): List<MatchItem> {
            val key = "$sportParam:$matchId"
            viewModel.matchCache[key]?.takeIf { System.currentTimeMillis() - it.first < 20_000 }?.let { return it.second }
            val raw = viewModel.fetch(sportParam, MatchScene.FOLLOW, 0, matchId)
            val rows = if (sportParam == "basketball") viewModel.parseBasketballMatches(raw) else MatchJsonParser(raw, viewModel).parse()
            viewModel.matchCache[key] = System.currentTimeMillis() to rows
            return rows
        }
        private val PLACEHOLDER_TEAMS = setOf("待定", "TBD", "-")

        fun optFirstString(obj: JSONObject, vararg keys: String): String =
            keys.map { obj.optString(it).trim() }.firstOrNull { it.isNotEmpty() && it != "null" }.orEmpty()

        fun optFirstInt(obj: JSONObject, vararg keys: String): Int =
            keys.firstNotNullOfOrNull { obj.opt(it)?.toString()?.trim()?.toDoubleOrNull()?.toInt() } ?: 0

        fun parseFirstInt(scores: List<Int>): Int = scores.firstOrNull() ?: 0

        fun looksPlaceholder(name: String): Boolean = name.isBlank() || name.trim() in PLACEHOLDER_TEAMS

        fun parseExpiredReason(obj: JSONObject): String = optFirstString(obj, "expired_reason", "expire_reason")

        /** match_time is in seconds. */
        fun formatTime(seconds: Long): String =
            if (seconds > 0) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000)) else "--:--"

        fun formatScore(yellow: Int, red: Int): String =
            listOfNotNull("黄$yellow".takeIf { yellow > 0 }, "红$red".takeIf { red > 0 }).joinToString(" ")

        fun statusText(statusId: Int, isFinished: Boolean, isLive: Boolean, matchTimeMs: Long, rawText: String, isOvertime: Boolean): String = when {
            isOvertime && isFinished -> "90+"
            isFinished -> "完场"
            rawText.isNotBlank() && rawText !in setOf("进行中", "加时", "上半场", "下半场") -> rawText
            isLive -> when (statusId) { 2 -> "上半场"; 3 -> "中场"; 4 -> "下半场"; 5, 6 -> "加时"; 7 -> "点球"; else -> "比赛中" } + runningMinuteText(statusId, matchTimeMs)
            else -> mapOf(9 to "推迟", 10 to "中断", 11 to "腰斩", 12 to "取消", 13 to "待定")[statusId] ?: "未开赛"
        }

        /** Live anchors of a list entry: avatars, names, count and the first live id. */
        fun parseAnchors(obj: JSONObject): MatchAnchors {
            val arr = obj.optJSONArray("anchors")
            val live = (0 until (arr?.length() ?: 0)).mapNotNull { arr!!.optJSONObject(it) }.filter { it.optInt("islive", 1) == 1 }
            return MatchAnchors(live.map { optFirstString(it, "anchor_avatar", "avatar") }, live.map { optFirstString(it, "anchor_name", "name") },
                live.size, live.firstOrNull()?.optInt("live_id") ?: 0)
        }
    }
}

/** One followed match's load, under the view model's limiter. */
suspend fun loadMatch(matchId: String, viewModel: MatchListViewModel, sportParam: String) = MatchLoadCoroutine(matchId, viewModel, sportParam).run()

/** The rows of each load, in candidate order. */
fun mergeResults(results: List<wc1<String, List<*>>>): List<MatchItem> = results.flatMap { it.second.filterIsInstance<MatchItem>() }

typealias wc1<A, B> = Pair<A, B>

class MatchAnchors(val avatars: List<String>, val names: List<String>, val count: Int, val liveId: Int)
