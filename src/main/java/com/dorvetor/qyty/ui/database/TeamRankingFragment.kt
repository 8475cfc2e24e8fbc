/*
 * Shows a team stats leaderboard for one competition and season. It reuses the player ranking
 * layout and gives its headers and empty text team wording. The flow matches the player version:
 * initView reads the arguments and builds the tabs, initData loads football or basketball data,
 * and changes to basketballDataState or a tab click go through loadRanking. loadRanking cancels
 * any earlier job before launching a new one, and showRankingList either fills the list or shows
 * the empty view.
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
import unnamed.ResultUtils
import kotlinx.serialization.json.JsonElement
import unnamed.TeamRankingBinder
import unnamed.TeamRankingCallback
import unnamed.TeamRankingLoader
import unnamed.TeamRepository

class TeamRankingFragment : ShyBaseFragment<TeamRepository, FragmentPlayerRankingBinding>() {
    companion object {
        @JvmField
        val footballTabs = listOf(
            CategoryTab("goals", "进球", true),
            CategoryTab("goals_against", "失球"),
            CategoryTab("penalty", "获得点球"),
            CategoryTab("shots", "射门"),
            CategoryTab("shots_on_target", "射正"),
            CategoryTab("key_passes", "关键传球"),
            CategoryTab("interceptions", "拦截"),
            CategoryTab("blocked_shots", "封堵"),
            CategoryTab("clearances", "解围"),
            CategoryTab("fouls", "犯规"),
            CategoryTab("yellow_cards", "黄牌"),
            CategoryTab("red_cards", "红牌")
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
            CategoryTab("field_goals_pct", "命中率"),
            CategoryTab("three_points_pct", "三分率"),
            CategoryTab("free_throws_pct", "罚球率")
        )
    }

    @JvmField var selectedKey = "goals"
    @JvmField val tabs = ArrayList<CategoryTab>()
    @JvmField var competitionId = 0
    var seasonId = 0
    @JvmField var sport = "football"
    var loadJob: Job? = null

    override fun initView(v: FragmentPlayerRankingBinding) {
        v as FragmentPlayerRankingBinding
        competitionId = arguments?.getInt("competition_id", 0) ?: 0
        seasonId = arguments?.getInt("season_id", 0) ?: 0
        sport = arguments?.getString("sport", "football") ?: "football"
        // Each default key matches the first tab of its list, so exactly one tab starts selected.
        selectedKey = if (sport == "basketball") "points" else "goals"
        tabs.clear()
        // The tabs are copies, so later changes to their selected flags leave the companion lists
        // unchanged.
        tabs.addAll((if (sport == "basketball") basketballTabs else footballTabs).map { it.copy() })
        tabs.forEach { it.selected = it.key == selectedKey }
        // The header texts are replaced because the layout is shared with the player ranking.
        v.headerNameText.text = ResultUtils.getString(R.string.fragment_player_ranking_text_1)
        v.headerMiddleText.text = ResultUtils.getString(R.string.teamrankingfragment_code_text_1)
        v.headerValueText.text = ResultUtils.getString(R.string.fragment_player_ranking_text_2)
        v.emptyBinding.tvContent.setText(R.string.database_team_stats_ranking_empty)
        v.categoriesList.linear().setup {
            addType<CategoryTab>(R.layout.item_player_stat_tab)
            onBind {
                getBinding<ItemPlayerStatTabBinding>().tvName.text = getModel<CategoryTab>().label
                // The chosen tab gets the accent colour, bold text, indicator and background.
                TeamRankingCallback(this@TeamRankingFragment, 1).invoke(this)
            }
            onClick(R.id.tv_name) {
                val tab = getModel<CategoryTab>()
                // Re-clicking the current tab neither redraws nor reloads.
                if (selectedKey != tab.key) {
                    tabs.forEach { it.selected = false }
                    tab.selected = true
                    selectedKey = tab.key
                    // Rebinding every row clears the old highlight along with setting the new one.
                    notifyDataSetChanged()
                    loadRanking()
                }
            }
        }.models = tabs.toList()
        // Rank, team with logo, per-match average and total; a team's name or logo opens its page.
        v.playersList.linear().setup { TeamRankingBinder(this@TeamRankingFragment, 1).invoke(this, it) }
    }

    override fun initData() {
        if (sport == "basketball") {
            (viewModel as TeamRepository).loadBasketballData(competitionId, seasonId)
        } else {
            (viewModel as TeamRepository).loadFootballSummary(competitionId, seasonId)
        }
    }

    override fun initObserve() {
        (viewModel as TeamRepository).basketballDataState.observe(viewLifecycleOwner) {
            // loadRanking returns Unit, which is not null, so the run block executes only when the
            // state value is null.
            it?.let { loadRanking() } ?: run {
                loadJob?.cancel()
                showRankingList(emptyList())
            }
        }
    }

    fun loadRanking() {
        // The state is read directly, so this behaves the same whether it is called from the
        // observer or from a tab click.
        val response = (viewModel as TeamRepository).basketballDataState.value
        if (response == null) {
            loadJob?.cancel()
            showRankingList(emptyList())
            return
        }
        // The key is captured before launch so the job uses the tab that was chosen when it
        // started.
        val selected = selectedKey
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Parsed off the main thread; a result for a tab no longer chosen is dropped.
            TeamRankingLoader(this@TeamRankingFragment, selected, response as? JsonElement)
        }
    }

    fun showRankingList(displays: List<TeamRankingDisplay>) {
        val binding = this.binding as FragmentPlayerRankingBinding
        (binding.playersList.adapter as? BindingAdapter)?.models = displays
        // An empty result hides the list and shows the empty view, and a non-empty result does the
        // reverse.
        binding.playersList.visibility = if (displays.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyBinding.root.visibility = if (displays.isEmpty()) View.VISIBLE else View.GONE
    }
}
