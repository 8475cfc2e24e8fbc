/*
 * Formats, binds or reports data for basketball match screens, choosing the branch by an integer
 * kind fixed at construction. Depending on the branch it posts a main-tab event, configures a JSON
 * builder, builds colon-joined keys for stat rows, binds a live-event list row, logs or drops an
 * exception, or reads and totals lineup player stats. Each branch casts the untyped input to the
 * type it expects, so pairing a kind with the wrong input throws ClassCastException.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.BasketballLineupCompareRow
import com.dorvetor.qyty.data.BasketballLineupPlayer
import com.dorvetor.qyty.data.BasketballLiveEvent
import com.dorvetor.qyty.data.BasketballStatRow
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.qyty.api.HostManager
import kotlinx.serialization.json.JsonBuilder

/**
 * The kind is the only state, so each instance acts as one fixed function for a single call site.
 */
class BasketballRowFormatter(val kind: Int) : Function1<Any?, Any?> {
    constructor(owner: MatchStatsViews, kind: Int) : this(kind)

    /**
     * Branches that only cause side effects return Unit; the others return a String, a stat field
     * or whatever the delegated helper returns.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> { FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_event)); return Unit }
            1 -> return HostManager.configureJson(input as JsonBuilder)
            // Builds a composite key, e.g. name "Rebounds", home "40", away "35" gives
            // "Rebounds:40:35".
            2 -> return (input as BasketballStatRow).let { row -> row.name + ":" + row.homeValue + ":" + row.awayValue }
            3 -> {
                // The row's model comes from the holder, and each view is looked up by id on every
                // bind.
                val holder = input as BindingAdapter.BindingViewHolder; val item = holder.getModel<BasketballLiveEvent>()
                holder.itemView.findViewById<TextView>(R.id.tvMinute).text = item.section + " " + item.minute
                holder.itemView.findViewById<TextView>(R.id.tvContent).text = item.content
                holder.itemView.findViewById<TextView>(R.id.tvScore).text = item.score
                // Home-team events get a red side bar and all other events get a blue one.
                holder.itemView.findViewById<View>(R.id.vSide).setBackgroundColor(ResourceUtils.resolveColor(if (item.homeEvent) com.dorvetor.tybase.R.color.live_score_red else com.dorvetor.tybase.R.color.live_score_blue)); return Unit
            }
            // Same joining as kind 2 but with both team names, e.g. "Points:A:88:B:80".
            4 -> return (input as BasketballLineupCompareRow).let { row -> row.metricName + ":" + row.homeName + ":" + row.homeValue + ":" + row.awayName + ":" + row.awayValue }
            5 -> return Log.w("BasketballDetailVM", "loadDetail failed: " + (input as Exception).message).let { Unit }
            6 -> return (input as Exception).let { Unit }
            7 -> return (input as Exception).let { Unit }
            8 -> return (input as BasketballLineupPlayer).defensiveRebounds
            9 -> return (input as BasketballLineupPlayer).steals
            // Null or blank minutes show as "-", so "" becomes "-" while "32" stays "32".
            10 -> return (input as BasketballLineupPlayer).minutes.takeUnless { it.isNullOrBlank() } ?: "-"
            11 -> return (input as BasketballLineupPlayer).blocks
            12 -> return (input as BasketballLineupPlayer).turnovers
            13 -> return (input as BasketballLineupPlayer).fouls
            14 -> return (input as BasketballLineupPlayer).plusMinus.takeUnless { it.isNullOrBlank() } ?: "-"
            15 -> return (input as BasketballLineupPlayer).let { item -> MatchStatsViews.formatStat(item, item.points) }
            // The team total sums points over the given players, and an empty list gives zero.
            16 -> return (input as List<BasketballLineupPlayer>).sumOf { it.points }.toString()
            17 -> return (input as BasketballLineupPlayer).let { item -> MatchStatsViews.formatStat(item, item.rebounds) }
            18 -> return (input as List<BasketballLineupPlayer>).sumOf { it.rebounds }.toString()
            19 -> return (input as BasketballLineupPlayer).let { item -> MatchStatsViews.formatStat(item, item.assists) }
            20 -> return (input as List<BasketballLineupPlayer>).sumOf { it.assists }.toString()
            21 -> return (input as BasketballLineupPlayer).fieldGoals.takeUnless { it.isNullOrBlank() } ?: "-"
            // The field-goal strings of all players go to sumScores here and to sumScorePercent in
            // the next branch.
            22 -> return (input as List<BasketballLineupPlayer>).map { it.fieldGoals }.let(MatchStatsViews::sumScores)
            23 -> return (input as List<BasketballLineupPlayer>).map { it.fieldGoals }.let(MatchStatsViews::sumScorePercent)
            24 -> return (input as BasketballLineupPlayer).threePoints.takeUnless { it.isNullOrBlank() } ?: "-"
            25 -> return (input as List<BasketballLineupPlayer>).map { it.threePoints }.let(MatchStatsViews::sumScores)
            26 -> return (input as List<BasketballLineupPlayer>).map { it.threePoints }.let(MatchStatsViews::sumScorePercent)
            27 -> return (input as BasketballLineupPlayer).freeThrows.takeUnless { it.isNullOrBlank() } ?: "-"
            28 -> return (input as List<BasketballLineupPlayer>).map { it.freeThrows }.let(MatchStatsViews::sumScores)
            else -> return (input as List<BasketballLineupPlayer>).map { it.freeThrows }.let(MatchStatsViews::sumScorePercent)
        }
    }
}
