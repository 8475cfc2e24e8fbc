/*
 * Builds a football match detail screen from fragment arguments and keeps two tab chips and a
 * ViewPager2 in step. initView reads the extras into matchItem and picks the starting tab from a
 * chip index. It then wires chip clicks and page swipes so that both go through selectTab.
 * initData turns matchItem into the view model's header data and starts loading and live updates,
 * which onDestroyView stops along with the page callback. The tabs list, currentTab and hasLineup
 * are shared by selectTab, refreshTabs and the page callback. initView must run first, because
 * initData reads the lateinit matchItem it assigns.
 */
package com.dorvetor.qyty.ui.event

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.dorvetor.qyty.data.DetailLocalData
import com.dorvetor.qyty.data.HeaderData
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.databinding.FragmentFootballDetailContainerBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.RegionFlags
import unnamed.MatchTab
import unnamed.MiscUtils
import unnamed.FootballDetailViewModel
import unnamed.TabPagerAdapter2
import unnamed.SharedUtils

class FootballDetailContentFragment :
    ShyBaseFragment<FootballDetailViewModel, FragmentFootballDetailContainerBinding>() {

    /**
     * Assigned only in initView; reading it earlier (initData, buildChildArguments) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var matchItem: MatchItem
    /**
     * Decides whether LINEUP is in tabs and its chip is shown; when false, selectTab redirects any
     * LINEUP request to SITUATION.
     */
    var hasLineup: Boolean = false
    var defaultTab: MatchTab = MatchTab.SITUATION
    var anchorUid: Int = 0
    var currentTab: MatchTab = MatchTab.SITUATION
    lateinit var pagerAdapter: TabPagerAdapter2
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Maps pager positions to tabs: position 0 is always SITUATION, and position 1 is LINEUP only
     * when hasLineup is true.
     */
    @JvmField val tabs = ArrayList<MatchTab>()
    /**
     * Built from this instance's identity hash code and a fixed prefix, then passed to startLive,
     * so each fragment instance gets its own tag.
     */
    val instanceTag = MiscUtils.concatWithInt(System.identityHashCode(this), "FootballDetailContentFragment_")

    override fun initView(binding: FragmentFootballDetailContainerBinding) {
        val league = getExtraString("extra_league")
        val time = getExtraString("extra_time")
        val status = getExtraString("extra_status")
        val homeTeam = getExtraString("extra_home_team")
        val awayTeam = getExtraString("extra_away_team")
        val score = getExtraString("extra_score")
        val matchId = getExtraString("extra_match_id")
        val hasLineup = arguments?.getBoolean("extra_has_lineup", false) ?: false
        val halfTimeScore = getExtraString("extra_half_score")
        val round = getExtraString("extra_round")
        // Read as seconds: initData multiplies it by 1000 for Date, and 0 (also the default when
        // missing) means no timestamp.
        val matchTimestamp = arguments?.getLong("extra_match_timestamp", 0L) ?: 0L
        val homeLogo = getExtraString("extra_home_logo")
        val awayLogo = getExtraString("extra_away_logo")
        val homeTeamId = arguments?.getInt("extra_home_team_id", 0) ?: 0
        val awayTeamId = arguments?.getInt("extra_away_team_id", 0) ?: 0
        val homePosition = getExtraString("extra_home_position")
        val awayPosition = getExtraString("extra_away_position")
        val weatherCode = arguments?.getInt("extra_weather_code", 0) ?: 0
        val weatherText = getExtraString("extra_weather_text")
        val temperature = getExtraString("extra_temperature")
        val wind = getExtraString("extra_wind")
        val venueName = getExtraString("extra_venue")

        // The unnamed positional "" fills the seventh constructor parameter; sport is fixed to
        // "football" here.
        matchItem = MatchItem(
            league = league,
            time = time,
            status = status,
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            score = score,
            "",
            matchId = matchId,
            halfTimeScore = halfTimeScore,
            round = round,
            matchTimestamp = matchTimestamp,
            homeLogo = homeLogo,
            awayLogo = awayLogo,
            sport = "football",
            homeTeamId = homeTeamId,
            awayTeamId = awayTeamId,
            homePosition = homePosition,
            awayPosition = awayPosition,
            weatherCode = weatherCode,
            weatherText = weatherText,
            temperature = temperature,
            wind = wind,
            venueName = venueName,
            hasLineup = hasLineup
        )
        this.hasLineup = matchItem.hasLineup
        anchorUid = arguments?.getInt("anchor_uid", 0) ?: 0
        val initialChipIndex = arguments?.getInt("initial_chip_index", 0) ?: 0
        // Takes the first MatchTab whose chip index equals the argument; an index no tab reports
        // falls back to SITUATION.
        defaultTab = MatchTab.values().firstOrNull {
            it.getChipIndex() == initialChipIndex
        } ?: MatchTab.SITUATION
        currentTab = defaultTab

        // Chip taps use selectTab's default animateScroll = true, so they animate the pager;
        // swipes and setup calls pass false.
        binding.tvChipSituation.click { selectTab(MatchTab.SITUATION) }
        binding.tvChipLineup.click { selectTab(MatchTab.LINEUP) }

        // 初始化 Tab 列表
        tabs.clear()
        // This builds the same list refreshTabs builds, so the refreshTabs call below sees no
        // change and skips notifyDataSetChanged.
        val initialTabs = mutableListOf<MatchTab>(MatchTab.SITUATION)
        if (hasLineup) initialTabs.add(MatchTab.LINEUP)
        tabs.addAll(initialTabs)

        // Setup ViewPager2
        pagerAdapter = TabPagerAdapter2(this, 4)
        binding.vpDetailContent.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.vpDetailContent.adapter = pagerAdapter
        // Keeps currentTab and chip styles in step with swipes; a position beyond tabs falls back
        // to SITUATION. selectTab calls setCurrentItem only when the index differs, so calling it
        // from here does not loop.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(tabs.getOrElse(position) { MatchTab.SITUATION }, animateScroll = false)
            }
        }
        // The reference is kept so onDestroyView can unregister this exact callback object.
        binding.vpDetailContent.registerOnPageChangeCallback(pageChangeCallback!!)

        val hideTopChips = arguments?.getBoolean("hide_top_chips", false) ?: false
        // Only the chip row is hidden; the pager and its tabs still change by swiping.
        if (hideTopChips) {
            binding.layoutTopChips.gone()
        }

        // With forceDefault false, this sets the lineup chip's visibility and reselects
        // currentTab, which equals defaultTab at this point.
        refreshTabs(forceDefault = false)
        selectTab(defaultTab, animateScroll = false)
    }

    override fun initData() {
        val matchId = matchItem.matchId
        // A blank match id leaves localData unset and starts neither loading nor live updates.
        if (matchId.isBlank()) return

        val embedded = arguments?.getBoolean("embedded", false) ?: false
        // Embedded screens load without the loading indicator, but live updates start in both
        // cases.
        val startLiveExtras = !embedded
        // Kickoff is formatted as "yyyy-MM-dd HH:mm" in the default locale and time zone when the
        // timestamp is positive; otherwise the raw time string is used. Scores split on "-": "2-1"
        // gives home 2 and away 1; "3" gives 3 and -1; "" or "a-b" gives -1 and -1.
        viewModel.localData = DetailLocalData(
            header = HeaderData(
                leagueName = matchItem.league,
                round = matchItem.round,
                kickoff = if (matchItem.matchTimestamp > 0)
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(Date(matchItem.matchTimestamp * 1000L))
                else
                    matchItem.time,
                status = matchItem.status,
                homeTeam = matchItem.homeTeam,
                awayTeam = matchItem.awayTeam,
                homeTeamId = matchItem.homeTeamId,
                awayTeamId = matchItem.awayTeamId,
                homeScore = matchItem.score.split("-").map { it.trim().toIntOrNull() ?: -1 }.getOrElse(0) { -1 },
                awayScore = matchItem.score.split("-").map { it.trim().toIntOrNull() ?: -1 }.getOrElse(1) { -1 },
                homeLogo = matchItem.homeLogo,
                awayLogo = matchItem.awayLogo,
                homeHalfScore = matchItem.halfTimeScore.split("-").map { it.trim().toIntOrNull() ?: -1 }.getOrElse(0) { -1 },
                awayHalfScore = matchItem.halfTimeScore.split("-").map { it.trim().toIntOrNull() ?: -1 }.getOrElse(1) { -1 },
                homePosition = matchItem.homePosition,
                awayPosition = matchItem.awayPosition,
                weatherCode = matchItem.weatherCode,
                weatherText = matchItem.weatherText,
                temperature = matchItem.temperature,
                wind = matchItem.wind,
                venueName = matchItem.venueName
            )
        )
        viewModel.loadMatch(matchItem.matchTimestamp, matchId, showLoading = startLiveExtras)
        viewModel.startLive(matchItem.matchTimestamp, matchId, instanceTag)
    }

    override fun initObserve() {
        // Observes eventsLiveData for the view's lifetime with an empty handler.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { }
    }

    override fun onDestroyView() {
        // Unregisters the callback registered in initView and drops the reference. Live updates
        // are stopped when the view is destroyed, not when the fragment is.
        pageChangeCallback?.let { binding.vpDetailContent.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        viewModel.stopLive()
        super.onDestroyView()
    }

    /**
     * A missing arguments bundle or key gives "" rather than null, so matchItem's string fields
     * are never null from this path.
     */
    fun getExtraString(key: String): String {
        return arguments?.getString(key).orEmpty()
    }

    fun buildChildArguments(): Bundle {
        // Passes matchItem, anchorUid and the content_top_inset_dp argument (0 when missing)
        // together with fixed literal values.
        return SharedUtils.matchBundle(matchItem, anchorUid, true, 0, arguments?.getInt("content_top_inset_dp", 0) ?: 0, 0)
    }

    fun refreshTabs(forceDefault: Boolean) {
        // Show/hide tabs
        binding.tvChipLineup.setVisibility(if (hasLineup) View.VISIBLE else View.GONE)

        // Build tab list
        val newTabs = mutableListOf<MatchTab>(MatchTab.SITUATION)
        if (hasLineup) newTabs.add(MatchTab.LINEUP)

        // Update adapter only if tabs changed
        if (tabs != newTabs) {
            tabs.clear()
            tabs.addAll(newTabs)
            if (::pagerAdapter.isInitialized) {
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // forceDefault drops a LINEUP selection to SITUATION once the lineup is gone; selectTab
        // applies the same rule anyway, so both branches end on a tab that is in tabs.
        val newTab = if (forceDefault) {
            if (currentTab == MatchTab.LINEUP && !hasLineup) MatchTab.SITUATION else currentTab
        } else {
            currentTab
        }
        selectTab(newTab, animateScroll = false)
    }

    fun styleChip(chip: TextView, selected: Boolean) {
        // Club mode picks this module's football_detail colors and chip drawables; otherwise the
        // tybase detail set is used. Selection also switches the text between bold and normal.
        val isClub = RegionFlags.isClubMode()
        val selectedTextColor = ContextCompat.getColor(
            requireContext(),
            if (isClub) R.color.football_detail_tab_selected_text else com.dorvetor.tybase.R.color.detail_green_end
        )
        val normalTextColor = ContextCompat.getColor(
            requireContext(),
            if (isClub) R.color.football_detail_tab_normal_text else com.dorvetor.tybase.R.color.detail_text_mid
        )
        chip.setBackgroundResource(
            if (isClub) {
                if (selected) R.drawable.bg_football_detail_chip_selected else R.drawable.bg_football_detail_chip_normal
            } else {
                if (selected) R.drawable.bg_detail_chip_selected else R.drawable.bg_detail_chip_normal
            }
        )
        chip.setTextColor(
            if (selected) selectedTextColor
            else normalTextColor
        )
        chip.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    fun updateChipStyles(selectedTab: MatchTab) {
        styleChip(binding.tvChipSituation, selectedTab == MatchTab.SITUATION)
        styleChip(binding.tvChipLineup, selectedTab == MatchTab.LINEUP)
    }

    /**
     * Example: tabs = [SITUATION] and LINEUP is requested while hasLineup is false; the request
     * becomes SITUATION and the target index is 0. Any tab not found in tabs (indexOf gives -1)
     * also lands on index 0.
     */
    fun selectTab(tab: MatchTab, animateScroll: Boolean = true) {
        var normalizedTab = tab
        if (normalizedTab == MatchTab.LINEUP && !hasLineup) normalizedTab = MatchTab.SITUATION

        val targetIndex = tabs.indexOf(normalizedTab).takeIf { it>=0 } ?: 0
        currentTab = tabs.getOrElse(targetIndex) { MatchTab.SITUATION }
        updateChipStyles(currentTab)
        // Skipping setCurrentItem when the pager is already on the target index avoids a redundant
        // page change.
        if (binding.vpDetailContent.currentItem != targetIndex) {
            binding.vpDetailContent.setCurrentItem(targetIndex, animateScroll)
        }
    }

    override fun shouldConfigureStatusBar(): Boolean {
        // Returns false only when the fragment is embedded and the host-owns-status-bar resource
        // is true; every other case configures the status bar here.
        return arguments?.getBoolean("embedded", false) != true ||
            !resources.getBoolean(R.bool.live_detail_host_owns_status_bar)
    }
}
