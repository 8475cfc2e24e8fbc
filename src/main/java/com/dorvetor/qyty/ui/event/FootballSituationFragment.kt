/*
 * Renders a football match's situation tab from the fragment's localData and items. setupBinding
 * wires the lists and the three dialog labels once. Each parsed update then calls renderSituation,
 * which fills the stat texts, bar weights, charts, extra-stat rows and key events, then reloads
 * team logos. showEvents is shared by renderSituation and selectTab, so the chosen sub-tab
 * survives re-renders. The static applyBarWeights is shared by the fixed attack bars and the
 * extra-stat rows bound through bindStatRow.
 */
package com.dorvetor.qyty.ui.event

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.data.ExtraStatItem
import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.data.KeyEventData
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch
import unnamed.FootballDetailViewModel
import unnamed.FootballStatsDialogHandler
import unnamed.FootballStatsRowSetup
import unnamed.UiActionDispatcher
import unnamed.loadTeamLogos

/** Situation tab: key events, technical stats with bars, extra stat rows and the momentum view. */
class FootballSituationFragment : FootballDetailBaseFragment<FootballDetailViewModel, FragmentFootballDetailBinding>() {

    /**
     * Starts true, so key events show first; selectTab updates it and renderSituation re-applies
     * it.
     */
    private var showEvents = true

    override fun setupBinding(binding: FragmentFootballDetailBinding) {
        binding.layoutSituationContent.visible()
        binding.rvKeyEvents.linear().setup {
            addType<KeyEventData>(R.layout.item_key_event_timeline)
            onBind(UiActionDispatcher(this@FootballSituationFragment, this))
        }
        binding.rvExtraStats.linear().setup(FootballStatsRowSetup(this, 1))
        // The three labels open the same handler, each with its own index.
        binding.tvKeyEvents.click { FootballStatsDialogHandler(this, 0)(it) }
        binding.tvTextLive.click { FootballStatsDialogHandler(this, 1)(it) }
        binding.tvDeepStats.click { FootballStatsDialogHandler(this, 2)(it) }
    }

    /**
     * Redraws the whole tab from localData and items, not from the passed value.
     */
    override fun onDetailParsed(parsed: FootballDetailParsed) = updateContent(binding)

    override fun updateContent(binding: FragmentFootballDetailBinding) = renderSituation(binding)

    fun renderSituation(b: FragmentFootballDetailBinding) {
        val s = localData.stats
        // Pairs each text view with its stat so all sixteen are written in one loop; a zero shows
        // as "0".
        listOf(b.tvAttackHome to s.attackHome, b.tvAttackAway to s.attackAway, b.tvDangerAttackHome to s.dangerAttackHome,
            b.tvDangerAttackAway to s.dangerAttackAway, b.tvPossessionHome to s.possessionHome, b.tvPossessionAway to s.possessionAway,
            b.tvShotHome to s.shotsHome, b.tvShotAway to s.shotsAway, b.tvShotTargetHome to s.shotsOnTargetHome,
            b.tvShotTargetAway to s.shotsOnTargetAway, b.tvCornerHome to s.cornerHome, b.tvCornerAway to s.cornerAway,
            b.tvRedHome to s.redHome, b.tvRedAway to s.redAway, b.tvYellowHome to s.yellowHome, b.tvYellowAway to s.yellowAway)
            .forEach { (tv, v) -> tv.text = v.toString() }
        applyBarWeights(b.barAttackHome, b.barAttackAway, s.attackHome, s.attackAway)
        applyBarWeights(b.barDangerAttackHome, b.barDangerAttackAway, s.dangerAttackHome, s.dangerAttackAway)
        setupPieChart(b.chartShots, s.shotsHome, s.shotsAway, getString(R.string.football_detail_stat_shots), com.dorvetor.tybase.R.color.color_FFFF4F5F)
        setupPieChart(b.chartOnTarget, s.shotsOnTargetHome, s.shotsOnTargetAway, "", com.dorvetor.tybase.R.color.color_FFFF4F5F)
        setupPieChart(b.chartPossession, s.possessionHome, s.possessionAway, "", com.dorvetor.tybase.R.color.color_FF5D77E5)
        // The view model decides from both the fixed stats and the extra rows; the result switches
        // between the empty text and the summary layout.
        val hasStats = resolveViewModel().hasStatsData(s, items)
        b.tvTechStatsEmpty.visibleOrGone(!hasStats)
        b.layoutTechStatsSummary.visibleOrGone(hasStats)
        b.rvExtraStats.models = items
        b.rvKeyEvents.models = localData.keyEvents
        b.tvKeyEventsEmpty.visibleOrGone(localData.keyEvents.isEmpty())
        // Restores the remembered sub-tab so a fresh render does not reset the user's choice.
        if (showEvents) selectEventsTab() else selectStatsTab()
        val header = localData.header
        // Runs in the view's lifecycle scope, so the load is cancelled with the view; the
        // application context keeps the fragment from being held.
        viewLifecycleOwner.lifecycleScope.launch {
            // A blank logo in the header falls back to the one passed in the fragment arguments.
            loadTeamLogos(requireContext().applicationContext, header.homeLogo.ifBlank { getArgString("extra_home_logo") },
                header.awayLogo.ifBlank { getArgString("extra_away_logo") })
        }
    }

    fun selectEventsTab() = selectTab(true)

    fun selectStatsTab() = selectTab(false)

    private fun selectTab(events: Boolean) {
        showEvents = events
        // showEvents is stored before this check, so a call with no view yet still takes effect at
        // the next renderSituation.
        val b = bindingOrNull ?: return
        b.layoutKeyEvents.visibleOrGone(events)
        b.viewKeyEventsIndicator.visibleOrGone(events)
        b.layoutTextLiveList.visibleOrGone(!events)
        b.viewTextLiveIndicator.visibleOrGone(!events)
    }

    fun getArgString(key: String): String = getStringArgument(key)

    // The chart is a stand-in view here: it shows only when the pair has a total.
    fun setupPieChart(chart: View, home: Int, away: Int, label: String, colorRes: Int) {
        chart.contentDescription = label
        // With 0 home and 0 away the total is 0 and the chart is hidden.
        chart.visibleOrGone(home + away > 0)
    }

    companion object {
        @JvmStatic
        fun bindStatRow(view: View, item: ExtraStatItem) {
            // Static so a row binder can call it with just the row view; the ids are looked up
            // inside that row.
            view.findViewById<TextView>(R.id.tvStatName).text = item.name
            view.findViewById<TextView>(R.id.tvStatHome).text = item.home.toString()
            view.findViewById<TextView>(R.id.tvStatAway).text = item.away.toString()
            applyBarWeights(view.findViewById(R.id.barStatHome), view.findViewById(R.id.barStatAway), item.home, item.away)
        }

        // Each bar takes its side's share of the total as layout weight; an empty pair splits evenly.
        @JvmStatic
        fun applyBarWeights(home: View, away: View, homeValue: Int, awayValue: Int) {
            // Example: home 3, away 1 gives total 4, so the weights are 0.75 and 0.25.
            val total = homeValue + awayValue
            listOf(home to homeValue, away to awayValue).forEach { (bar, v) ->
                (bar.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.weight = if (total > 0) v.toFloat() / total else 0.5f
                    // Setting the params back makes the view lay out again; changing the weight
                    // alone would not.
                    bar.layoutParams = it
                }
            }
        }
    }
}
