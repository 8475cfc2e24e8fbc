/*
 * Shows a player leaderboard for one competition and season, with a row of stat category tabs
 * above a list of ranked players. initView reads the arguments, builds the tab models and sets up
 * both adapters. initData asks TeamRepository to load football or basketball data. Each change of
 * basketballDataState, and each click on a new tab, goes through refreshRanking, which cancels any
 * earlier parsing job, starts a new one and ends in showRankingList. initData uses the
 * competitionId, seasonId and sport that initView reads from the arguments, so it picks the right
 * branch only after initView has run.
 */
package com.dorvetor.qyty.ui.database

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.CategoryTab
import com.dorvetor.qyty.databinding.FragmentPlayerRankingBinding
import com.dorvetor.qyty.databinding.ItemPlayerStatTabBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import unnamed.DispatchingLambda
import unnamed.PlayerRankingBinder
import unnamed.PlayerRankingUpdater
import unnamed.TeamRepository

class PlayerRankingFragment : ShyBaseFragment<TeamRepository, FragmentPlayerRankingBinding>() {

    companion object {
        // Returns the first value that is neither null nor blank, or an empty string.
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String {
            // For example, firstNonBlank(null, "  ", "A") returns "A", and firstNonBlank(null, "")
            // returns "".
            return values.firstOrNull { !it.isNullOrBlank() }.orEmpty()
        }

        /**
         * Each tab's key becomes selectedKey when the tab is chosen, and the label is the text
         * shown on it. The true flag on the first entry is overwritten in initView, which
         * recomputes every tab's selected state from selectedKey.
         */
        @JvmField
        val footballTabs = listOf(
            CategoryTab("goals", "射手榜", true),
            CategoryTab("assists", "助攻榜"),
            CategoryTab("shots", "射门"),
            CategoryTab("shots_on_target", "射正"),
            CategoryTab("passes", "传球"),
            CategoryTab("passes_accuracy", "成功传球"),
            CategoryTab("key_passes", "关键传球"),
            CategoryTab("interceptions", "拦截"),
            CategoryTab("blocked_shots", "封堵"),
            CategoryTab("clearances", "解围"),
            CategoryTab("saves", "扑救"),
            CategoryTab("yellow_cards", "黄牌"),
            CategoryTab("red_cards", "红牌"),
            CategoryTab("minutes_played", "出场时间")
        )

        @JvmField
        val basketballTabs = listOf(
            CategoryTab("points", "得分", true),
            CategoryTab("rebounds", "篮板"),
            CategoryTab("assists", "助攻"),
            CategoryTab("steals", "抢断"),
            CategoryTab("blocks", "盖帽"),
            CategoryTab("turnovers", "失误"),
            CategoryTab("fouls", "犯规"),
            CategoryTab("minutes_played", "上场时间"),
            CategoryTab("field_goals_pct", "命中率"),
            CategoryTab("three_points_made", "三分命中"),
            CategoryTab("three_points_pct", "三分率"),
            CategoryTab("free_throws_made", "罚球命中"),
            CategoryTab("free_throws_pct", "罚球率")
        )
    }

    /**
     * Starts from the sport's default key in initView and is then changed only by tab clicks.
     * refreshRanking reads it to decide which stat to rank.
     */
    var selectedKey = "goals"
    val tabs = ArrayList<CategoryTab>()
    var competitionId = 0
    var seasonId = 0
    var sport = "football"
    /**
     * Every new launch and every null response cancels this job first, so at most one job started
     * here is live at a time.
     */
    var loadJob: Job? = null

    override fun initView(v: FragmentPlayerRankingBinding) {
        val binding = v as FragmentPlayerRankingBinding
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        seasonId = arguments?.getInt("season_id", 0) ?: 0
        sport = arguments?.getString("sport", "football") ?: "football"
        // Each default key equals the key of the first tab in its sport's list, so exactly one tab
        // starts out selected.
        selectedKey = if (sport == "basketball") "points" else "goals"
        tabs.clear()
        // The tabs are copies, so setting selected on them leaves the shared companion lists
        // untouched for other instances.
        tabs.addAll((if (sport == "basketball") basketballTabs else footballTabs).map { it.copy() })
        tabs.forEach { it.selected = it.key == selectedKey }
        binding.emptyBinding.tvContent.setText(R.string.database_player_ranking_empty)
        binding.categoriesList.linear().setup {
            addType<CategoryTab>(R.layout.item_player_stat_tab)
            onBind {
                getBinding<ItemPlayerStatTabBinding>().tvName.text = getModel<CategoryTab>().label
                // The chosen tab gets the accent colour, bold text and its indicator.
                PlayerRankingBinder(1, this@PlayerRankingFragment).invoke(this)
            }
            onClick(R.id.tv_name) {
                val tab = getModel<CategoryTab>()
                // Clicking the tab that is already selected does nothing, so it neither redraws
                // nor reloads.
                if (selectedKey != tab.key) {
                    tabs.forEach { it.selected = false }
                    tab.selected = true
                    selectedKey = tab.key
                    // Every row is rebound so that the old tab loses its highlight as well as the
                    // new one gaining it.
                    notifyDataSetChanged()
                    refreshRanking()
                }
            }
        }.models = tabs.toList()
        // This list starts with no models. Only showRankingList fills it.
        binding.playersList.linear().setup {
            addType<PlayerRankingDisplay>(R.layout.item_player_rank)
            // Rank, player with logo, team logo and the ranked value.
            onBind { DispatchingLambda(2).invoke(this) }
        }
    }

    override fun initData() {
        if (sport == "basketball") {
            (viewModel as TeamRepository).loadBasketballData(competitionId, seasonId)
        } else {
            (viewModel as TeamRepository).loadFootballSummary(competitionId, seasonId)
        }
    }

    /**
     * The observer watches basketballDataState whatever the sport. A null value clears the list,
     * and any other value starts a new parse for the current tab.
     */
    override fun initObserve() {
        (viewModel as TeamRepository).basketballDataState.observe(viewLifecycleOwner) { response ->
            if (response == null) {
                loadJob?.cancel()
                showRankingList(emptyList())
            } else refreshRanking()
        }
    }

    fun refreshRanking() {
        // The value is read straight from the state, so this works both from the observer and from
        // a tab click.
        val response = (viewModel as TeamRepository).basketballDataState.value
        if (response == null) {
            loadJob?.cancel()
            showRankingList(emptyList())
            return
        }
        // The tab and sport are captured before launch, so the job works with the choice that was
        // current when it started.
        val selected = selectedKey
        val currentSport = sport
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Parsed off the main thread; a result for a tab or sport no longer chosen is dropped.
            PlayerRankingUpdater(this@PlayerRankingFragment, selected, currentSport, response as? JsonElement).update()
        }
    }

    fun showRankingList(displays: List<PlayerRankingDisplay>) {
        val binding = this.binding as FragmentPlayerRankingBinding
        (binding.playersList.adapter as? BindingAdapter)?.models = displays
        // An empty list hides the players list and shows the empty view in its place, and a
        // non-empty list does the reverse.
        binding.playersList.visibility = if (displays.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyBinding.root.visibility = if (displays.isEmpty()) View.VISIBLE else View.GONE
    }
}
