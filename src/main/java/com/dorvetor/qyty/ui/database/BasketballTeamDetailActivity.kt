/*
 * Shows a basketball team's detail screen. It reads the team id, competition id, name and logo
 * from the launching intent, fills the header, and builds a ViewPager2 of two or three tabs:
 * overview (only when the competition id is 1), squad and matches. initData posts cached team,
 * squad and overview data to the view model's live data or launches loads for them. The
 * initObserve observers store each value in a field of the activity before pushing it into the
 * fragments, so setupViewPager can seed replacement fragments with data that arrived earlier.
 * Matches load lazily, once, when the matches tab is first shown, and the companion turns loosely
 * shaped honor JSON into TeamHonor lists.
 */
package com.dorvetor.qyty.ui.database

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.qyty.data.BasketballScoreUtils
import com.dorvetor.qyty.data.BasketballTeamOverviewData
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.TeamHonor
import com.dorvetor.qyty.data.TeamMatchesCacheKey
import com.dorvetor.qyty.databinding.ActivityBasketballTeamDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import unnamed.SportsDataViewModel
import unnamed.BasketballOverviewFetcher
import unnamed.BasketballTeamDetailCallback
import unnamed.SquadListFetch
import unnamed.TabType
import unnamed.TeamDataLoader
import unnamed.TeamMatchesFetcher

/**
 * 篮球球队详情
 */
class BasketballTeamDetailActivity : ShyBaseActivity<SportsDataViewModel, ActivityBasketballTeamDetailBinding>() {

    /**
     * Kept so setupViewPager can unregister the previous callback before registering a new one;
     * otherwise a rerun would run onPageSelected twice per swipe.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Stays 0 until initView reads "team_id", and every load path here returns early while it is 0
     * or negative.
     */
    @JvmField var teamId = 0
    var competitionId = 0
    /**
     * Last value accepted by loadOverviewForSeason; it starts at 0, so the first positive call
     * always proceeds and a repeat of the same value is skipped.
     */
    private var seasonId = 0
    @JvmField var teamName = ""
    /**
     * Set once in initView and decides whether Overview is the first entry of tabs.
     */
    var hasOverviewTab = false

    /** 当前展示的球队概览数据 */
    var overviewData: BasketballTeamOverviewData? = BasketballTeamOverviewData()

    /** 队史荣誉 */
    var honors: List<TeamHonor> = emptyList()

    /** 球队简介文本 */
    var introText: String = ""

    /** 阵容列表 */
    var squadPlayers: List<Any> = emptyList()

    /** 近期赛程列表 */
    var matchList: List<MatchItem> = emptyList()

    /** 是否已加载赛程数据 */
    private var matchesLoaded = false

    /**
     * Construction-time instances; setupViewPager replaces each with a fragment of the same type
     * found in the fragment manager, if there is one.
     */
    var overviewFragment = BasketballTeamOverviewFragment()
    var squadFragment = TeamSquadFragment()
    var matchesFragment = TeamMatchesFragment()
    /**
     * fragments and tabs are parallel: index i of both is the same page, and positions from
     * ViewPager2 and TabLayout index into both.
     */
    @JvmField var fragments: List<ShyBaseFragment<*, *>> = emptyList()
    @JvmField var tabs: List<TabType> = emptyList()

    /**
     * Example: teamId 12 checks both caches under "basketball:12"; with competitionId 1 it also
     * requests the overview, passing 1 as the season.
     */
    override fun initData() {
        if (teamId <= 0) return
        val vm = viewModel
        val id = teamId
        // 球队数据：命中缓存直接使用，否则请求
        val teamKey = "basketball:$id"
        // A cache hit is posted at once and no request is made.
        val cachedTeamData = SportsDataViewModel.basicCache[teamKey]
        if (cachedTeamData != null) {
            vm.teamBasicUi.postValue(cachedTeamData)
        } else {
            // The fallback lambda posts JsonNull, which the teamBasicUi observer drops because it
            // is not a JsonObject.
            vm.launch(false, { vm.teamBasicUi.postValue(JsonNull) }) { TeamDataLoader(id, teamKey, vm) }
        }
        // 阵容数据：命中缓存直接使用，否则请求
        val squadKey = "basketball:$id"
        val cachedSquad = SportsDataViewModel.squadCache[squadKey]
        if (cachedSquad != null) {
            vm.teamSquadUi.postValue(cachedSquad)
        } else {
            // The fallback posts an empty list, which the squad observer forwards, leaving the
            // squad tab empty.
            vm.launch(false, { vm.teamSquadUi.postValue(emptyList<Any>()) }) { SquadListFetch(id, vm, squadKey) }
        }
        // competition_id 为 1 时才加载概览数据
        if (competitionId == 1) {
            // The competition id is passed as the season argument of loadOverviewForSeason.
            loadOverviewForSeason(competitionId)
        }
    }

    override fun initObserve() {
        // 球队数据：拆分出简介与荣誉
        viewModel.teamBasicUi.observe(this) { json ->
            val root = json as? JsonObject ?: return@observe
            // firstNonEmptyString also treats "0" as empty, so an intro of "0" shows the
            // empty-intro text.
            introText = (root["team_data"] as? JsonObject)?.let { firstNonEmptyString(it, "intro") }.orEmpty()
            overviewFragment.setIntroText(introText.ifBlank { getString(R.string.database_team_intro_empty) })
            // With an empty label, bare primitives produce nothing, and keys of an untitled map
            // become the labels.
            honors = root["team_honor_data"]?.let { parseHonors(it, "") }.orEmpty()
            overviewFragment.honors = honors
            overviewFragment.renderHonors()
            // The header (names, venue and capacity) and, for NBA teams, honors, intro and overview.
            BasketballTeamDetailCallback(this, 0).invoke(json)
        }
        // A non-object value, a missing "matches" array or the JsonNull fallback all give an empty
        // list; array elements that are not objects are skipped.
        viewModel.teamMatchesUi.observe(this) { json ->
            val matches = ((json as? JsonObject)?.get("matches") as? JsonArray)
                ?.mapNotNull { (it as? JsonObject)?.let { match -> parseMatchItem(match) } }
                .orEmpty()
            matchList = matches
            matchesFragment.showMatches(matchList)
        }
        viewModel.overviewState.observe(this) { data ->
            overviewData = data as BasketballTeamOverviewData
            overviewFragment.overviewData = overviewData
            overviewFragment.renderSummary()
        }
        viewModel.teamSquadUi.observe(this) { list ->
            squadPlayers = list as List<Any>
            squadFragment.updateSquad(squadPlayers)
            // Grouped under the squad title by position.
            BasketballTeamDetailCallback(this, 3).invoke(list)
        }
    }

    override fun initView(binding: ActivityBasketballTeamDetailBinding) {
        // Top padding equals the status bar height, so the header sits below the transparent
        // status bar set up in onPostCreate.
        binding.headerLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // Missing extras fall back to 0 and to empty strings.
        teamId = intent?.getIntExtra("team_id", 0) ?: 0
        competitionId = intent?.getIntExtra("competition_id", 0) ?: 0
        hasOverviewTab = (competitionId == 1)
        teamName = intent?.getStringExtra("team_name").orEmpty()
        val teamLogo = intent?.getStringExtra("team_logo").orEmpty()

        binding.ivBack.click { finish() }
        // Shows "-" until a non-blank name is available.
        binding.tvTeamName.text = teamName.ifBlank { "-" }
        binding.tvTeamEnName.text = ""

        binding.ivTeamLogo.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivTeamLogo.loadImg(teamLogo)

        overviewFragment.teamId = teamId
        // 概览初始占位，异步数据到达后再 renderSummary 刷新
        overviewFragment.renderSummary()
        introText = getString(R.string.database_team_intro_empty)
        overviewFragment.setIntroText(introText)
        overviewFragment.overviewData = overviewData
        overviewFragment.renderSummary()
        setupViewPager()
    }

    /**
     * Returns without effect when the tab has no TextView as its custom view. Size 16 is applied
     * to both states, replacing the 14 set when the tab is built.
     */
    fun styleTabText(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView as? TextView ?: return
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.textSize = 16f
        textView.setTextColor(
            ContextCompat.getColor(
                this, if (selected) android.R.color.white else com.dorvetor.tybase.R.color.live_white_alpha90
            )
        )
    }

    /**
     * Can run again: it unregisters the old page callback and clears the tab listeners and tabs
     * before rebuilding them.
     */
    fun setupViewPager() {
        // Restored or fresh fragments replace those made at construction, so they are seeded here
        // with whatever data has already arrived.
        overviewFragment = (supportFragmentManager.fragments.filterIsInstance<BasketballTeamOverviewFragment>().firstOrNull() ?: BasketballTeamOverviewFragment()).apply {
            teamId = this@BasketballTeamDetailActivity.teamId
            // 占位：在异步数据就绪前先展示降级文案，避免空白
            renderSummary()
            setIntroText(this@BasketballTeamDetailActivity.introText.ifBlank { getString(R.string.database_team_intro_empty) })
            this.overviewData = this@BasketballTeamDetailActivity.overviewData
            renderSummary()
            this.honors = this@BasketballTeamDetailActivity.honors
            renderHonors()
        }
        // A restored fragment is reused and given the squad that has already arrived.
        squadFragment = supportFragmentManager.fragments.filterIsInstance<TeamSquadFragment>().firstOrNull() ?: TeamSquadFragment()
        squadFragment.updateSquad(squadPlayers)
        matchesFragment = supportFragmentManager.fragments.filterIsInstance<TeamMatchesFragment>().firstOrNull() ?: TeamMatchesFragment()
        matchesFragment.showMatches(matchList)
        // Example: competitionId 1 puts Matches at position 2; any other id puts it at position 1.
        tabs = if (hasOverviewTab) {
            listOf(TabType.Overview, TabType.Squad, TabType.Matches)
        } else {
            listOf(TabType.Squad, TabType.Matches)
        }
        fragments = tabs.map {
            when (it) {
                TabType.Overview -> overviewFragment
                TabType.Squad -> squadFragment
                TabType.Matches -> matchesFragment
            }
        }

        pageChangeCallback?.let { binding.vpTeam.unregisterOnPageChangeCallback(it) }
        // createFragment hands out the held instances rather than new ones, so data pushed into
        // these objects reaches the pages shown.
        binding.vpTeam.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Keeps every page (two or three) alive, so swiping never recreates one; the minimum of 1
        // covers an empty list.
        binding.vpTeam.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 切换到近期赛程标签时按需加载一次数据
                loadMatchesIfNeeded(position)
                // Keeps the TabLayout in step when the page changes by swiping.
                selectTab(position)
            }
        }
        binding.vpTeam.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // Clearing listeners and tabs first stops a rerun from stacking duplicate tabs and
        // handlers.
        binding.tabTeam.clearOnTabSelectedListeners()
        binding.tabTeam.removeAllTabs()
        tabs.forEach { tabType ->
            val tab = binding.tabTeam.newTab()
            val title = when (tabType) {
                TabType.Overview -> getString(R.string.database_team_tab_overview)
                TabType.Squad -> getString(R.string.database_team_tab_squad)
                TabType.Matches -> getString(R.string.database_team_tab_matches)
            }
            tab.setCustomView(TextView(this).apply {
                text = title
                textSize = 14f
                gravity = Gravity.CENTER
                // Padding is 4 dp horizontally and 6 dp vertically, converted with dpToPx.
                setPadding(4.dpToPx(), 6.dpToPx(), 4.dpToPx(), 6.dpToPx())
            })
            binding.tabTeam.addTab(tab)
        }
        binding.tabTeam.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                styleTabText(tab, true)
                // Tab taps also trigger the lazy match load, and a null tab maps to position 0.
                // Setting currentItem fires onPageSelected, whose selectTab call ends the cycle
                // because the tab is already selected.
                loadMatchesIfNeeded(tab?.position ?: 0)
                binding.vpTeam.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTabText(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        // Jumps without animation and styles the first tab as selected; position 0 is never
        // Matches, so no match load starts here.
        binding.vpTeam.setCurrentItem(0, false)
        selectTab(0)
    }

    /**
     * Truncates: 6 dp at density 2.75 is 16.5 and becomes 16 px.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Transparent status bar with light icons over the header.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Loads only for the Matches tab, only once and only for a positive teamId. A competition id
     * of 0 or less becomes null in both the cache key and the request.
     */
    fun loadMatchesIfNeeded(position: Int) {
        val tabType = tabs.getOrNull(position) ?: return
        if (tabType != TabType.Matches || matchesLoaded || teamId <= 0) return
        matchesLoaded = true
        val vm = viewModel
        val id = teamId
        val competition = if (competitionId <= 0) null else competitionId
        // 命中缓存直接使用，否则请求第 1 页、每页 50 条
        val key = TeamMatchesCacheKey("basketball", id, competition, 1, 50)
        val cached = SportsDataViewModel.teamMatchesCache[key]
        if (cached != null) {
            vm.teamMatchesUi.postValue(cached)
            return
        }
        // fetch is called with the TeamMatchesFetcher as receiver; the fallback posts JsonNull,
        // which the observer turns into an empty list.
        vm.launch(false, { vm.teamMatchesUi.postValue(JsonNull) }) { with(TeamMatchesFetcher(id, key, vm, competition, 1, 50)) { fetch() } }
    }

    /**
     * Missing text fields become empty strings; status and extra are always empty.
     */
    fun parseMatchItem(json: JsonObject): MatchItem {
        // match_time 为秒级时间戳
        val matchTime = json["match_time"]?.jsonPrimitive?.longOrNull ?: 0L
        val formattedTime = if (matchTime > 0) {
            // Seconds are multiplied by 1000 for Date's milliseconds and formatted in the device's
            // default locale and time zone; a missing or zero time gives an empty string.
            SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(matchTime * 1000))
        } else ""

        val homeScores = json["home_scores"] as? JsonArray
        val awayScores = json["away_scores"] as? JsonArray
        // 展示总比分；比分未开始（全 0）统一用 "-" 展示
        val score = if (homeScores != null && awayScores != null) {
            // A non-numeric entry gives intOrNull null, and null != 0, so it counts as a score.
            val hasScore = homeScores.any { it.jsonPrimitive.intOrNull != 0 } ||
                awayScores.any { it.jsonPrimitive.intOrNull != 0 }
            if (hasScore) {
                // Four periods are assumed when period_count is missing or not an integer.
                val periodCount = json["period_count"]?.jsonPrimitive?.intOrNull ?: 4
                val home = BasketballScoreUtils.parse(homeScores, periodCount)
                val away = BasketballScoreUtils.parse(awayScores, periodCount)
                // The final choice rests on BasketballScoreUtils' own hasScore; for example,
                // totals 98 and 95 give "98-95".
                if (home.hasScore || away.hasScore) {
                    "${home.total}-${away.total}"
                } else {
                    "-"
                }
            } else {
                "-"
            }
        } else {
            "-"
        }

        return MatchItem(
            league = json["competition_short_name"]?.jsonPrimitive?.contentOrNull
                ?: json["competition_name"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            time = formattedTime,
            status = "",
            homeTeam = json["home_team_name"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            awayTeam = json["away_team_name"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            score = score,
            extra = "",
            matchId = json["id"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            competitionId = json["competition_id"]?.jsonPrimitive?.intOrNull ?: competitionId,
            matchTimestamp = matchTime,
            homeLogo = json["home_team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            awayLogo = json["away_team_logo"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            sport = "basketball"
        )
    }

    /** Loads the overview tab's data (seasons, standings and stats) of the team's competition. */
    fun loadTab1Overview(competitionId: Int) = loadOverviewForSeason(competitionId)

    /**
     * 按赛季加载概览数据，同一赛季不重复加载；命中缓存直接复用，否则请求。
     */
    private fun loadOverviewForSeason(season: Int) {
        // Example: a first call with 1 sets seasonId to 1, and a second call with 1 returns here.
        // The season is recorded even when teamId is not valid.
        if (season <= 0 || seasonId == season) return
        seasonId = season
        val vm = viewModel
        val id = teamId
        val overviewState = vm.overviewState
        // season is already positive here, so a teamId of 0 or less is the only case that posts
        // empty overview data.
        if (id > 0 && season > 0) {
            // Example: team 12, season 1 gives "12:1".
            val key = "$id:$season"
            val cached = SportsDataViewModel.overviewCache[key]
            if (cached != null) {
                overviewState.postValue(cached)
                return
            }
            // fetch receives the receiver of the launch block.
            vm.launch(false, { vm.overviewState.postValue(BasketballTeamOverviewData()) }) { BasketballOverviewFetcher(season, vm, key).fetch(this) }
            return
        }
        overviewState.postValue(BasketballTeamOverviewData())
    }

    /**
     * Restyles every tab and calls select only when the position differs, so a select that loops
     * back through onPageSelected stops on its second pass.
     */
    private fun selectTab(position: Int) {
        val tabCount = binding.tabTeam.tabCount
        for (index in 0 until tabCount) {
            styleTabText(binding.tabTeam.getTabAt(index), index == position)
        }
        if (binding.tabTeam.selectedTabPosition != position) {
            binding.tabTeam.getTabAt(position)?.select()
        }
    }

    companion object {
        /**
         * The extra keys match the ones initView reads.
         */
        fun start(context: Context, teamName: String, teamId: Int, competitionId: Int, teamLogo: String) {
            context.startActivity(
                Intent(context, BasketballTeamDetailActivity::class.java)
                    .putExtra("team_id", teamId)
                    .putExtra("team_name", teamName)
                    .putExtra("team_logo", teamLogo)
                    .putExtra("sport", "basketball")
                    .putExtra("competition_id", competitionId)
            )
        }

        /**
         * 把后端返回的荣誉数据（形态未知）统一解析为 List<TeamHonor>。
         *
         * 目标：不依赖具体字段命名，尽量兼容以下可能出现的形态：
         * - 直接数组：[Champions, FA Cup]
         * - 分组对象：{"Champions":["2023/24"],"FA Cup":["2023/24"]}
         * - 列表对象：{"list":[{"title":"Champions","seasons":["2023/24"]}]}
         *
         * @param label 当节点无法提供 title 时使用的兜底标签（例如来自其父 key）
         */
        fun parseHonors(element: JsonElement, label: String): List<TeamHonor> {
            // Example: {"Champions":["2023/24","2022/23"]} has no title key, so each key is walked
            // with "Champions" as the label. The array passes that label to each string, producing
            // two honors with one year each.
            return when (element) {
                is JsonArray -> element.flatMap { parseHonors(it, label) }
                is JsonObject -> {
                    val title = firstNonEmptyString(
                        element,
                        "name_zh",
                        "name",
                        "title",
                        "competition_name",
                        "honor_name",
                        "trophy_name",
                        "championship_name"
                    )
                    // A node without its own title takes the label from its parent key or parent
                    // title.
                    val resolvedTitle = if (title.isNotBlank()) title else label

                    // Seasons come from the first list-like key present; if that gives none, a
                    // single season or year field is used.
                    val seasons = parseSeasons(
                        findFirstElement(
                            element,
                            "seasons",
                            "years",
                            "season_list",
                            "year_list",
                            "records"
                        )
                    )
                        .ifEmpty {
                            // 节点上直接给出 season/year 的情况
                            val single = firstNonEmptyString(element, "season", "year", "season_name")
                            listOf(single).filter { it.isNotBlank() }
                        }

                    // Without an explicit count, the count is the number of seasons when there are
                    // more than one: three seasons give "3", one season gives "".
                    val count = firstNonEmptyString(
                        element,
                        "count",
                        "times",
                        "num",
                        "total"
                    ).ifBlank { if (seasons.size > 1) seasons.size.toString() else "" }

                    val logo = firstNonEmptyString(
                        element,
                        "logo",
                        "honor_logo",
                        "icon",
                        "image",
                        "pic"
                    )

                    // Nested items take this node's resolved title as their fallback label.
                    val nested = findFirstElement(element, "list", "items", "children")
                    val nestedHonors = nested?.let { parseHonors(it, resolvedTitle) } ?: emptyList()

                    // 当前节点自己就是一条荣誉（有 title 且有 seasons、count 或 logo）
                    val selfHonors = if (resolvedTitle.isNotBlank() && (seasons.isNotEmpty() || count.isNotBlank() || logo.isNotBlank())) {
                        listOf(TeamHonor(title = resolvedTitle, count = count, years = seasons, logo = logo))
                    } else {
                        emptyList()
                    }

                    // 避免重复：若当前节点已被视作荣誉，就不再对它的 keys 做二次遍历；否则把它当作 map 继续遍历 keys
                    if (selfHonors.isNotEmpty() || nestedHonors.isNotEmpty() || title.isNotBlank()) {
                        selfHonors + nestedHonors
                    } else {
                        // Underscores in keys become spaces in labels, so "fa_cup" becomes "fa
                        // cup".
                        element.flatMap { (k, v) ->
                            parseHonors(v, label = k.replace('_', ' '))
                        }
                    }
                }
                is JsonPrimitive -> {
                    // primitive 一般是 season 或 title，不够构成荣誉条目；作为兜底：如果父级有 label，就当作 title
                    val content = primitiveToString(element)
                    // A bare value becomes an honor only when there is a label; the value is used
                    // as its single year.
                    if (label.isBlank() || content.isBlank()) emptyList()
                    else listOf(TeamHonor(title = label, years = listOf(content)))
                }
                else -> emptyList()
            }
        }

        /**
         * Null or absent input gives an empty list.
         */
        private fun parseSeasons(element: JsonElement?): List<String> {
            return when (element) {
                is JsonArray -> element.flatMap { parseSeasons(it) }
                is JsonObject -> {
                    // An object yields at most one season.
                    val v = firstNonEmptyString(element, "season", "year", "name", "season_name", "year_name")
                    listOf(v).filter { it.isNotBlank() }
                }
                is JsonPrimitive -> {
                    // 可能是 "2023/24,2022/23" 或 "2023"
                    val s = primitiveToString(element)
                    // Example: "2023/24, 2022/23" gives ["2023/24", "2022/23"]; full-width
                    // separators split the same way.
                    s.split(",", "，", "、", ";", "；")
                        .map { it.trim() }
                        .filter { it.isNotBlank() }
                }
                else -> emptyList()
            }
        }

        /**
         * JSON null counts as absent, and the key order sets the priority.
         */
        fun findFirstElement(obj: JsonObject, vararg keys: String): JsonElement? {
            for (k in keys) {
                val v = obj[k]
                if (v != null && v !is JsonNull) return v
            }
            return null
        }

        /**
         * Only primitives count; blank values and "0" are skipped, so a count of "0" falls through
         * to "times".
         */
        fun firstNonEmptyString(obj: JsonObject, vararg keys: String): String {
            for (k in keys) {
                val v = obj[k]?.let { primitiveToString(it) }.orEmpty()
                if (v.isNotBlank() && v != "0") return v
            }
            return ""
        }

        /**
         * Objects, arrays and JSON null all give an empty string.
         */
        private fun primitiveToString(element: JsonElement): String {
            return (element as? JsonPrimitive)?.contentOrNull?.trim().orEmpty()
        }
    }
}
