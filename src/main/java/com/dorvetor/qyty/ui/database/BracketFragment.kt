/*
 * Builds a football knockout bracket screen from two view-model feeds, a cup stages object and a
 * league match list, plus per-match detail JSON used to fill in late scores. Each feed's observer
 * stores its latest value and calls loadBracket, which parses matches, requests missing details,
 * merges or derives stages, splits them into main and playoff stages and rebuilds the round tabs.
 * renderBracket then picks the stages for the selected tab and hands them to either the world-cup
 * column view or the generic bracket view. The isWorldCup check, driven by competitionId and
 * parsed names, switches tab styling, match filtering and layout, while the companion object holds
 * the stateless JSON and keyword helpers.
 */
package com.dorvetor.qyty.ui.database

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dorvetor.qyty.data.BracketGame
import com.dorvetor.qyty.data.BracketStage
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.resolvedWinnerId
import com.dorvetor.qyty.data.resolvedWinnerLogo
import com.dorvetor.qyty.data.resolvedWinnerName
import com.dorvetor.qyty.databinding.FragmentBracketBinding
import com.dorvetor.qyty.ui.database.view.WorldCupBracketView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.gone
import unnamed.LineupStats
import unnamed.RawBracketMatch
import unnamed.ResUtils
import unnamed.SportsDataViewModel
import unnamed.fetchLiveMatches
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BracketFragment : ShyBaseFragment<SportsDataViewModel, FragmentBracketBinding>() {

    /**
     * Both ids come from the fragment arguments in initView and are passed to every view-model
     * load; 0 is used when an argument is absent.
     */
    var competitionId = 0
    var seasonId = 0

    /**
     * Result of the latest loadBracket merge; isWorldCup scans its names, so it also affects
     * styling and match filtering on the next parse.
     */
    var stages: List<BracketStage> = emptyList()
    /**
     * mainStages and playoffStages split stages by matchesPlayoffKeyword, so each stage lands in
     * exactly one of the two lists.
     */
    var mainStages: List<BracketStage> = emptyList()
    var playoffStages: List<BracketStage> = emptyList()
    /**
     * Position of the selected round tab: 0 is the knockout view, 1 is the round-of-16 tab when
     * findRoundOf16Stage finds a stage, and later positions map to playoffStages in order.
     */
    var selectedTabIndex = 0

    // 最近一次收到的杯赛数据、赛程数据与比赛详情
    var stagesJson: JsonElement? = null
    var matchesJson: JsonElement? = null
    /**
     * Keyed by match id; parseMatches reads it to backfill scores, and loadBracket skips ids
     * already present here.
     */
    var lineupDetails: Map<String, JsonElement> = emptyMap()
    /**
     * Ids already sent for a detail lookup; entries are only added, so each id is requested at
     * most once per fragment instance even though loadBracket runs on every feed update.
     */
    val requestedMatchIds = mutableSetOf<String>()

    /**
     * Only world-cup mode uses custom TextView tabs, so other modes return early and rely on the
     * TabLayout text colours set in initView. Each tab's text view gets selected state, colour and
     * bold typeface by comparing its position with selectedTabIndex rather than the TabLayout's
     * own selection.
     */
    fun updateTabStyles() {
        if (!isWorldCup()) return
        for (i in 0 until binding.tabRound.tabCount) {
            val tab = binding.tabRound.getTabAt(i) ?: continue
            tab.customView?.let { customView ->
                val tv = customView as? TextView ?: return@let
                val isActive = i == selectedTabIndex
                tv.isSelected = isActive
                tv.setTextColor(ResUtils.getColor(if (isActive) R.color.color_FFFF4C5F else R.color.database_text_secondary))
                tv.typeface = if (isActive) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /**
     * 世界杯：在主赛程中取对决数不少于 16 且最接近 16 的轮次（1/16 决赛）。
     */
    fun findRoundOf16Stage(): BracketStage? {
        if (!isWorldCup()) return null
        // Since only stages with at least 16 ties pass the filter, the distance from 16 is just
        // size minus 16, so the smallest such stage wins and, for equal sizes, minWithOrNull keeps
        // the earlier one. Example: main stages of 32, 16 and 8 ties give the 16-tie stage; 32 and
        // 24 give the 24-tie one; none reaching 16 gives null.
        return mainStages
            .filter { it.ties.size >= 16 }
            .minWithOrNull { a, b ->
                val diffA = kotlin.math.abs(a.ties.size - 16)
                val diffB = kotlin.math.abs(b.ties.size - 16)
                val cmp = compareValues(diffA, diffB)
                if (cmp == 0) compareValues(a.ties.size, b.ties.size) else cmp
            }
    }

    /** 添加轮次 Tab；世界杯时使用自定义文字视图 */
    fun addRoundTab(name: String) {
        val tab = binding.tabRound.newTab()
        // World-cup tabs are custom views sized in dp through display density; at density 3 the
        // minimum width is 228 px and the height 96 px. Their colours are then driven by
        // updateTabStyles, not by the TabLayout.
        if (isWorldCup()) {
            val density = resources.displayMetrics.density
            val tv = TextView(binding.root.context).apply {
                text = name
                gravity = Gravity.CENTER
                includeFontPadding = false
                textSize = 15f
                minWidth = (76 * density).toInt()
                minHeight = (32 * density).toInt()
                val hp = (14 * density).toInt()
                setPadding(hp, 0, hp, 0)
                setBackgroundResource(R.drawable.bg_bracket_round_tab)
                setTextColor(ResUtils.getColor(R.color.database_text_secondary))
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (32 * density).toInt()
                )
            }
            tab.customView = tv
        } else {
            tab.text = name
        }
        binding.tabRound.addTab(tab)
    }

    override fun initData() {
        // Both loads run independently; whichever result arrives first triggers loadBracket with
        // the other input still null, and the later one triggers a full rebuild. Both depend on
        // competitionId and seasonId having been read in initView.
        viewModel.loadFootballData(competitionId, seasonId)
        // 获取赛事赛程
        viewModel.loadFootballLeagueMatches(competitionId, 500, seasonId)
    }

    override fun initObserve() {
        // Each observer replaces one input and rebuilds everything, so loadBracket has to cope
        // with any of the three inputs being absent or out of date.
        viewModel.footballDataState.observe(viewLifecycleOwner) { data ->
            stagesJson = data as JsonElement?
            loadBracket()
        }

        viewModel.leagueMatchesState.observe(viewLifecycleOwner) { data ->
            matchesJson = data as JsonElement?
            loadBracket()
        }

        viewModel.matchDetailsState.observe(viewLifecycleOwner) { details ->
            lineupDetails = details
            loadBracket()
        }
    }

    override fun initView(viewBinding: FragmentBracketBinding) {
        // getInt with a default of 0 plus the null fallback means a missing key and a missing
        // arguments bundle both give 0.
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        seasonId = arguments?.getInt("season_id", 0) ?: 0

        // 轮次切换 Tab：世界杯时调高高度以容纳标签 padding
        val density = resources.displayMetrics.density
        // On first show stages is still empty, so the height, padding, background and indicator
        // chosen here rest on competitionId alone.
        val isWC = isWorldCup()
        val tabHeight = ((if (isWC) 52 else 36) * density).toInt()
        binding.tabRound.layoutParams = binding.tabRound.layoutParams.apply {
            height = tabHeight
        }
        // 根节点背景随世界杯状态切换
        binding.root.setBackgroundColor(
            ResUtils.getColor(
                if (isWC) R.color.database_header_bg
                else R.color.database_page_bg
            )
        )

        binding.tabRound.setBackgroundColor(ResUtils.getColor(R.color.database_header_bg))
        // World-cup mode hides the indicator and ripple because the custom tab background and
        // updateTabStyles show the selection; other modes use a 2 dp accent underline.
        if (isWC) {
            binding.tabRound.setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            // 隐藏选中指示器
            binding.tabRound.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            binding.tabRound.setSelectedTabIndicatorHeight(0)
            binding.tabRound.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
            binding.tabRound.setTabTextColors(
                ResUtils.getColor(R.color.database_text_secondary),
                ResUtils.getColor(R.color.color_FFFF4C5F)
            )
        } else {
            binding.tabRound.setPadding(0, 0, 0, 0)
            binding.tabRound.setSelectedTabIndicatorColor(ResUtils.getColor(R.color.database_accent))
            binding.tabRound.setSelectedTabIndicatorHeight((2 * density).toInt())
            binding.tabRound.setTabRippleColor(null)
            binding.tabRound.setTabTextColors(
                ResUtils.getColor(R.color.database_text_secondary),
                ResUtils.getColor(R.color.database_accent)
            )
        }

        viewBinding.tabRound.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab maps to position 0. This listener also fires when loadBracket
                // rebuilds and reselects tabs, so it both restyles and re-renders on programmatic
                // selection.
                selectedTabIndex = tab?.position ?: 0
                updateTabStyles()
                renderBracket()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * 判断是否使用世界杯样式：competitionId 在白名单内，
     * 或任一阶段、对决、比赛的名称中含有世界杯。
     */
    fun isWorldCup(): Boolean {
        // Whitelisted ids decide at once; otherwise the answer depends on the current stages, so
        // it stays false until a load has produced a stage, team or game league name containing
        // the world-cup text.
        if (competitionId in worldCupCompetitionIds) return true
        return stages.any { stage ->
            containsWorldCup(stage.name) ||
                stage.ties.any { tie ->
                    containsWorldCup(tie.team1Name, tie.team2Name) ||
                        tie.games.any { containsWorldCup(it.league) }
                }
        }
    }

    fun loadBracket() {
        // Matches are parsed first because they feed the detail request, the stage building and
        // the per-tie games below.
        val matches = parseMatches(matchesJson)

        // 开赛已超过 90 分钟仍无比分、且尚未取到详情的比赛：请求比赛详情
        val nowSeconds = System.currentTimeMillis() / 1000L
        // A match qualifies when both team ids are valid, the score is still 0-0 with no penalty
        // data, kick-off is more than 5400 s ago, and neither a detail nor an earlier request
        // exists. Example: at now = 10000 s, a 0-0 match starting at 4000 qualifies, one at 5000
        // does not.
        val pendingIds = matches.filter { m ->
            m.matchId.isNotBlank() && m.homeTeamId > 0 && m.awayTeamId > 0 &&
                m.homeScore == 0 && m.awayScore == 0 && !m.hasPenalty &&
                m.matchTimestamp > 0L && m.matchTimestamp < nowSeconds - 5400L &&
                lineupDetails[m.matchId] == null && !requestedMatchIds.contains(m.matchId)
        }.map { it.matchId }
        if (pendingIds.isNotEmpty()) {
            // Marking ids before sending keeps the next loadBracket, triggered by the detail
            // result itself, from requesting them again.
            requestedMatchIds.addAll(pendingIds)
            val cache = SportsDataViewModel.matchDetailsCache
            val ids = pendingIds.map { it.trim() }.filter { it.isNotBlank() }.distinct()
            if (ids.isNotEmpty()) {
                // If every id is already in the shared cache, the whole cache is published to
                // matchDetailsState, whose observer stores it and calls loadBracket again;
                // otherwise fetchLiveMatches is launched through the view model for these ids.
                if (ids.all { cache.containsKey(it) }) {
                    // 全部已缓存：直接下发缓存
                    viewModel.matchDetailsState.value = cache.toMap()
                } else {
                    viewModel.launch(false, { }, { viewModel.fetchLiveMatches(this, ids) })
                }
            }
        }

        // A null or non-object stagesJson, or one without a stages array, falls back to stages
        // built purely from the match list.
        val stagesArray = (stagesJson as? JsonObject)?.get("stages") as? JsonArray
        stages = if (stagesArray == null) {
            buildStagesFromMatches(matches)
        } else {
            val parsedStages = stagesArray.mapNotNull { el ->
                try {
                    val obj = el.jsonObject
                    val name = obj.getStr("name")
                    val stageId = obj.getInt("stage_id")
                    val tiesArr = obj["ties"]?.jsonArray ?: return@mapNotNull null
                    BracketStage(stageId = stageId, name = name, ties = tiesArr.mapNotNull { tieEl ->
                        try {
                            val t = tieEl.jsonObject
                            BracketTie(
                                team1Id = t.getInt("team1_id"),
                                team1Name = t.getStr("team1_name"),
                                team1Logo = t.getFirstNonBlankString("team1_logo", "team_1_logo", "home_team_logo", "home_logo"),
                                team2Id = t.getInt("team2_id"),
                                team2Name = t.getStr("team2_name"),
                                team2Logo = t.getFirstNonBlankString("team2_logo", "team_2_logo", "away_team_logo", "away_logo"),
                                leg1Score = t.getStr("leg1_score"),
                                leg2Score = t.getStr("leg2_score"),
                                aggScore = t.getStr("agg_score"),
                                winnerId = t.getInt("winner_id"),
                                finished = t.getBool("finished"),
                                matchDate = t.getStr("match_date"),
                                games = parseTieGames(t, stageId, matches)
                            )
                        } catch (_: Exception) { null }
                    })
                } catch (_: Exception) { null }
            }

            // With no matches the parsed stages stand; if one side is empty the other is used;
            // otherwise built stages are appended only when their positive stageId is above every
            // parsed one. Example: parsed ids 5 and 6 with built ids 5, 6 and 7 give 5, 6, 7.
            // Built stages grouped by keyword or round number carry stageId 0 and are never
            // appended.
            if (matches.isEmpty()) {
                parsedStages
            } else {
                val builtStages = buildStagesFromMatches(matches)
                if (parsedStages.isEmpty()) {
                    builtStages
                } else if (builtStages.isEmpty()) {
                    parsedStages
                } else {
                    // 追加赛程中出现、但在 stages 数据之后的轮次
                    val maxParsedStageId = parsedStages.map { it.stageId }.filter { it > 0 }.maxOrNull()
                    // If no parsed stage has a positive id there is nothing to compare against, so
                    // the parsed list is kept unchanged.
                    if (maxParsedStageId == null) {
                        parsedStages
                    } else {
                        val parsedStageIds = parsedStages.map { it.stageId }.filter { it > 0 }.toSet()
                        val laterStages = builtStages.filter {
                            it.stageId > 0 && it.stageId > maxParsedStageId && !parsedStageIds.contains(it.stageId)
                        }
                        if (laterStages.isNotEmpty()) parsedStages + laterStages else parsedStages
                    }
                }
            }
        }

        // mainStages：排除附加赛阶段
        mainStages = stages.filter { !matchesPlayoffKeyword(it.name) }

        // playoffStages：名称匹配附加赛关键词的阶段
        playoffStages = stages.filter { matchesPlayoffKeyword(it.name) }

        // Tab 每次重建
        val savedTab = selectedTabIndex
        // Adding the first tab after removeAllTabs makes TabLayout select it and fire
        // onTabSelected, which sets selectedTabIndex to 0; that is why the previous index is saved
        // above and restored after the rebuild.
        val roundOf16Stage = findRoundOf16Stage()
        binding.tabRound.removeAllTabs()
        // Tab order must match the index mapping in renderBracket: knockout at 0, the optional
        // round-of-16 tab at 1, then one tab per playoff stage.
        addRoundTab("淘汰赛")
        if (roundOf16Stage != null) addRoundTab("1/16决赛")
        if (playoffStages.isNotEmpty()) {
            for (stage in playoffStages) {
                addRoundTab(stage.name)
            }
        }
        binding.tabRound.visible()
        // Clamping keeps a previous index valid when the tab count shrinks; a saved 3 with two
        // tabs becomes 1. tabCount is at least 1 because the knockout tab is always added.
        selectedTabIndex = savedTab.coerceIn(0, binding.tabRound.tabCount - 1)
        binding.tabRound.getTabAt(selectedTabIndex)?.select()
        updateTabStyles()

        // The listener may already have rendered; calling it here keeps the view in step with the
        // new stages even when the selected tab did not change.
        renderBracket()
    }

    /**
     * Accepts only a JSON array; an element that is not an object or throws while reading is
     * skipped. Scores come from the first entry of home_scores and away_scores, defaulting to 0.
     * Only knockout candidates are returned, and the filter calls isWorldCup, which reads stages
     * from the previous load.
     */
    private fun parseMatches(jsonElement: JsonElement?): List<RawBracketMatch> {
        if (jsonElement !is JsonArray) return emptyList()
        val nowSeconds = System.currentTimeMillis() / 1000L
        return jsonElement.mapNotNull { el ->
            try {
                val o = el.jsonObject
                val matchId = o["id"]?.jsonPrimitive?.contentOrNull ?: ""
                val homeScores = o["home_scores"]?.jsonArray
                val awayScores = o["away_scores"]?.jsonArray
                val homeScore = homeScores?.firstOrNull()?.jsonPrimitive?.intOrNull ?: 0
                val awayScore = awayScores?.firstOrNull()?.jsonPrimitive?.intOrNull ?: 0
                val matchTimestamp = o["match_time"]?.jsonPrimitive?.longOrNull ?: 0L
                val roundObj = o["round"] as? JsonObject
                // Round fields go through getIntField, so both numbers and numeric strings are
                // accepted.
                val stageId = roundObj?.let { getIntField(it, "stage_id") } ?: 0
                val roundNum = roundObj?.let { getIntField(it, "round_num") } ?: 0
                val groupNum = roundObj?.let { getIntField(it, "group_num") } ?: 0
                // 轮次名称依次取 stage_name、name_zh、name、stage 中首个非空值
                val roundName = roundObj?.let { obj ->
                    val candidates = listOf(
                        getStringField(obj, "stage_name"),
                        getStringField(obj, "name_zh"),
                        getStringField(obj, "name"),
                        getStringField(obj, "stage")
                    )
                    candidates.firstOrNull { !it.isNullOrBlank() } ?: ""
                }?.trim() ?: ""
                val lineupStats = parseLineupStats(lineupDetails[matchId])
                // Scores are backfilled only when detail stats exist, the listed score is 0-0 and
                // kick-off was over 90 minutes ago; the same flag is passed on as
                // shouldOverrideFinished.
                val shouldDeriveWaitingTbdScores = (lineupStats.hasRegularData || lineupStats.hasPenaltyData) &&
                    homeScore == 0 && awayScore == 0 && matchTimestamp > 0L &&
                    matchTimestamp < nowSeconds - 90 * 60L
                // 比赛时间格式化为 MM/dd HH:mm
                val dateStr = if (matchTimestamp > 0)
                    // match_time is in seconds, hence the multiplication by 1000; the text uses
                    // the device locale and the default time zone.
                    SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                        .format(Date(matchTimestamp * 1000))
                else ""
                // 联赛显示名称：优先使用联赛缩写 (competition_short_name)
                val league = o["competition_short_name"]?.jsonPrimitive?.contentOrNull
                    ?: o["competition_name"]?.jsonPrimitive?.contentOrNull
                    ?: ""
                val statusId = o["status_id"]?.jsonPrimitive?.intOrNull ?: 0
                val ended = o["ended"]?.jsonPrimitive?.longOrNull ?: 0L
                val relatedId = o["related_id"]?.jsonPrimitive?.longOrNull ?: 0L
                val homeTeamId = o["home_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                val awayTeamId = o["away_team_id"]?.jsonPrimitive?.intOrNull ?: 0
                val homeTeamName = o.getFirstNonBlankString("home_team_name", "home_name", "home_team")
                val awayTeamName = o.getFirstNonBlankString("away_team_name", "away_name", "away_team")
                val homeTeamLogo = o.getFirstNonBlankString("home_team_logo", "home_logo")
                val awayTeamLogo = o.getFirstNonBlankString("away_team_logo", "away_logo")
                // 超时仍无比分时，用 lineup_detail 中的比分补全
                val resolvedHomeScore = if (shouldDeriveWaitingTbdScores && lineupStats.hasRegularData) lineupStats.regularHome else homeScore
                val resolvedAwayScore = if (shouldDeriveWaitingTbdScores && lineupStats.hasRegularData) lineupStats.regularAway else awayScore
                val resolvedPenHome = if (shouldDeriveWaitingTbdScores && lineupStats.hasPenaltyData) lineupStats.penHome else 0
                val resolvedPenAway = if (shouldDeriveWaitingTbdScores && lineupStats.hasPenaltyData) lineupStats.penAway else 0
                val hasPenaltyData = shouldDeriveWaitingTbdScores && lineupStats.hasPenaltyData
                val match = RawBracketMatch(
                    matchId = matchId,
                    stageId = stageId,
                    matchTimestamp = matchTimestamp,
                    dateStr = dateStr,
                    league = league,
                    roundName = roundName,
                    roundNum = roundNum,
                    groupNum = groupNum,
                    statusId = statusId,
                    ended = ended,
                    relatedId = relatedId,
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId,
                    homeTeamName = homeTeamName,
                    awayTeamName = awayTeamName,
                    homeTeamLogo = homeTeamLogo,
                    awayTeamLogo = awayTeamLogo,
                    homeScore = resolvedHomeScore,
                    awayScore = resolvedAwayScore,
                    penHomeScore = resolvedPenHome,
                    penAwayScore = resolvedPenAway,
                    hasPenalty = hasPenaltyData,
                    shouldOverrideFinished = shouldDeriveWaitingTbdScores
                )
                // 仅保留淘汰赛：双方球队有效且非三四名赛；有 related_id 的直接保留，
                // 其余须有轮次信息且不属于小组
                val keep = when {
                    // Rules apply in order: invalid teams or a third-place name reject first, a
                    // positive related_id then keeps the match even inside a group, and only after
                    // that are round-less or grouped matches rejected. Example: group_num 2 with
                    // related_id 7 is kept; the same match with related_id 0 is dropped.
                    homeTeamId <= 0 || awayTeamId <= 0 || isThirdPlace(match) -> false
                    relatedId > 0L -> true
                    (stageId <= 0 && roundNum <= 0 && roundName.isBlank()) || groupNum > 0 -> false
                    // World-cup mode also accepts a bare round_num, which other competitions do
                    // not.
                    isWorldCup() -> roundNum > 0 || stageId > 0 || matchesRoundKeyword(roundName)
                    else -> stageId > 0 || matchesRoundKeyword(roundName)
                }
                if (keep) match else null
            } catch (_: Exception) { null }
        }
    }

    /**
     * Turns individual matches into single-match ties grouped into rounds, names each round from
     * its data or from its size, and returns the rounds ordered by their earliest kick-off.
     */
    fun buildStagesFromMatches(matches: List<RawBracketMatch>): List<BracketStage> {
        // 排除三四名赛
        val matches = matches.filterNot(::isThirdPlace)
        // 按 stage_id、轮次关键词、round_num 依次分组，均无则丢弃
        val byStage = matches.groupBy { raw ->
            if (raw.stageId > 0) return@groupBy raw.stageId
            val rn = raw.roundName
            // Keyword checks run from early rounds toward the final because later names contain
            // the final's words: semi-final and the quarter-final labels also contain final or 决赛,
            // so they must match before the last branch. Keyword groups use keys 10001 to 10004
            // and round-number groups 20000 plus the number; matches with none of these get
            // Int.MAX_VALUE and are removed.
            val byKeyword = when {
                rn.contains("1/8", false) || rn.contains("八分之一", false) ||
                    rn.contains("十六强", false) || rn.contains("round of 16", true)
                -> 1
                rn.contains("1/4", false) || rn.contains("四分之一", false) ||
                    rn.contains("八强", false) || rn.contains("quarter", true)
                -> 2
                rn.contains("半决赛", false) || rn.contains("semi", true)
                -> 3
                rn.contains("决赛", false) || rn.contains("final", true)
                -> 4
                else -> 0
            }
            if (byKeyword > 0) return@groupBy 10_000 + byKeyword
            if (raw.roundNum > 0) return@groupBy 20_000 + raw.roundNum
            Int.MAX_VALUE
        }.filterKeys { it != Int.MAX_VALUE }

        // Within a round, matches are sorted by kick-off with the match id breaking equal times.
        val rawStages = byStage.values.map { group ->
            group.sortedWith(compareBy(RawBracketMatch::matchTimestamp, RawBracketMatch::matchId))
        }

        // 世界杯：多个单场轮次只保留开赛时间最晚的一个
        val shouldSplitWC = isWorldCup()
        // In world-cup mode, when more than one round holds a single match, only the round whose
        // match starts latest survives; single-match rounds at T1 and T2 > T1 leave only T2.
        // Rounds of other sizes are untouched.
        val dedupedRawStages = if (shouldSplitWC) {
            val oneToOne = rawStages.filter { it.size == 1 }
            if (oneToOne.size > 1) {
                val primary = oneToOne.maxByOrNull { it.first().matchTimestamp } ?: listOf()
                rawStages.filter { it.size != 1 || it == primary }
            } else rawStages
        } else rawStages

        // Rounds are ordered by earliest kick-off, so idx grows from the first round toward the
        // final.
        return dedupedRawStages
            .sortedBy { it.minOf { m -> m.matchTimestamp } }
            .mapIndexedNotNull { idx, group ->
                val sortedGroup = if (idx == dedupedRawStages.size - 1 && group.size <= 2) {
                    group.sortedByDescending { it.matchTimestamp }
                } else {
                    group.sortedBy { it.matchTimestamp }
                }
                // Each match becomes one tie with the home team as team1. A score text appears
                // once the match is finished or either side has scored, so an unstarted 0-0 stays
                // blank. The winner comes from penalties first, then from a finished regular
                // score; a level or unfinished result gives 0. Example: 1-1 with penalties 4-3
                // gives the home team.
                val ties = sortedGroup.map { m ->
                    val rawScoreText =
                        if (m.finished || m.homeScore > 0 || m.awayScore > 0) "${m.homeScore}-${m.awayScore}" else ""
                    val penaltyScoreText =
                        if (m.hasPenalty) "${m.penHomeScore}-${m.penAwayScore}" else ""
                    val winnerId = when {
                        m.hasPenalty && m.penHomeScore > m.penAwayScore -> m.homeTeamId
                        m.hasPenalty && m.penAwayScore > m.penHomeScore -> m.awayTeamId
                        m.finished && m.homeScore > m.awayScore -> m.homeTeamId
                        m.finished && m.awayScore > m.homeScore -> m.awayTeamId
                        else -> 0
                    }
                    BracketTie(
                        team1Id = m.homeTeamId, team1Name = m.homeTeamName, team1Logo = m.homeTeamLogo,
                        team2Id = m.awayTeamId, team2Name = m.awayTeamName, team2Logo = m.awayTeamLogo,
                        leg1Score = rawScoreText, penaltyScore = penaltyScoreText,
                        winnerId = winnerId, finished = m.finished,
                        matchDate = m.dateStr,
                        games = listOfNotNull(toBracketGame(m, m.homeTeamId, m.awayTeamId))
                    )
                }
                if (ties.isEmpty()) return@mapIndexedNotNull null

                // The round keeps the first positive raw stage id, or 0 when it was grouped by
                // keyword or round number.
                val rawGroupStageId = group.firstNotNullOfOrNull { raw ->
                    raw.stageId.takeIf { it > 0 }
                } ?: 0
                val derivedName = group.firstNotNullOfOrNull { raw ->
                    raw.roundName.takeIf { it.isNotBlank() }
                }
                // A round name from the data wins; otherwise a last round of at most two matches
                // becomes the final, sizes 1, 2, 4, 8 and 16 get the final, semi-final and
                // fractional round labels, and any other size gets the generic knockout label.
                val finalName = derivedName ?: when {
                    idx == dedupedRawStages.size - 1 && group.size <= 2 -> "决赛"
                    group.size == 1 -> "决赛"
                    group.size == 2 -> "半决赛"
                    group.size == 4 -> "1/4决赛"
                    group.size == 8 -> "1/8决赛"
                    group.size == 16 -> "1/16决赛"
                    else -> "淘汰赛"
                }
                BracketStage(name = finalName, ties = ties, stageId = rawGroupStageId)
            }
    }

    /**
     * Maps selectedTabIndex to the stages to show and routes them to one of two views, mirroring
     * the tab order built in loadBracket. Example: with a round-of-16 stage, index 1 is that tab
     * and index 2 is playoffStages[0]; without it, index 1 is playoffStages[0].
     */
    fun renderBracket() {
        val hasRoundOf16 = findRoundOf16Stage() != null
        val roundOf16TabIndex = if (hasRoundOf16) 1 else -1
        val firstPlayoffTabIndex = if (hasRoundOf16) 2 else 1
        val tabIndex = selectedTabIndex
        val isPlayoffTab = tabIndex >= firstPlayoffTabIndex
        var displayStages: List<BracketStage>
        if (tabIndex != 0) {
            if (tabIndex == roundOf16TabIndex) {
                val stage = findRoundOf16Stage()
                displayStages = if (stage != null) {
                    // The round-of-16 tab shows at most 16 ties under a fixed name, whatever the
                    // stage's own name is.
                    listOf(stage.copy(name = "1/16决赛", ties = stage.ties.take(16)))
                } else {
                    emptyList()
                }
            } else {
                val playoffIndex = tabIndex - firstPlayoffTabIndex
                // An index beyond the playoff list yields nothing, which leads to the empty state
                // below.
                displayStages = if (playoffIndex >= 0 && playoffIndex < playoffStages.size) {
                    listOf(playoffStages[playoffIndex])
                } else {
                    emptyList()
                }
            }
        } else {
            displayStages = if (mainStages.isEmpty()) {
                emptyList()
            } else {
                // The main view treats the round with the most ties as the first column; each ties
                // list is copied with toList so reordering never touches mainStages.
                val orderedStages = ArrayList(
                    mainStages.sortedByDescending { it.ties.size }.map { it.copy(ties = it.ties.toList()) }
                )
                // 按晋级关系重排相邻两轮的对决，使上下轮位置对应
                for (i in 0 until orderedStages.size - 1) {
                    // Each adjacent pair is aligned so ties feeding the same next-round tie sit
                    // together. Example: current A-B, C-D, E-F, G-H and next C-H, A-E: next is
                    // ordered by its first feeder, giving A-E, C-H, and current becomes A-B, E-F,
                    // C-D, G-H, so positions 0 and 1 feed next 0 and positions 2 and 3 feed next
                    // 1. Ties with no counterpart keep their relative order at the end, as
                    // sortedBy is stable.
                    val ties = orderedStages[i].ties
                    val nextTies = orderedStages[i + 1].ties
                    if (ties.isNotEmpty() && nextTies.isNotEmpty()) {
                        val indexByTie = ties.withIndex().associate { it.value to it.index }
                        val orderedNext = nextTies.sortedBy { next ->
                            ties.indexOfFirst { it.sharesTeam(next) }.takeIf { it >= 0 } ?: Int.MAX_VALUE
                        }
                        val orderedCurrent = ArrayList<BracketTie>()
                        for (next in orderedNext) {
                            val feeders = ties.filter { it.sharesTeam(next) }
                            for (feeder in feeders.sortedBy { indexByTie[it] }) {
                                if (!orderedCurrent.contains(feeder)) orderedCurrent.add(feeder)
                            }
                        }
                        for (tie in ties) {
                            if (!orderedCurrent.contains(tie)) orderedCurrent.add(tie)
                        }
                        orderedStages[i] = orderedStages[i].copy(ties = orderedCurrent)
                        orderedStages[i + 1] = orderedStages[i + 1].copy(ties = orderedNext)
                    }
                }
                // 补齐到决赛：上一轮胜者两两配对生成后续轮次
                val fullStages = ArrayList(orderedStages)
                // Rounds are generated until one tie remains. Each new round has half as many ties
                // by integer division, pairing ties 2k and 2k+1; with 3 ties, ties 0 and 1 form
                // one tie and tie 2 gets no slot. A last round of 0 or 1 ties stops the loop, and
                // mainStages being non-empty keeps last() valid.
                while (fullStages.last().ties.size > 1) {
                    val prevTies = fullStages.last().ties
                    val count = prevTies.size / 2
                    val name = when (count) {
                        1 -> "决赛"
                        2 -> "半决赛"
                        4 -> "1/4决赛"
                        8 -> "1/8决赛"
                        else -> "第${count}轮"
                    }
                    val nextTies = ArrayList<BracketTie>()
                    for (k in 0 until count) {
                        val first = prevTies.getOrNull(k * 2)
                        val second = prevTies.getOrNull(k * 2 + 1)
                        // Generated ties carry each feeder's resolved winner, with id 0, the
                        // pending label and an empty logo when the feeder position does not exist.
                        nextTies.add(
                            BracketTie(
                                team1Id = first?.resolvedWinnerId() ?: 0,
                                team1Name = first?.resolvedWinnerName() ?: "待定",
                                team1Logo = first?.resolvedWinnerLogo() ?: "",
                                team2Id = second?.resolvedWinnerId() ?: 0,
                                team2Name = second?.resolvedWinnerName() ?: "待定",
                                team2Logo = second?.resolvedWinnerLogo() ?: ""
                            )
                        )
                    }
                    fullStages.add(BracketStage(stageId = 0, name = name, ties = nextTies))
                }
                fullStages
            }
            // 世界杯：主图跳过开头对决数不少于 16 的轮次（由 1/16 决赛 Tab 展示）
            if (isWorldCup()) {
                // Rounds are in descending size with generated rounds smaller still, so every
                // round of 16 or more ties sits at the front and dropWhile removes exactly those.
                displayStages = displayStages.dropWhile { it.ties.size >= 16 }
            }
        }

        // An empty selection shows the empty text and hides the scroll container.
        if (displayStages.isEmpty()) {
            binding.tvEmpty.visible()
            binding.svBracket.gone()
            return
        }
        binding.tvEmpty.gone()
        binding.svBracket.visible()
        // Playoff tabs always use the generic view; in world-cup mode the column view handles the
        // knockout and round-of-16 tabs.
        if (!isPlayoffTab && isWorldCup()) {
            binding.bracketView.gone()
            binding.worldCupBracketView.visible()
            val bracketView = binding.worldCupBracketView
            val showRoundOf16 = selectedTabIndex == roundOf16TabIndex
            bracketView.showRoundOf16 = showRoundOf16
            // Columns are lists of ties paired with their slot count; the round-of-16 tab splits
            // its first 16 ties into four columns of four.
            val columns = if (showRoundOf16) {
                // 1/16 决赛：取前 16 组对决，每列 4 组
                val ties = displayStages.firstOrNull()?.ties ?: emptyList()
                val top16 = ties.take(16)
                listOf(
                    top16.take(4) to 4,
                    top16.drop(4).take(4) to 4,
                    top16.drop(8).take(4) to 4,
                    top16.drop(12).take(4) to 4
                )
            } else {
                // 按 4/2/1/1/1/2/4 对称分列，缺失的单组列用占位对决
                val ties0 = displayStages.getOrNull(0)?.ties ?: emptyList()
                val ties1 = displayStages.getOrNull(1)?.ties ?: emptyList()
                val ties2 = displayStages.getOrNull(2)?.ties ?: emptyList()
                val ties3 = displayStages.getOrNull(3)?.ties ?: emptyList()
                // The knockout layout is symmetric: the first stage's first 4 ties go left and the
                // next 4 right, the second stage splits 2 and 2, the third stage gives one tie to
                // each side of the centre, and the fourth stage's first tie sits in the middle.
                // Example: stages of 8, 4, 2 and 1 ties fill every slot; empty single-tie columns
                // get a placeholder tie, while outer columns may hold fewer ties.
                listOf(
                    ties0.take(4) to 4,
                    ties1.take(2) to 2,
                    ties2.take(1).ifEmpty { listOf(WorldCupBracketView.placeholderTie()) } to 1,
                    ties3.take(1).ifEmpty { listOf(WorldCupBracketView.placeholderTie()) } to 1,
                    ties2.drop(1).take(1).ifEmpty { listOf(WorldCupBracketView.placeholderTie()) } to 1,
                    ties1.drop(2).take(2) to 2,
                    ties0.drop(4).take(4) to 4
                )
            }
            bracketView.columns = columns
            // The layout cache is cleared before computeLayout so the new columns are measured
            // from scratch, then the view is re-laid out and redrawn.
            bracketView.layoutCache.clear()
            bracketView.setBackgroundColor(ResUtils.getColor(R.color.database_header_bg))
            bracketView.computeLayout()
            bracketView.requestLayout()
            bracketView.invalidate()
            return
        }
        binding.worldCupBracketView.gone()
        binding.bracketView.visible()
        // The generic view gets every display stage and whether a playoff tab is showing.
        binding.bracketView.setStages(displayStages, isPlayoffTab, true, false)
    }

    companion object {
        /** 按世界杯样式显示的 competitionId */
        val worldCupCompetitionIds = setOf(1, 110, 308)
        /** 附加赛关键词 */
        val playoffKeywords = listOf("附加", "playoff", "Playoff", "play-off")
        /** 淘汰赛轮次关键词 */
        val roundKeywords = listOf("淘汰", "决赛", "半决赛", "1/8", "1/4", "八分之一", "四分之一", "十六强", "八强", "quarter", "semi", "final", "round of")
        /** 三四名赛关键词 */
        val thirdPlaceKeywords = listOf("季军", "三四名", "third", "3rd")

        /** 判断比赛是否为三四名赛（通过 roundName 识别） */
        fun isThirdPlace(m: RawBracketMatch): Boolean {
            // Matching ignores case, so names such as Third Place or 3RD both count.
            val name = m.roundName
            return thirdPlaceKeywords.any { name.contains(it, ignoreCase = true) }
        }

        /**
         * Any keyword found anywhere in the text counts, ignoring case; e.g. Play-off Round
         * matches.
         */
        fun matchesPlayoffKeyword(text: String): Boolean {
            return playoffKeywords.any { text.contains(it, ignoreCase = true) }
        }

        /**
         * Substring match ignoring case; Round of 32 matches through round of, and a name
         * containing 决赛 matches too.
         */
        fun matchesRoundKeyword(text: String): Boolean {
            return roundKeywords.any { text.contains(it, ignoreCase = true) }
        }

        /** 判断名称中是否含有世界杯 */
        fun containsWorldCup(vararg texts: String): Boolean {
            // True when any argument contains the Chinese or English world-cup term in any case;
            // with no arguments it is false.
            return texts.any { text ->
                text.contains("世界杯", ignoreCase = true) ||
                    text.contains("world cup", ignoreCase = true)
            }
        }

        /**
         * 判断本对决的胜者或任一球队是否出现在 other 的球队中。
         */
        fun BracketTie.sharesTeam(other: BracketTie): Boolean {
            // Ids of 0 or below are ignored, so a tie whose teams are both unknown never shares a
            // team. Otherwise this tie matches when its resolved winner or either of its own teams
            // appears in other.
            val otherIds = setOf(other.team1Id, other.team2Id).filter { it > 0 }.toSet()
            if (otherIds.isEmpty()) return false
            val winner = resolvedWinnerId().takeIf { it > 0 }
            if (winner != null && winner in otherIds) return true
            return team1Id in otherIds || team2Id in otherIds
        }

        /** 从 "1-0" 或 "1 - 0" 格式解析比分, 返回 (前者, 后者) */
        fun parseScorePair(text: String): Pair<Int, Int>? {
            // Splits on every hyphen and keeps only integer pieces, so exactly two numbers are
            // needed: 2 - 1 gives (2, 1), while an empty text, 2 or 1-1-3 gives null.
            val scores = text.split("-").mapNotNull { it.trim().toIntOrNull() }
            if (scores.size == 2) {
                return scores[0] to scores[1]
            }
            return null
        }

        /** 从 lineup_detail 的事件中取常规比分与点球比分（取总进球最多的事件） */
        fun parseLineupStats(element: JsonElement?): LineupStats {
            // Walks every incident of every home and away player that carries both scores.
            // Ordinary incidents keep the highest running total, type 29 and 30 incidents keep
            // their own highest total, and equal totals go to the later incident. Example:
            // incidents at 1-0 and 1-1 plus a type 29 at 4-3 give regular 1-1 and penalties 4-3.
            // hasRegularData holds even for a 0-0 incident, but penalty data needs a total above
            // 0.
            val root = element as? JsonObject ?: return LineupStats()
            val lineupDetail = root["lineup_detail"] as? JsonObject ?: return LineupStats()
            var regularTotal = -1
            var penaltyTotal = -1
            var regularHome = 0
            var regularAway = 0
            var penHome = 0
            var penAway = 0
            for (side in listOf("home", "away")) {
                val players = lineupDetail[side] as? JsonArray ?: continue
                for (player in players) {
                    val playerObj = player as? JsonObject ?: continue
                    val incidents = playerObj["incidents"] as? JsonArray ?: continue
                    for (incident in incidents) {
                        val incidentObj = incident as? JsonObject ?: continue
                        val home = getIntField(incidentObj, "home_score") ?: continue
                        val away = getIntField(incidentObj, "away_score") ?: continue
                        val total = home + away
                        val type = getIntField(incidentObj, "type") ?: 0
                        // type 29/30 计入点球比分
                        if (type != 29 && type != 30) {
                            if (total >= regularTotal) {
                                regularHome = home
                                regularAway = away
                                regularTotal = total
                            }
                            continue
                        }
                        if (total >= penaltyTotal) {
                            penHome = home
                            penAway = away
                            penaltyTotal = total
                        }
                    }
                }
            }
            return LineupStats(
                regularHome = regularHome,
                regularAway = regularAway,
                penHome = penHome,
                penAway = penAway,
                hasRegularData = regularTotal >= 0,
                hasPenaltyData = penaltyTotal > 0
            )
        }

        /** 构建 BracketGame；home/away 为对决中的 team1/team2，须为该场比赛的参赛队 */
        fun toBracketGame(m: RawBracketMatch, home: Int, away: Int): BracketGame? {
            // Each tie side is mapped to whichever match side has that team, so tie order can
            // differ from home and away. Example: a tie whose team1 is the away side gets
            // team1Score = awayScore and team1Home false. A team found on neither side makes the
            // result null.
            val t1Score = when (home) { m.homeTeamId -> m.homeScore; m.awayTeamId -> m.awayScore; else -> return null }
            val t2Score = when (away) { m.homeTeamId -> m.homeScore; m.awayTeamId -> m.awayScore; else -> return null }
            // Total scores stay in home/away order, unlike team1Score and team2Score, which follow
            // the tie's team order.
            return BracketGame(
                sport = "football",
                matchId = m.matchId,
                matchTimestamp = m.matchTimestamp,
                matchDate = m.dateStr,
                league = m.league,
                team1Score = t1Score,
                team2Score = t2Score,
                team1Home = home == m.homeTeamId,
                team2Home = away == m.homeTeamId,
                finished = m.finished,
                homeTeamId = m.homeTeamId,
                awayTeamId = m.awayTeamId,
                homeTeamName = m.homeTeamName,
                awayTeamName = m.awayTeamName,
                homeTeamLogo = m.homeTeamLogo,
                awayTeamLogo = m.awayTeamLogo,
                homeTotalScore = m.homeScore.toString(),
                awayTotalScore = m.awayScore.toString(),
                penaltyScore = if (m.hasPenalty) "${m.penHomeScore}-${m.penAwayScore}" else ""
            )
        }

        fun getIntField(obj: JsonObject, key: String): Int? {
            // Accepts a numeric primitive or a string holding an integer, such as 3 or "3"; a
            // missing key, JSON null or non-numeric text gives null.
            return obj[key]?.jsonPrimitive?.let { primitive ->
                primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
            }
        }

        fun getStringField(obj: JsonObject, key: String): String {
            // Trims the value and turns a missing key or JSON null into an empty string; getStr
            // below does not trim.
            return obj[key]?.jsonPrimitive?.contentOrNull?.trim() ?: ""
        }

        fun JsonObject.getFirstNonBlankString(vararg keys: String): String {
            // Keys are tried in order and the first non-blank trimmed value wins; if all are blank
            // or absent the result is an empty string.
            for (key in keys) {
                val value = getStringField(this, key)
                if (value.isNotBlank()) return value
            }
            return ""
        }

        fun parseTieGames(
            tieObj: JsonObject,
            stageId: Int,
            matches: List<RawBracketMatch>
        ): List<BracketGame> {
            // Real matches are preferred: any parsed match in the tie's stage between the two
            // teams, in either home/away order, becomes a game, sorted by kick-off. Only when none
            // exist are games built from the leg score texts.
            val t1Id = tieObj.getInt("team1_id")
            val t2Id = tieObj.getInt("team2_id")
            // Without two valid team ids no match can be paired and no leg can be built.
            if (t1Id <= 0 || t2Id <= 0) return listOf()
            // 优先使用 tie 级 stage_id，缺省时用所属阶段的 stageId
            val tieStageId = tieObj["stage_id"]?.jsonPrimitive?.intOrNull ?: stageId
            val rawLegMatches = matches.filter { msg ->
                msg.stageId == tieStageId && (
                    (msg.homeTeamId == t1Id && msg.awayTeamId == t2Id) ||
                        (msg.homeTeamId == t2Id && msg.awayTeamId == t1Id)
                    )
            }.sortedBy { it.matchTimestamp }
            if (rawLegMatches.isNotEmpty()) {
                return rawLegMatches.mapNotNull { msg ->
                    toBracketGame(msg, t1Id, t2Id)
                }
            }

            // 赛程中没有对应比赛时，按 leg1_score / leg2_score 生成两回合
            val t1Name = tieObj.getStr("team1_name")
            val t2Name = tieObj.getStr("team2_name")
            val t1Logo = tieObj.getFirstNonBlankString("team1_logo", "team_1_logo", "home_team_logo", "home_logo")
            val t2Logo = tieObj.getFirstNonBlankString("team2_logo", "team_2_logo", "away_team_logo", "away_logo")
            val leg1Text = tieObj.getStr("leg1_score")
            val leg2Text = tieObj.getStr("leg2_score")
            val leg1Parsed = parseScorePair(leg1Text)
            val leg2Parsed = parseScorePair(leg2Text)
            // Leg texts are read as team1-team2. The first leg puts team1 at home, is marked
            // finished and uses the first-leg label in place of a date.
            val leg1Game = if (leg1Parsed != null) {
                BracketGame(
                    sport = "football",
                    matchDate = "首回合",
                    team1Score = leg1Parsed.first,
                    team2Score = leg1Parsed.second,
                    team1Home = true,
                    team2Home = false,
                    finished = true,
                    homeTeamId = t1Id,
                    awayTeamId = t2Id,
                    homeTeamName = t1Name,
                    awayTeamName = t2Name,
                    homeTeamLogo = t1Logo,
                    awayTeamLogo = t2Logo,
                    homeTotalScore = leg1Parsed.first.toString(),
                    awayTotalScore = leg1Parsed.second.toString()
                )
            } else null
            // The second leg swaps home and away but keeps team1Score and team2Score in team
            // order, so its home total is the second number. Example: 2-1 gives team1Score 2,
            // team2Score 1, home total 1 and away total 2.
            val leg2Game = if (leg2Parsed != null) {
                BracketGame(
                    sport = "football",
                    matchDate = "次回合",
                    team1Score = leg2Parsed.first,
                    team2Score = leg2Parsed.second,
                    team1Home = false,
                    team2Home = true,
                    finished = true,
                    homeTeamId = t2Id,
                    awayTeamId = t1Id,
                    homeTeamName = t2Name,
                    awayTeamName = t1Name,
                    homeTeamLogo = t2Logo,
                    awayTeamLogo = t1Logo,
                    homeTotalScore = leg2Parsed.second.toString(),
                    awayTotalScore = leg2Parsed.first.toString()
                )
            } else null
            // A leg whose text does not parse is left out, so the result holds 0, 1 or 2 games.
            return listOfNotNull(leg1Game, leg2Game)
        }

        /**
         * A missing key or JSON null gives an empty string, without trimming.
         */
        private fun JsonObject.getStr(key: String): String =
            this[key]?.jsonPrimitive?.contentOrNull ?: ""

        /**
         * Missing or non-integer values give 0, which parseTieGames treats as no team.
         */
        private fun JsonObject.getInt(key: String): Int =
            this[key]?.jsonPrimitive?.intOrNull ?: 0

        /**
         * Missing or non-boolean values give false.
         */
        private fun JsonObject.getBool(key: String): Boolean =
            this[key]?.jsonPrimitive?.booleanOrNull ?: false
    }
}
