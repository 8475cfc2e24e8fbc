/*
 * Shows a football team's detail screen: a header plus three ViewPager2 pages (profile, squad,
 * matches) kept in step with a TabLayout. A basketball request is forwarded to another activity,
 * and this one finishes. initView reads the intent extras, shows placeholders and wires tabs and
 * pager to each other through selectTab and styleTabText. initData fills the view model's three
 * observable values (basic info, matches, squad) from TeamRepository caches or starts loads.
 * initObserve turns each value into UI, and the companion's helpers read loosely shaped JSON by
 * trying several key names in order.
 */
package com.dorvetor.qyty.ui.database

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
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.SquadCoachItem
import com.dorvetor.qyty.data.SquadPlayer
import com.dorvetor.qyty.data.SquadPositionHeader
import com.dorvetor.qyty.data.SquadSectionTitle
import com.dorvetor.qyty.data.TeamHonor
import com.dorvetor.qyty.data.TeamMatchesCacheKey
import com.dorvetor.qyty.databinding.ActivityTeamDetailBinding
import com.dorvetor.tybase.R
import com.dorvetor.tybase.base.ShyBaseActivity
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
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import unnamed.TrackingEvents
import unnamed.LoadFootballTeamJob
import unnamed.TeamDetailCallback
import unnamed.TeamRepository
import unnamed.fetchTeamSquadCoroutine
import unnamed.loadTeamMatches

/**
 * 足球球队详情页：profile、squad、matches 三个 Tab。
 */
class TeamDetailActivity : ShyBaseActivity<TeamRepository, ActivityTeamDetailBinding>() {

    /**
     * Stateless JSON helpers. Each one tries a list of alternative keys in the order given and
     * stops at the first usable value.
     */
    companion object {
        const val NO_FLAGS = 0

        /** 返回第一个存在且不为 JsonNull 的字段 */
        fun firstPresent(obj: JsonObject, vararg keys: String): JsonElement? {
            // Both a missing key and an explicit JSON null are skipped. For example,
            // {"a":null,"b":1} with keys a, b returns 1, and null comes back only when no key
            // qualifies.
            for (key in keys) {
                val element = obj[key]
                if (element != null && element !is JsonNull) {
                    return element
                }
            }
            return null
        }

        /** 返回第一个非空白且不为 "0" 的字段文本，否则为空串 */
        fun stringOf(obj: JsonObject, vararg keys: String): String {
            for (key in keys) {
                // contentText yields "" for arrays and objects, so a non-primitive counts as blank
                // and the next key is tried. Rejecting "0" treats a numeric zero as absent:
                // {"count":0,"times":"3"} gives "3".
                val value = obj[key]?.let { contentText(it) } ?: ""
                if (value.isNotBlank() && value != "0") {
                    return value
                }
            }
            return ""
        }

        /** 递归解析荣誉数据，兼容数组、对象与纯文本等多种结构 */
        fun parseHonors(element: JsonElement, fallbackName: String): List<TeamHonor> {
            if (element is JsonArray) {
                // Every array element is parsed with the same fallback name, and the results are
                // flattened into one list.
                return element.flatMap { parseHonors(it, fallbackName) }
            }
            if (element is JsonObject) {
                // The object's own name wins; otherwise it inherits the fallback, which is the
                // parent's name or a JSON key.
                var name = fallbackName
                val ownName = stringOf(element, "name_zh", "name", "title", "competition_name", "honor_name", "trophy_name",
                    "championship_name")
                if (ownName.isNotBlank()) {
                    name = ownName
                }
                var seasons = parseSeasons(firstPresent(element, "seasons", "years", "season_list", "year_list", "records"))
                if (seasons.isEmpty()) {
                    // This runs only when no list-style field yields seasons, and a single season
                    // field then gives a one-element list.
                    seasons = listOf(stringOf(element, "season", "year", "season_name")).filter { it.isNotBlank() }
                }
                var count = stringOf(element, "count", "times", "num", "total")
                if (count.isBlank()) {
                    // With no explicit count, more than one season gives the season count. Seasons
                    // ["2019","2021"] give "2", while a single season leaves the count blank.
                    count = if (seasons.size > 1) seasons.size.toString() else ""
                }
                val logo = stringOf(element, "logo", "honor_logo", "icon", "image", "pic")
                // Children receive this object's name as their fallback, so a bare primitive child
                // such as "2019" becomes an honor under the parent's name.
                val children = firstPresent(element, "list", "items", "children")?.let { parseHonors(it, name) } ?: emptyList()
                // An entry is only emitted when it has a name and either a season, a count or a logo.
                val own = if (name.isNotBlank() && (seasons.isNotEmpty() || count.isNotBlank() || logo.isNotBlank())) {
                    listOf(TeamHonor(name, count, seasons, logo))
                } else {
                    emptyList()
                }
                // With nothing recognisable, each key becomes a name.
                // {"league_cup":["2019","2020"]} gives two honors named "league cup", one per
                // year, because each array element is a primitive.
                if (own.isEmpty() && children.isEmpty() && ownName.isBlank()) {
                    // 没有可识别的字段时，以键名作为荣誉名称继续解析
                    return element.entries.flatMap { (key, value) -> parseHonors(value, key.replace('_', ' ')) }
                }
                return own + children
            }
            if (element is JsonPrimitive) {
                val text = contentText(element)
                // A primitive needs a fallback name. initObserve starts parsing with "", so a bare
                // primitive at the root yields nothing.
                if (fallbackName.isNotBlank() && text.isNotBlank()) {
                    return listOf(TeamHonor(fallbackName, years = listOf(text)))
                }
            }
            return emptyList()
        }

        /** 解析赛季列表，纯文本按中英文分隔符拆分 */
        fun parseSeasons(element: JsonElement?): List<String> {
            if (element is JsonArray) {
                return element.flatMap { parseSeasons(it) }
            }
            if (element is JsonObject) {
                return listOf(stringOf(element, "season", "year", "name", "season_name", "year_name")).filter { it.isNotBlank() }
            }
            if (element is JsonPrimitive) {
                // Plain text is split on ASCII and full-width commas and semicolons and on the
                // enumeration comma. For example, "2019、2020" gives ["2019","2020"].
                return contentText(element).split(",", "，", "、", ";", "；")
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
            }
            return emptyList()
        }

        /**
         * Alias of stringOf.
         */
        fun getFirstString(obj: JsonObject, vararg keys: String) = stringOf(obj, *keys)

        /**
         * Alias of firstPresent.
         */
        fun getFirstElement(obj: JsonObject, vararg keys: String) = firstPresent(obj, *keys)

        fun contentText(element: JsonElement): String {
            // Any non-primitive yields "". JsonNull has null content, so it yields "" as well.
            return (element as? JsonPrimitive)?.contentOrNull?.trim() ?: ""
        }
    }

    /**
     * 0 means no team: initData does nothing when teamId is 0 or below.
     */
    @JvmField var teamId: Int = 0
    private var competitionId: Int = 0

    /**
     * The fragments are created once with the activity, and the adapter hands back these same
     * instances. Their order in the list is the tab index: 0 profile, 1 squad, 2 matches, matching
     * tabTitles.
     */
    val profileFragment = TeamProfileFragment()
    private val squadFragment = TeamSquadFragment()
    val matchesFragment = TeamMatchesFragment()
    @JvmField val fragments = listOf(profileFragment, squadFragment, matchesFragment)

    @JvmField val tabTitles = lazy { listOf("球队", "阵容", "比赛") }
    var coachName: String = ""
    var coachNationality: String = ""
    private var squadPlayers: List<SquadPlayer> = emptyList()
    /** The loaded squad, as the profile callback hands it on. */
    var players: List<SquadPlayer>
        get() = squadPlayers
        set(value) { squadPlayers = value }
    @JvmField var sport: String = "football"
    @JvmField var teamName: String = ""

    override fun initView(binding: ActivityTeamDetailBinding) {
        // The header is pushed below the status bar, which onPostCreate makes transparent.
        binding.headerLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        teamId = intent?.getIntExtra("team_id", 0) ?: 0
        competitionId = intent?.getIntExtra("competition_id", 0) ?: 0
        // A missing or blank extra falls back to football.
        sport = intent?.getStringExtra("sport")?.takeIf { it.isNotBlank() } ?: "football"
        teamName = intent?.getStringExtra("team_name") ?: ""
        val teamLogo = intent?.getStringExtra("team_logo") ?: ""
        // The same team extras are forwarded, this activity finishes, and the return skips all
        // pager and tab setup.
        if (sport == "basketball") {
            TrackingEvents.track(teamId, competitionId, "basketball", teamName, "BasketballTeamDetailActivity.start")
            val basketballIntent = Intent(this, BasketballTeamDetailActivity::class.java)
            basketballIntent.putExtra("team_id", teamId)
            basketballIntent.putExtra("team_name", teamName)
            basketballIntent.putExtra("team_logo", teamLogo)
            basketballIntent.putExtra("sport", "basketball")
            basketballIntent.putExtra("competition_id", competitionId)
            startActivity(basketballIntent)
            finish()
            return
        }
        binding.ivBack.click { finish() }
        binding.tvTeamName.text = teamName.ifBlank { "-" }
        binding.tvTeamEnName.text = ""
        binding.ivTeamLogo.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivTeamLogo.loadImg(teamLogo)
        binding.tvTeamRank.text = "-"
        binding.tvTeamValue.text = "-"
        binding.tvTeamValueUnit.text = ""
        val displayName = teamName.ifBlank { "-" }
        // Placeholders shown until the basic-info observer overwrites them.
        profileFragment.setProfile(displayName, "-", "-", "-", "-", false)
        profileFragment.honors = emptyList()
        profileFragment.renderHonors()
        binding.vpTeam.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // The limit equals the page count, so all three pages stay created. Disabling save keeps
        // ViewPager2 from restoring fragment state over these fixed instances.
        binding.vpTeam.offscreenPageLimit = fragments.size
        binding.vpTeam.isSaveEnabled = false
        binding.vpTeam.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // An offset of 0 means the pager has settled on a page. The tab is synced here if
                // it does not yet match that page.
                if (positionOffset == 0f && binding.tabTeam.selectedTabPosition != position) {
                    selectTab(position)
                }
            }
            override fun onPageSelected(position: Int) { selectTab(position) }
        })
        // Listeners are cleared before rebuilding. Adding tabs before the listener is registered
        // means the first tab's auto-selection fires no callback.
        binding.tabTeam.clearOnTabSelectedListeners()
        binding.tabTeam.removeAllTabs()
        tabTitles.value.forEach { title ->
            val tab = binding.tabTeam.newTab()
            val textView = TextView(this).apply {
                text = title
                textSize = 14f
                gravity = Gravity.CENTER
                setPadding(dpToPx(4), dpToPx(6), dpToPx(4), dpToPx(6))
            }
            tab.customView = textView
            binding.tabTeam.addTab(tab)
        }
        binding.tabTeam.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // No smooth scroll. The pager then calls selectTab, which sees the tab already
                // selected and does not re-select it, so no loop forms.
                binding.vpTeam.setCurrentItem(tab.position, false)
                styleTabText(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) { styleTabText(tab, false) }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Styles every tab and selects page 0, because the first tab's auto-selection happened
        // before the listener existed.
        selectTab(0)
    }

    /** 根据 team_id 初始化页面数据，优先使用缓存 */
    override fun initData() {
        if (teamId <= 0) return
        val basicId = teamId
        // Basic info and squad share the "football:<id>" key format but live in separate caches.
        val basicKey = "football:$basicId"
        val cachedBasic = TeamRepository.basicCache[basicKey]
        if (cachedBasic != null) {
            // A cache hit sets the value directly, so the observer runs without a network load.
            viewModel.teamBasicUi.value = cachedBasic
        } else {
            viewModel.launch(false, { viewModel.teamBasicUi.value = JsonObject(emptyMap()) },
                { LoadFootballTeamJob(basicId, viewModel, basicKey).run(this) })
        }
        val matchesId = teamId
        // The key is built from the same sport, id, null, page 1 and size 50 that are passed to
        // loadTeamMatches.
        val matchesKey = TeamMatchesCacheKey("football", matchesId, null, 1, 50)
        val cachedMatches = TeamRepository.teamMatchesCache[matchesKey]
        if (cachedMatches != null) {
            viewModel.teamMatchesUi.value = cachedMatches
        } else {
            viewModel.launch(false, { viewModel.teamMatchesUi.value = JsonArray(emptyList()) },
                { loadTeamMatches(viewModel, matchesId, matchesKey, null, 1, 50) })
        }
        val squadId = teamId
        val squadKey = "football:$squadId"
        val cachedSquad = TeamRepository.squadCache[squadKey]
        if (cachedSquad != null) {
            viewModel.teamSquadUi.value = cachedSquad
            // The return ends the method on a squad cache hit, so any step added after this block
            // would be skipped in that case.
            return
        }
        viewModel.launch(false, { viewModel.teamSquadUi.value = emptyList<SquadPlayer>() },
            { viewModel.fetchTeamSquadCoroutine(this, squadId, squadKey) })
    }

    /** 监听基础信息、赛程与阵容数据 */
    override fun initObserve() {
        viewModel.teamBasicUi.observe(this) { element ->
            val team = element as? JsonObject ?: return@observe
            val displayTeamName = stringOf(team, "name_zh", "name").ifBlank { teamName.ifBlank { "-" } }
            binding.tvTeamName.text = displayTeamName
            val logo = stringOf(team, "logo")
            if (logo.isNotBlank()) binding.ivTeamLogo.loadImg(logo)
            coachName = stringOf(team, "coach_name")
            coachNationality = stringOf(team, "coach_country")
            profileFragment.setProfile(displayTeamName, "-", "-", "-", "-", false)
            // Honors are parsed from the root with an empty fallback name, so unnamed primitives
            // at the top are dropped.
            profileFragment.honors = firstPresent(team, "honors")?.let { parseHonors(it, "") } ?: emptyList()
            profileFragment.renderHonors()
            // The squad list is rebuilt because the coach row depends on coachName, which was just
            // updated.
            buildSquadList()
            // The whole profile: English name, rank, market value, founded, venue, country, website, honors and coach.
            TeamDetailCallback(this, 0).invoke(element)
        }
        viewModel.teamMatchesUi.observe(this) { element ->
            val rows = when (element) {
                is JsonArray -> element
                is JsonObject -> firstPresent(element, "list", "matches") as? JsonArray
                else -> null
            }.orEmpty()
            matchesFragment.showMatches(rows.mapNotNull { (it as? JsonObject)?.let { match -> parseMatch(match) } })
        }
        viewModel.teamSquadUi.observe(this) { players ->
            squadPlayers = players as List<SquadPlayer>
            // Coach and players can arrive in either order, so both observers rebuild the list.
            buildSquadList()
        }
    }

    fun styleTabText(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView as? TextView ?: return
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.setTextColor(ContextCompat.getColor(this, if (selected) R.color.match_primary else R.color.color_666666))
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated: 6 dp at density 2.75 is 16.5, which becomes 16 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Transparent status bar with light text over the header.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    /** 将比赛 JSON 转为列表项，已结束的淘汰赛附带总比分 */
    fun parseMatch(obj: JsonObject): MatchItem {
        // match_time is in seconds and is multiplied by 1000 for Date. A value of 0 or a missing
        // time leaves the time text blank.
        val matchTime = obj["match_time"]?.jsonPrimitive?.longOrNull ?: 0L
        val timeText = if (matchTime > 0L) {
            SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(1000L * matchTime))
        } else {
            ""
        }
        val homeScores = obj["home_scores"]?.jsonArray
        val awayScores = obj["away_scores"]?.jsonArray
        var score = "-"
        // A score is shown only if some entry is not 0, and a non-integer entry counts as
        // non-zero. Home [0,0] and away [0,0] stay "-". Home [2,1] and away [1,0] show the first
        // elements, "2-1".
        if (homeScores != null && awayScores != null &&
            (homeScores.any { it.jsonPrimitive.intOrNull != 0 } || awayScores.any { it.jsonPrimitive.intOrNull != 0 })
        ) {
            val home = homeScores.firstOrNull()?.jsonPrimitive?.intOrNull
            val away = awayScores.firstOrNull()?.jsonPrimitive?.intOrNull
            if (home != null && away != null) {
                score = "$home-$away"
            }
        }
        val ended = obj["ended"]?.jsonPrimitive?.longOrNull ?: 0L
        // A match counts as finished when ended is positive or status_id is 8.
        val finished = ended > 0L || (obj["status_id"]?.jsonPrimitive?.intOrNull ?: 0) == 8
        val aggScore = obj["agg_score"] as? JsonArray
        // Both aggregate values must be non-negative integers; a missing or non-integer value
        // becomes -1 and blanks the text.
        val aggText = if (aggScore != null && aggScore.size >= 2) {
            val homeAgg = aggScore[0].jsonPrimitive.intOrNull ?: -1
            val awayAgg = aggScore[1].jsonPrimitive.intOrNull ?: -1
            if (homeAgg >= 0 && awayAgg >= 0) "$homeAgg:$awayAgg" else ""
        } else {
            ""
        }
        // For a finished match, score 2-1 with aggregate [3,3] gives "2-1" and "(总 3:3)" on two
        // lines. With no score it gives "总 3:3". Aggregates of unfinished matches are ignored.
        if (finished && aggText.isNotBlank() && score != "-") {
            score = "$score\n(总 $aggText)"
        } else if (finished && aggText.isNotBlank()) {
            score = "总 $aggText"
        }
        // The short competition name is preferred, then the full name.
        val competitionName = obj["competition_short_name"]?.jsonPrimitive?.contentOrNull
            ?: obj["competition_name"]?.jsonPrimitive?.contentOrNull
            ?: ""
        val homeName = obj["home_team_name"]?.jsonPrimitive?.contentOrNull ?: ""
        val awayName = obj["away_team_name"]?.jsonPrimitive?.contentOrNull ?: ""
        val matchId = obj["id"]?.jsonPrimitive?.contentOrNull ?: ""
        val homeLogo = obj["home_team_logo"]?.jsonPrimitive?.contentOrNull ?: ""
        val awayLogo = obj["away_team_logo"]?.jsonPrimitive?.contentOrNull ?: ""
        return MatchItem(
            competitionName, timeText, "", homeName, awayName, score, "",
            matchId = matchId,
            round = "",
            matchTimestamp = matchTime,
            homeLogo = homeLogo,
            awayLogo = awayLogo,
            sport = sport,
        )
    }

    fun buildSquadList() {
        val list = mutableListOf<Any>()
        // The coach row comes first. Players follow, grouped by position code in the order 4, 3,
        // 2, 1 and headed by the mapped labels.
        if (coachName.isNotBlank()) list.add(SquadCoachItem(coachName, coachNationality))
        if (squadPlayers.isNotEmpty()) {
            list.add(SquadSectionTitle("球队阵容"))
            val positionOrder = listOf(4, 3, 2, 1)
            val positionNames = mapOf(1 to "门将", 2 to "后卫", 3 to "中场", 4 to "前锋")
            val remaining = squadPlayers.toMutableList()
            for (pos in positionOrder) {
                val players = remaining.filter { it.position == pos }
                if (players.isNotEmpty()) {
                    list.add(SquadPositionHeader(positionNames[pos].orEmpty()))
                    list.addAll(players)
                    // Players already emitted are removed, so whatever is left has a position code
                    // outside 1 to 4.
                    remaining.removeAll(players)
                }
            }
            if (remaining.isNotEmpty()) {
                list.add(SquadPositionHeader("其他"))
                list.addAll(remaining)
            }
        }
        // With neither a coach nor players, the fragment receives an empty list.
        squadFragment.updateSquad(list)
    }

    private fun selectTab(index: Int) {
        // Every tab is restyled before selecting. select() triggers onTabSelected, which moves the
        // pager to the matching page.
        for (i in 0 until binding.tabTeam.tabCount) styleTabText(binding.tabTeam.getTabAt(i), i == index)
        if (binding.tabTeam.selectedTabPosition != index) binding.tabTeam.getTabAt(index)?.select()
    }
}
