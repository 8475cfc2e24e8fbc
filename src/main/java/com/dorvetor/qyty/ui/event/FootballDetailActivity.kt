/*
 * Shows one football match as a weather-themed header (teams, score, status, ranks, weather line)
 * above a ViewPager2 of up to three tabs: situation, lineup and live. The match arrives as Intent
 * extras written by start; onCreateAfterSuper turns them into matchItem and a first localData, so
 * the header can render before any network answer. initData then asks the view model to load
 * details, anchors and live updates. Each eventsLiveData result replaces localData, recomputes
 * hasLineup and hasLive, rebinds the header and rebuilds the tab list. applyScrollOffset shrinks
 * the weather header, cross-fades the full and compact score views through applyCollapse and
 * pauses the weather particles while the offset keeps changing.
 */
package com.dorvetor.qyty.ui.event

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.qyty.data.DetailLocalData
import com.dorvetor.qyty.data.HeaderData
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.databinding.ActivityFootballDetailBinding
import com.dorvetor.tybase.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import unnamed.EventTracker
import unnamed.FootballDetailLambda
import unnamed.MatchTab as FootballDetailTab
import unnamed.FootballDetailViewModel
import unnamed.Precipitation
import unnamed.ProtoMessage2
import unnamed.RegionFlags
import unnamed.ResultUtils
import unnamed.TabPagerAdapter2
import unnamed.MatchDataSuspendLambda
import unnamed.UiActionDispatcher

class FootballDetailActivity : ShyBaseActivity<FootballDetailViewModel, ActivityFootballDetailBinding>() {

    /**
     * Built from the Intent extras in onCreateAfterSuper; initView, bindHeader and initData all
     * read it, so that method must run before any of them or the lateinit access throws.
     */
    lateinit var matchItem: MatchItem
    /**
     * Decides whether the LINEUP tab exists. It is seeded from the extra_has_lineup extra and only
     * ever turned on afterwards by the observer.
     */
    @JvmField var hasLineup: Boolean = false
    /**
     * Decides whether the LIVE tab exists. It starts false and is set only by the eventsLiveData
     * observer, so the LIVE tab cannot appear before the first load answer.
     */
    @JvmField var hasLive: Boolean = false
    /**
     * Header and page data. The intent-based copy is replaced in onCreateAfterSuper and again by
     * every eventsLiveData result; bindHeader prefers its fields over matchItem whenever they are
     * non-blank or non-negative.
     */
    @JvmField var localData = DetailLocalData()
    /**
     * Last tab shown. selectTab and the page callback keep it equal to an entry of tabs, falling
     * back to SITUATION.
     */
    private var currentTab = FootballDetailTab.SITUATION
    /**
     * Ordered list of tabs currently present, always starting with SITUATION; page positions of
     * detailTabs are indexes into it.
     */
    @JvmField val tabs = ArrayList<FootballDetailTab>()
    private lateinit var pagerAdapter: TabPagerAdapter2

    /**
     * Cached status bar height in px; getHeaderMinHeight uses it and only queries StatusBarHelper
     * while it is still 0.
     */
    private var statusBarHeight = 0
    /**
     * Current header scroll offset in px, clamped by applyScrollOffset to 0..maxScrollOffset; kept
     * so a status bar change can re-apply it.
     */
    private var scrollOffset = 0
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Pending task that resumes the weather particles; kept so a newer scroll step or onDestroy
     * can cancel it.
     */
    private var scrollRunnable: Runnable? = null
    /**
     * Last collapse progress (0..1), stored so bindHeader can re-apply the same fade after
     * rebinding views.
     */
    private var collapseProgress = 0f

    /**
     * Applies the immersion bar as soon as the window exists; onResume, selectTab and the
     * observers apply it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersionBar()
    }

    /**
     * Wires clicks and the pager, then renders the intent-based header and an uncollapsed layout
     * before any data has been loaded.
     */
    override fun initView(dataBinding: ActivityFootballDetailBinding) {
        dataBinding.run {
            titleLayout.setBackgroundColor(Color.TRANSPARENT)
            headerCard.setBackgroundColor(Color.TRANSPARENT)
            updateStatusBarPadding()
            back.click { finish() }
            reservationStar.click { FootballDetailLambda(this@FootballDetailActivity, 3)(it) }
            headerVideo.click { FootballDetailLambda(this@FootballDetailActivity, 4)(it) }
            homeLogo.click {
                // The team page opens only for a positive team id; a missing id (0, the extra's
                // default) makes the logo click do nothing.
                matchItem.takeIf { it.homeTeamId > 0 }?.let {
                    // Name and logo come from the loaded header when non-blank, otherwise from the
                    // intent values.
                    ProtoMessage2.startTeamDetail(this@FootballDetailActivity, it.homeTeamId, localData.header.homeTeam.ifBlank { it.homeTeam }, localData.header.homeLogo.ifBlank { it.homeLogo }, "football", 0)
                }
            }
            awayLogo.click {
                matchItem.takeIf { it.awayTeamId > 0 }?.let {
                    ProtoMessage2.startTeamDetail(this@FootballDetailActivity, it.awayTeamId, localData.header.awayTeam.ifBlank { it.awayTeam }, localData.header.awayLogo.ifBlank { it.awayLogo }, "football", 0)
                }
            }
            tabSituation.click { selectTab(FootballDetailTab.SITUATION, true) }
            tabLineup.click { selectTab(FootballDetailTab.LINEUP, true) }
            tabLive.click { selectTab(FootballDetailTab.LIVE, true) }

            // The tab list is rebuilt here from the intent's hasLineup; hasLive is still false, so
            // at most SITUATION and LINEUP are present at this point.
            tabs.clear()
            tabs.addAll(buildTabList())
            pagerAdapter = TabPagerAdapter2(this@FootballDetailActivity, 3)
            // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves preloading to RecyclerView, so pages beside the
            // visible one are created only when needed.
            detailTabs.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            detailTabs.adapter = pagerAdapter
            detailTabs.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps currentTab in step with swipes; a position past the end of tabs maps
                    // to SITUATION.
                    currentTab = tabs.getOrElse(position) { FootballDetailTab.SITUATION }
                    updateTabStyles(currentTab)
                }
            })

            // Header first, then tabs, then collapse state, so the views show the intent data with
            // the full header visible before selectTab moves the pager.
            bindHeader()
            // No fallback here: currentTab is still SITUATION on first creation, and hasLive is
            // still false until data arrives.
            refreshTabs(shouldFallback = false)
            applyCollapse(0f)
            selectTab(currentTab, smooth = false)
        }
    }

    /**
     * Rebuilds the match from the extras that start writes; the key strings must match those in
     * start exactly. Missing strings become empty, and missing numbers become 0 or false.
     */
    override fun onCreateAfterSuper(savedInstanceState: Bundle?) {
        val league = intent.getStringExtra("extra_league").orEmpty()
        val timeStr = intent.getStringExtra("extra_time").orEmpty()
        val status = intent.getStringExtra("extra_status").orEmpty()
        val homeTeam = intent.getStringExtra("extra_home_team").orEmpty()
        val awayTeam = intent.getStringExtra("extra_away_team").orEmpty()
        val score = intent.getStringExtra("extra_score").orEmpty()
        val matchId = intent.getStringExtra("extra_match_id").orEmpty()
        val hasLineup = intent.getBooleanExtra("extra_has_lineup", false)
        val halfScore = intent.getStringExtra("extra_half_score").orEmpty()
        val round = intent.getStringExtra("extra_round").orEmpty()
        val timestamp = intent.getLongExtra("extra_match_timestamp", 0L)
        val homeLogo = intent.getStringExtra("extra_home_logo").orEmpty()
        val awayLogo = intent.getStringExtra("extra_away_logo").orEmpty()
        val homeTeamId = intent.getIntExtra("extra_home_team_id", 0)
        val awayTeamId = intent.getIntExtra("extra_away_team_id", 0)
        val homePosition = intent.getStringExtra("extra_home_position").orEmpty()
        val awayPosition = intent.getStringExtra("extra_away_position").orEmpty()
        val weatherCode = intent.getIntExtra("extra_weather_code", 0)
        val weatherText = intent.getStringExtra("extra_weather_text").orEmpty()
        val temperature = intent.getStringExtra("extra_temperature").orEmpty()
        val wind = intent.getStringExtra("extra_wind").orEmpty()
        val venueName = intent.getStringExtra("extra_venue").orEmpty()
        matchItem = MatchItem(
            league = league,
            time = timeStr,
            status = status,
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            score = score,
            extra = "",
            matchId = matchId,
            hasLineup = hasLineup,
            halfTimeScore = halfScore,
            round = round,
            matchTimestamp = timestamp,
            homeLogo = homeLogo,
            awayLogo = awayLogo,
            homeTeamId = homeTeamId,
            awayTeamId = awayTeamId,
            homePosition = homePosition,
            awayPosition = awayPosition,
            weatherCode = weatherCode,
            weatherText = weatherText,
            temperature = temperature,
            wind = wind,
            venueName = venueName
        )
        // Reports the launching Intent under a fixed screen name.
        EventTracker.trackIntent(intent, "football_detail")

        matchItem.run {
            // Splits a score such as "2-1" into [2, 1]. A part that is not a number becomes -1,
            // and a blank score gives [-1], so the away score is also -1 through getOrElse below;
            // -1 later means "no score".
            val scoreParts = score.split("-").map { it.trim().toIntOrNull() ?: -1 }
            val halfParts = halfTimeScore.split("-").map { it.trim().toIntOrNull() ?: -1 }

            // A first localData built only from the intent, so bindHeader has data to show before
            // the view model answers.
            localData = DetailLocalData(
                header = HeaderData(
                    leagueName = league,
                    round = round,
                    kickoff = formatKickoff(matchTimestamp, time),
                    status = status,
                    homeTeam = homeTeam,
                    awayTeam = awayTeam,
                    homeTeamId = homeTeamId,
                    awayTeamId = awayTeamId,
                    homeScore = scoreParts.getOrElse(0) { -1 },
                    awayScore = scoreParts.getOrElse(1) { -1 },
                    homeLogo = homeLogo,
                    awayLogo = awayLogo,
                    homeHalfScore = halfParts.getOrElse(0) { -1 },
                    awayHalfScore = halfParts.getOrElse(1) { -1 },
                    homePosition = homePosition,
                    awayPosition = awayPosition,
                    weatherCode = weatherCode,
                    weatherText = weatherText,
                    temperature = temperature,
                    wind = wind,
                    venueName = venueName,
                )
            )
            // Copies the flag from matchItem into the activity field; inside run, the plain name
            // hasLineup would refer to matchItem's property.
            this@FootballDetailActivity.hasLineup = this.hasLineup
        }
    }

    /**
     * Returns the fallback unless a positive timestamp exists and the fallback does not already
     * contain a dash. A text like "2024-…" counts as already formatted and is kept. Otherwise the
     * timestamp, in seconds, is multiplied by 1000 and shown as "yyyy-MM-dd HH:mm" in the device
     * locale.
     */
    private fun formatKickoff(timestamp: Long, fallback: String): String {
        if (timestamp > 0 && !fallback.contains("-")) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timestamp * 1000L))
        }
        return fallback
    }

    override fun initObserve() {
        viewModel.eventsLiveData.observe(this) { parsed ->
            localData = parsed.localData
            // hasLineup is sticky: a later answer without lineup does not clear it.
            hasLineup = hasLineup || parsed.hasLineup
            // The LIVE tab is shown once any key event carries a non-blank icon type or home
            // possession is above 0; unlike hasLineup, this is recomputed, so it can turn off
            // again.
            hasLive = localData.keyEvents.any { it.iconType.isNotBlank() } || localData.stats.possessionHome > 0
            bindHeader()
            // Fallback is on here because LINEUP or LIVE may have vanished with the new data, and
            // currentTab must not point at a tab that no longer exists.
            refreshTabs(shouldFallback = true)
            selectTab(currentTab, smooth = false)
            applyImmersionBar()
        }
        // When loading ends, the header is rebound so the status text and live minute are
        // recomputed from the current clock even if no new events arrived.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading == false) {
                bindHeader()
                selectTab(currentTab, smooth = false)
                applyImmersionBar()
            }
        }
    }

    /**
     * Without a match id nothing is requested, and the screen keeps showing only the intent data.
     */
    override fun initData() {
        val matchId = matchItem.matchId
        if (matchId.isBlank()) {
            return
        }
        // Seeds the view model with the intent-based data before loading, so its answer can build
        // on these values.
        viewModel.localData = localData
        viewModel.loadMatch(matchItem.matchTimestamp, matchId, true)
        // The pages share this view model, so the anchors of the LIVE page are loaded here.
        viewModel.launch(false, { UiActionDispatcher(20, viewModel)(it) }, MatchDataSuspendLambda(viewModel, matchId, "football"))
        // Starts live updates; onDestroy calls stopLive to end them.
        viewModel.startLive(matchItem.matchTimestamp, matchId, "")
    }

    override fun onResume() {
        super.onResume()
        updateStatusBarPadding()
        applyImmersionBar()
    }

    override fun onDestroy() {
        // Drops a pending resume task so it cannot run against the view after destruction.
        scrollRunnable?.let(uiHandler::removeCallbacks)
        binding.weatherParticleView.setAnimationSuspended(false)
        viewModel.stopLive()
        super.onDestroy()
    }

    /**
     * Renders the whole header from localData.header, falling back to matchItem field by field. It
     * can be called any number of times: each call resets texts, visibility and collapse state
     * from the current data and clock.
     */
    fun bindHeader() {
        binding.run {
            val header = localData.header
            // A header weather code of 0 or less counts as missing, and the intent code is used
            // instead.
            val weatherCode = header.weatherCode.takeIf { it > 0 } ?: matchItem.weatherCode
            // The World Cup theme uses drawable backgrounds, in which codes 1 and 2 and unknown
            // codes share the cloud image. The other theme uses mipmaps, in which only 7, 8 and 13
            // get cloudy_bg and everything else not listed gets cloudy2_bg.
            val weatherRes = if (RegionFlags.isWorldCupTheme()) {
                when (weatherCode) {
                    3, 4, 6, 9, 10, 11, 12 -> com.dorvetor.qytyxm.R.drawable.bg_football_detail_weather_rain
                    5 -> com.dorvetor.qytyxm.R.drawable.bg_football_detail_weather_clear
                    1, 2, 7, 8, 13 -> com.dorvetor.qytyxm.R.drawable.bg_football_detail_weather_cloud
                    else -> com.dorvetor.qytyxm.R.drawable.bg_football_detail_weather_cloud
                }
            } else {
                when (weatherCode) {
                    3, 4, 6, 9, 10, 11, 12 -> com.dorvetor.qytyxm.R.mipmap.rain_bg
                    5 -> com.dorvetor.qytyxm.R.mipmap.sunny_bg
                    7, 8, 13 -> com.dorvetor.qytyxm.R.mipmap.cloudy_bg
                    else -> com.dorvetor.qytyxm.R.mipmap.cloudy2_bg
                }
            }
            // The same resource is set as both the image and the background of the header
            // container.
            weatherBackground.setImageResource(weatherRes)
            weatherHeader.setBackgroundResource(weatherRes)
            detailTitle.setTextColor(ContextCompat.getColor(this@FootballDetailActivity, android.R.color.white))
            back.imageTintList = ContextCompat.getColorStateList(this@FootballDetailActivity, android.R.color.white)
            // Text from the server or intent wins; the code-to-text table below is used only when
            // both are blank, and an unknown code leaves the text empty.
            val rawWeatherText = firstNonBlank(header.weatherText, matchItem.weatherText)
            val weatherText = rawWeatherText.ifBlank {
                when (weatherCode) {
                    1 -> "局部有云"
                    2 -> "多云"
                    3 -> "局部有云/雨"
                    4 -> "雪"
                    5 -> "晴"
                    6 -> "阴有雨/局部有雷暴"
                    7 -> "阴"
                    8 -> "薄雾"
                    9 -> "阴有雨"
                    10 -> "多云有雨"
                    11 -> "多云有雨/局部有雷暴"
                    12 -> "局部有云/雨和雷暴"
                    13 -> "雾"
                    else -> ""
                }
            }
            // The text is checked before the code. Any text containing 雪 gives snow, and 雨 or 雷
            // gives rain; the code list only decides when the text matched neither, for example an
            // empty text with code 4 gives snow.
            weatherParticleView.setEffect(
                when {
                    weatherText.trim().contains("雪") -> Precipitation.SNOW
                    weatherText.trim().contains("雨") || weatherText.trim().contains("雷") || weatherCode == 3 -> Precipitation.RAIN
                    weatherCode == 4 -> Precipitation.SNOW
                    weatherCode == 6 -> Precipitation.RAIN
                    weatherCode == 9 -> Precipitation.RAIN
                    weatherCode == 10 -> Precipitation.RAIN
                    weatherCode == 11 -> Precipitation.RAIN
                    weatherCode == 12 -> Precipitation.RAIN
                    else -> Precipitation.NONE
                },
            )

            // Both the "Â°C" and the "°C" spellings are rewritten to the single ℃ sign, so later
            // checks see one unit form. The two replace calls must stay in this order, because the
            // first rewrites the longer spelling.
            val rawTemperature = firstNonBlank(header.temperature, matchItem.temperature)
                .replace("Â°C", "°C")
                .replace("°C", "℃")
                .trim()
            // A bare number gets the unit added, for example "25" becomes "25℃"; a text that
            // already has ℃ or ° is left as it is.
            val temperature = if (rawTemperature.isBlank() || rawTemperature.contains("℃") || rawTemperature.contains("°")) {
                rawTemperature
            } else {
                "$rawTemperature℃"
            }
            // A blank wind becomes null, so listOfNotNull drops it. A value without 风, such as
            // "3级", is prefixed to "风速3级".
            val wind = firstNonBlank(header.wind, matchItem.wind).ifBlank { null }?.let {
                if (it.contains("风")) it else "风速$it"
            }
            val venue = firstNonBlank(header.venueName, matchItem.venueName)
            // Weather and venue always appear, with "--" when unknown, while temperature and wind
            // appear only when present; the parts are joined with a full-width comma.
            val weatherParts = listOfNotNull(
                "天气：${weatherText.ifBlank { "--" }}",
                temperature.ifBlank { null },
                wind,
                "场地：${venue.ifBlank { "--" }}",
            )
            weatherInfo.text = weatherParts.joinToString("，")
            weatherInfo.visible()

            val leagueName = header.leagueName.ifBlank { matchItem.league }
            val rawRound = header.round
            // The title falls back to the fixed "比赛详情" only when both the league and the round are
            // blank.
            val matchTitle = if (rawRound.isNotBlank()) {
                "$leagueName $rawRound"
            } else {
                leagueName.ifBlank { "比赛详情" }
            }
            detailTitle.text = matchTitle
            league.text = if (rawRound.isNotBlank()) "$leagueName $rawRound" else leagueName

            val resolvedStatus = header.status.ifBlank { "" }.ifBlank { matchItem.status }
            // Apostrophes are stripped before the check, so a minute status such as "45'" is
            // compared without its mark.
            val isLive = matchItem.run {
                isLikelyLive(matchTimestamp, resolvedStatus.replace("'", "").trim())
            }
            // For a match judged live, the minute is estimated from the clock, not taken from the
            // status. For example, 20 minutes after kickoff gives "20'", 50 minutes gives the
            // half-time label, and 70 minutes gives 70 − 15 = 55, shown as "55'"; values from 60
            // on are clamped to 46..90, so 120 minutes shows "90'".
            val formattedStatus = if (isLive) {
                val nowSec = System.currentTimeMillis() / 1000L
                val minute = ((nowSec - matchItem.matchTimestamp) / 60L).toInt().coerceAtLeast(1)
                when {
                    minute >= 60 -> "${(minute - 15).coerceIn(46, 90)}'"
                    minute >= 45 -> "中场"
                    else -> "${minute.coerceAtMost(45)}'"
                }
            } else {
                when {
                    resolvedStatus.isNotBlank() -> resolvedStatus
                    // With no status and a kickoff still in the future, a string resource is
                    // shown; a past kickoff with no status shows nothing.
                    matchItem.matchTimestamp > System.currentTimeMillis() / 1000L ->
                        ResultUtils.getString(com.dorvetor.qytyxm.R.string.basketballdetailfragment_code_text_2)
                    else -> ""
                }
            }
            status.text = formattedStatus
            val homeTeamName = header.homeTeam.ifBlank { matchItem.homeTeam }
            val awayTeamName = header.awayTeam.ifBlank { matchItem.awayTeam }
            homeTeam.text = homeTeamName
            awayTeam.text = awayTeamName
            compactHome.text = homeTeamName
            compactAway.text = awayTeamName
            setRankText(homeRank, leagueName, header.homePosition)
            setRankText(awayRank, leagueName, header.awayPosition)
            // The separate round view is always hidden, because the round is already part of the
            // title and league texts.
            round.gone()
            kickoff.text = header.kickoff.let { formatKickoff(matchItem.matchTimestamp, it) }

            // Reads status.text, which was set just above, so this check must stay after that
            // assignment; a live-estimated minute makes the match count as started.
            val isNotStarted = isNotStarted(matchItem.matchTimestamp, status.text.toString())
            if (isNotStarted) {
                score.text = "VS"
                time.text = ResultUtils.getString(com.dorvetor.qytyxm.R.string.basketballdetailfragment_code_text_2)
            } else {
                // The loaded score is used only when both sides are 0 or more; otherwise the
                // intent's raw score string is shown unchanged.
                score.text = if (header.homeScore >= 0 && header.awayScore >= 0) {
                    "${header.homeScore}-${header.awayScore}"
                } else {
                    matchItem.score
                }
                // Without both half-time scores, the kickoff text stands in for the half-time
                // line.
                time.text = if (header.homeHalfScore >= 0 && header.awayHalfScore >= 0) {
                    "半场${header.homeHalfScore}-${header.awayHalfScore}"
                } else {
                    header.kickoff
                }
            }
            // 同步更新紧凑布局的比分
            val compactScoreParts = matchItem.score.split("-").map { it.trim().toIntOrNull() ?: -1 }
            // Each side falls back on its own to the intent score parsed the same way as in
            // onCreateAfterSuper; -1 later leaves that compact score text empty.
            val homeScore = if (header.homeScore >= 0) header.homeScore else compactScoreParts.getOrElse(0) { -1 }
            val awayScore = if (header.awayScore >= 0) header.awayScore else compactScoreParts.getOrElse(1) { -1 }
            val isCompactNotStarted = isNotStarted(matchItem.matchTimestamp, status.text.toString())
            // This repeats the check made above on the same status text, so the compact and full
            // layouts agree on whether the match has started.
            if (isCompactNotStarted) {
                compactHomeScore.gone()
                compactAwayScore.gone()
                compactStatus.text = "VS"
                compactStatus.setBackgroundResource(com.dorvetor.qytyxm.R.drawable.bg_football_compact_score)
                compactStatus.setPadding(dpToPx(8f), dpToPx(4f), dpToPx(8f), dpToPx(4f))
                compactStatus.setTextColor(ContextCompat.getColor(this@FootballDetailActivity, android.R.color.white))
            } else {
                compactHomeScore.visible()
                compactAwayScore.visible()
                compactHomeScore.text = if (homeScore >= 0) homeScore.toString() else ""
                compactAwayScore.text = if (awayScore >= 0) awayScore.toString() else ""
                compactStatus.background = null
                compactStatus.setPadding(0, 0, 0, 0)
                compactStatus.setTextColor(ContextCompat.getColor(this@FootballDetailActivity, R.color.live_white_alpha90))
                // Shows the computed status, or the intent's status when that is blank.
                compactStatus.text = status.text.ifBlank { matchItem.status }
            }
            loadTeamLogo(homeLogo, header.homeLogo)
            loadTeamLogo(awayLogo, header.awayLogo)
            updateFollowButton()
            // Re-applies the stored progress so the rebinding does not undo the current collapse
            // fade.
            applyCollapse(collapseProgress)
        }
    }

    /**
     * A blank URL shows the platform star icon tinted white. The tint is cleared before a real
     * logo is loaded, so the logo keeps its own colours; the star also serves as the placeholder
     * passed to loadImg.
     */
    private fun loadTeamLogo(view: ImageView, logoUrl: String) {
        if (logoUrl.isBlank()) {
            view.imageTintList = ContextCompat.getColorStateList(this, android.R.color.white)
            view.setImageResource(android.R.drawable.star_on)
        } else {
            view.imageTintList = null
            view.loadImg(logoUrl, android.R.drawable.star_on, false)
        }
    }

    /**
     * Uses the merged match, so a status or timestamp from loaded data changes whether the star is
     * shown.
     */
    fun updateFollowButton() {
        binding.run {
            // 使用统一的 buildMergedMatch 方法构建完整数据
            val mergedItem = buildMergedMatch()

            val isHidden = WorldCupVisibilityStore.INSTANCE.shouldHide(
                MatchSport.FOOTBALL,
                mergedItem
            )
            // A hidden match never counts as followed, whatever the store holds.
            val isFollowing = !isHidden && MatchFollowStore.isReserved(
                MatchSport.FOOTBALL,
                mergedItem.matchId
            )
            // A match that can no longer be followed keeps its star while it is already followed,
            // so the user can still remove it.
            val canFollow = !isHidden && mergedItem.matchId.isNotBlank() &&
                    (isFollowable(mergedItem) || isFollowing)

            reservationStar.visibility = if (canFollow) View.VISIBLE else View.GONE
            if (canFollow) {
                // Filled star when followed, outline when not; the outline is drawn fake-bold in
                // white, and the filled one uses the match primary colour.
                reservationStar.text = if (isFollowing) "★" else "☆"
                reservationStar.setTextColor(
                    ContextCompat.getColor(
                        this@FootballDetailActivity,
                        if (isFollowing) R.color.match_primary else android.R.color.white
                    )
                )
                reservationStar.paint.isFakeBoldText = !isFollowing
            }
        }
    }

    /**
     * Does nothing for a blank id, or for a match that can no longer be followed and is not
     * already followed. These checks use the intent matchItem, not the merged one.
     */
    private fun toggleReservation() {
        val item = matchItem
        if (item.matchId.isBlank()) return
        if (!isFollowable(item) && !MatchFollowStore.isReserved(MatchSport.FOOTBALL, item.matchId)) return
        MatchFollowStore.toggleReservation(MatchSport.FOOTBALL, item.matchId)
        updateFollowButton()
    }

    /**
     * The order is fixed: SITUATION, then LINEUP, then LIVE, each of the last two only while its
     * flag is set.
     */
    private fun buildTabList(): ArrayList<FootballDetailTab> {
        return arrayListOf(FootballDetailTab.SITUATION).apply {
            if (hasLineup) add(FootballDetailTab.LINEUP)
            if (hasLive) add(FootballDetailTab.LIVE)
        }
    }

    /**
     * Shows or hides the tab chips, rebuilds tabs only when the list really changed, and then
     * re-selects a tab. With shouldFallback set, a current tab that just disappeared is replaced
     * by SITUATION.
     */
    fun refreshTabs(shouldFallback: Boolean) {
        binding.run {
            tabLineup.visibility = if (hasLineup) View.VISIBLE else View.GONE
            tabLive.visibility = if (hasLive) View.VISIBLE else View.GONE
            val latestTabs = buildTabList()
            // ArrayList equality compares the entries, so the adapter is notified only when the
            // tab set or its order differs.
            if (tabs != latestTabs) {
                tabs.clear()
                tabs.addAll(latestTabs)
                // The isInitialized check allows this to run before initView has created the
                // adapter.
                if (::pagerAdapter.isInitialized) {
                    pagerAdapter.notifyDataSetChanged()
                }
            }
            if (shouldFallback &&
                (
                    currentTab == FootballDetailTab.LINEUP && !hasLineup ||
                    currentTab == FootballDetailTab.LIVE && !hasLive
                )
            ) {
                currentTab = FootballDetailTab.SITUATION
            }
            selectTab(currentTab, smooth = false)
        }
    }

    /**
     * An unavailable LINEUP or LIVE request is turned into SITUATION. The pager moves only when
     * its index differs, so a repeated call does not fire another page change.
     */
    fun selectTab(tab: FootballDetailTab, smooth: Boolean) {
        val selectedTab = when {
            tab == FootballDetailTab.LINEUP && !hasLineup -> FootballDetailTab.SITUATION
            tab == FootballDetailTab.LIVE && !hasLive -> FootballDetailTab.SITUATION
            else -> tab
        }
        // indexOf gives -1 for a tab that is not in the list; coercion turns that into position 0.
        val index = tabs.indexOf(selectedTab).coerceAtLeast(0)
        currentTab = tabs.getOrElse(index) { FootballDetailTab.SITUATION }
        updateTabStyles(currentTab)
        if (binding.detailTabs.currentItem != index) {
            binding.detailTabs.setCurrentItem(index, smooth)
        }
        applyImmersionBar()
    }

    private fun updateTabStyles(activeTab: FootballDetailTab) {
        binding.run {
            styleTab(tabSituation, activeTab == FootballDetailTab.SITUATION)
            styleTab(tabLineup, activeTab == FootballDetailTab.LINEUP)
            styleTab(tabLive, activeTab == FootballDetailTab.LIVE)
        }
    }

    /**
     * The theme flag picks both the colour set and the chip drawables; the active chip also gets
     * bold text.
     */
    private fun styleTab(view: TextView, active: Boolean) {
        val isWorldVisual = RegionFlags.isWorldCupTheme()
        val selectedColor = ContextCompat.getColor(
            this,
            if (isWorldVisual) com.dorvetor.qytyxm.R.color.football_detail_tab_selected_text else R.color.detail_green_end,
        )
        val normalColor = ContextCompat.getColor(
            this,
            if (isWorldVisual) com.dorvetor.qytyxm.R.color.football_detail_tab_normal_text else R.color.detail_text_mid,
        )
        view.setBackgroundResource(
            if (isWorldVisual) {
                if (active) com.dorvetor.qytyxm.R.drawable.bg_football_detail_chip_selected else com.dorvetor.qytyxm.R.drawable.bg_football_detail_chip_normal
            } else {
                if (active) com.dorvetor.qytyxm.R.drawable.bg_detail_chip_selected else com.dorvetor.qytyxm.R.drawable.bg_detail_chip_normal
            },
        )
        view.setTextColor(if (active) selectedColor else normalColor)
        view.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Updates the cached status bar height, pads the title bar by it and sizes the bar to that
     * height plus 56dp, with at least 80dp.
     */
    private fun updateStatusBarPadding() {
        binding.run {
            val savedStatusBarHeight = statusBarHeight
            val baseStatusBarHeight = (StatusBarHelper.getStatusBarHeight(this@FootballDetailActivity).coerceAtLeast(0))
                .also { statusBarHeight = it }
            val titleTotalHeight = (baseStatusBarHeight + 56.dpToPx).coerceAtLeast(80.dpToPx)
            // Computed before the padding and height are updated below, so it shows whether
            // anything will actually change.
            val hasChanged = savedStatusBarHeight != statusBarHeight ||
                titleLayout.paddingTop != statusBarHeight ||
                titleLayout.layoutParams.height != titleTotalHeight

            titleLayout.updatePadding(top = statusBarHeight)

            val titleLp = titleLayout.layoutParams
            if (titleLp.height != titleTotalHeight) {
                titleLp.height = titleTotalHeight
                titleLayout.layoutParams = titleLp
            }

            // The header's minimum height depends on the status bar height, so an existing scroll
            // offset is re-applied to reclamp the header.
            if (hasChanged && scrollOffset > 0) {
                applyScrollOffset(scrollOffset)
            }
        }
    }

    /**
     * The header height is 245dp but at least the minimum header height plus 120dp, and it shrinks
     * one px per px of offset down to the minimum height. Example at density 2 with a 48px status
     * bar: minimum = max(48 + 112, 160) = 160, maximum = max(490, 400) = 490, so the offset is
     * clamped to 0..330. An offset of 100 gives a height of 390 and progress 100 / 330 ≈ 0.30.
     */
    fun applyScrollOffset(offset: Int) {
        binding.run {
            // 头部高度随滚动收缩，最低收缩到标题栏高度
            val rawVideoLayoutHeight = (245.dpToPx).coerceAtLeast(getHeaderMinHeight() + 120.dpToPx)
            val videoLayoutHeightMax = rawVideoLayoutHeight
            val videoLayoutHeightMin = getHeaderMinHeight()
            val totalHeightMax = rawVideoLayoutHeight.coerceAtLeast(getHeaderMinHeight() + 120.dpToPx)
            // At least 1, so the progress division below can never divide by zero.
            val maxScrollOffset = (totalHeightMax - getHeaderMinHeight()).coerceAtLeast(1)
            val previousOffset = scrollOffset
            scrollOffset = offset.coerceIn(0, maxScrollOffset)
            // Only a real change of offset pauses the particles, so repeated calls with the same
            // offset do not restart the pause.
            if (scrollOffset != previousOffset) {
                restartScrollAnimation()
            }
            val videoLayoutHeight = (videoLayoutHeightMax - scrollOffset)
                .coerceIn(videoLayoutHeightMin, videoLayoutHeightMax)
            val videoLp = weatherHeader.layoutParams
            if (videoLp.height != videoLayoutHeight) {
                videoLp.height = videoLayoutHeight
                weatherHeader.layoutParams = videoLp
            }
            // Progress is the share of the possible shrink already used, from 0 (full header) to 1
            // (minimum height).
            val progress = ((videoLayoutHeightMax - videoLayoutHeight).toFloat() / maxScrollOffset).coerceIn(0f, 1f)
            applyCollapse(progress)
        }
    }

    /**
     * 折叠进度只负责视觉表现：比分卡淡出、顶部信息淡入。
     */
    private fun applyCollapse(progress: Float) {
        // Example: progress 0.5 gives normal alpha 1 − 0.7 = 0.3 and compact alpha 0, so the
        // compact row is INVISIBLE. Progress 0.8 gives normal alpha 0 and compact alpha 0.25 /
        // 0.45 ≈ 0.56. The full views fade out by progress ≈ 0.71, while the compact row only
        // starts after 0.55.
        binding.run {
            collapseProgress = progress
            val normalAlpha = (1f - progress * 1.4f).coerceIn(0f, 1f)
            val compactAlpha = ((progress - 0.55f) / 0.45f).coerceIn(0f, 1f)
            // At 0.98 or above, the faded full views are made INVISIBLE; they keep their layout
            // space but no longer take touches.
            val fullyCollapsed = progress >= 0.98f

            headerCard.alpha = normalAlpha
            weatherInfo.alpha = normalAlpha
            detailTitle.alpha = normalAlpha
            kickoff.alpha = normalAlpha
            compactScoreLayout.alpha = compactAlpha
            headerCard.visibility = if (fullyCollapsed) View.INVISIBLE else View.VISIBLE
            weatherInfo.visibility = if (fullyCollapsed) View.INVISIBLE else View.VISIBLE
            detailTitle.visibility = if (fullyCollapsed) View.INVISIBLE else View.VISIBLE
            kickoff.visibility = if (fullyCollapsed) View.INVISIBLE else View.VISIBLE
            compactScoreLayout.visibility = if (compactAlpha <= 0.02f) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Always asks for a transparent status bar with light icons, since the header behind it is a
     * dark weather image with white title and back tint.
     */
    fun applyImmersionBar() {
        val shouldUseDarkIcons = false
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(shouldUseDarkIcons)
            .init()
    }

    // 滚动期间暂停天气粒子动画，停止滚动 320ms 后恢复
    private fun restartScrollAnimation() {
        // Each scroll step cancels the pending resume and posts a new one, so the particles
        // restart only 320 ms after the last change in offset.
        binding.run {
            scrollRunnable?.let(uiHandler::removeCallbacks)
            weatherParticleView.setAnimationSuspended(true)
            scrollRunnable = Runnable {
                weatherParticleView.setAnimationSuspended(false)
            }.also {
                uiHandler.postDelayed(it, 320L)
            }
        }
    }

    /**
     * Rounds to the nearest px; for example, 56 at density 2.75 gives 154 + 0.5 = 154.5, which
     * truncates to 154.
     */
    private val Int.dpToPx: Int
        get() = (this * resources.displayMetrics.density + 0.5f).toInt()

    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Title bar height: status bar plus 56dp, but never below 80dp; applyScrollOffset uses it as
     * the lowest header height.
     */
    private fun getHeaderMinHeight(): Int {
        val baseStatusBarHeight = if (statusBarHeight > 0) {
            statusBarHeight
        } else {
            StatusBarHelper.getStatusBarHeight(this).coerceAtLeast(0)
        }
        return (baseStatusBarHeight + 56.dpToPx).coerceAtLeast(80.dpToPx)
    }

    companion object {
        /** The click handlers' (FootballDetailLambda) constant; no state reads it. */
        const val DEFAULT_STATE = 0
        const val NO_FLAGS = 0

        /**
         * Same as start; both launch the screen with every field of the item copied into extras.
         */
        fun open(context: Context, item: MatchItem) = start(context, item)

        fun start(context: Context, item: MatchItem) {
            // Every key here must match the one read in onCreateAfterSuper. A field added on one
            // side only is silently lost, and the reader falls back to an empty string or 0.
            context.startActivity(
                Intent(context, FootballDetailActivity::class.java)
                    .putExtra("extra_league", item.league)
                    .putExtra("extra_time", item.time)
                    .putExtra("extra_status", item.status)
                    .putExtra("extra_home_team", item.homeTeam)
                    .putExtra("extra_away_team", item.awayTeam)
                    .putExtra("extra_score", item.score)
                    .putExtra("extra_match_id", item.matchId)
                    .putExtra("extra_has_lineup", item.hasLineup)
                    .putExtra("extra_half_score", item.halfTimeScore)
                    .putExtra("extra_round", item.round)
                    .putExtra("extra_match_timestamp", item.matchTimestamp)
                    .putExtra("extra_home_logo", item.homeLogo)
                    .putExtra("extra_away_logo", item.awayLogo)
                    .putExtra("extra_home_team_id", item.homeTeamId)
                    .putExtra("extra_away_team_id", item.awayTeamId)
                    .putExtra("extra_home_position", item.homePosition)
                    .putExtra("extra_away_position", item.awayPosition)
                    .putExtra("extra_weather_code", item.weatherCode)
                    .putExtra("extra_weather_text", item.weatherText)
                    .putExtra("extra_temperature", item.temperature)
                    .putExtra("extra_wind", item.wind)
                    .putExtra("extra_venue", item.venueName)
            )
        }


        /**
         * Returns the first value that is not blank, or an empty string when all of them are blank
         * or none is given.
         */
        private fun firstNonBlank(vararg values: String): String {
            return values.firstOrNull { !it.isBlank() }.orEmpty()
        }

        /**
         * Treats a match as live when a positive kickoff time lies 60 seconds to 6 hours (21600 s)
         * in the past, as long as the status is blank or still one of the not-started markers. Any
         * other status, for example "FT", means the match is not judged live here.
         */
        private fun isLikelyLive(matchTimestamp: Long, status: String): Boolean {
            if (matchTimestamp <= 0) return false
            if (!status.isBlank() &&
                !(status.contains("未") ||
                    status.equals("NS", ignoreCase = true) ||
                    status.equals("not_started", ignoreCase = true) ||
                    status.equals("pending", ignoreCase = true))
            ) {
                return false
            }
            val elapsed = System.currentTimeMillis() / 1000L - matchTimestamp
            return elapsed in 60L..21600L
        }

        /**
         * A match judged live by the clock never counts as not started. Otherwise only a
         * not-started marker counts, or a blank status with a kickoff still in the future.
         */
        private fun isNotStarted(matchTimestamp: Long, status: String): Boolean {
            val normalized = status.replace("'", "").trim()
            // 已到开球时间且状态未同步时按进行中处理
            if (isLikelyLive(matchTimestamp, normalized)) return false
            return normalized.contains("未") ||
                normalized.equals("NS", ignoreCase = true) ||
                normalized.equals("not_started", ignoreCase = true) ||
                normalized.equals("pending", ignoreCase = true) ||
                // 状态为空时，以开球时间是否在未来判定
                normalized.isBlank() && matchTimestamp > System.currentTimeMillis() / 1000L
        }

        @JvmStatic
        fun isFollowable(item: MatchItem): Boolean {
            if (item.matchId.isBlank()) return false
            val now = System.currentTimeMillis() / 1000L
            if (item.matchTimestamp <= now) {
                if (item.matchTimestamp > 0 && now - item.matchTimestamp >= 60L) return false
                val status = item.status.replace("'", "").trim()
                return status.contains("未") ||
                    status.contains("待") ||
                    status.equals("NS", ignoreCase = true) ||
                    status.equals("not_started", ignoreCase = true) ||
                    status.equals("pending", ignoreCase = true)
            }
            return true
        }

        private fun setRankText(tv: TextView, leagueName: String, rankText: String) {
            // Strips the surrounding 第 and 名, so "第3名" with league A becomes "[A-3]". A blank
            // rank, "0" or "-" hides the view, and a blank league is shown as "联赛".
            val rank = rankText.trim().removePrefix("第").removeSuffix("名")
            if (rank.isBlank() || rank == "0" || rank == "-") {
                tv.gone()
            } else {
                val displayLeague = if (leagueName.isBlank()) "联赛" else leagueName
                tv.text = "[$displayLeague-$rank]"
                tv.visible()
            }
        }
    }

    /** 合并头部数据和原始数据构建完整的 MatchItem */
    fun buildMergedMatch(): MatchItem {
        // Each field prefers the loaded header when it is non-blank, or positive for ids and the
        // weather code, and otherwise keeps the intent value. The score is replaced only when both
        // loaded scores are 0 or more, and sport is always set to "football".
        val original = matchItem
        val header = localData.header

        val home = if (header.homeScore >= 0 && header.awayScore >= 0) {
            "${header.homeScore}-${header.awayScore}"
        } else {
            original.score
        }

        return original.copy(
            league = header.leagueName.ifBlank { original.league },
            time = header.kickoff.let { formatKickoff(original.matchTimestamp, it) },
            status = header.status.ifBlank { original.status },
            homeTeam = header.homeTeam.ifBlank { original.homeTeam },
            awayTeam = header.awayTeam.ifBlank { original.awayTeam },
            score = home,
            round = header.round.ifBlank { original.round },
            homeLogo = header.homeLogo.ifBlank { original.homeLogo },
            awayLogo = header.awayLogo.ifBlank { original.awayLogo },
            sport = "football",
            homeTeamId = if (header.homeTeamId > 0) header.homeTeamId else original.homeTeamId,
            awayTeamId = if (header.awayTeamId > 0) header.awayTeamId else original.awayTeamId,
            homePosition = header.homePosition.ifBlank { original.homePosition },
            awayPosition = header.awayPosition.ifBlank { original.awayPosition },
            weatherCode = if (header.weatherCode > 0) header.weatherCode else original.weatherCode,
            weatherText = header.weatherText.ifBlank { original.weatherText },
            temperature = header.temperature.ifBlank { original.temperature },
            wind = header.wind.ifBlank { original.wind },
            venueName = header.venueName.ifBlank { original.venueName },
        )
    }
}
