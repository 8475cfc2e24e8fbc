/*
 * Builds a basketball team overview screen with three sections: a strength radar with a score, up
 * to three season standing rows, and up to three honor cards, plus an intro text. The data arrives
 * loosely typed: a JSON stats tree and JSON standings, read through tolerant readers that try
 * several candidate keys and treat 0 as missing. initView renders whatever the public fields hold
 * when the view is created. Callers can also set the fields later and call renderSummary or
 * renderHonors again. Every render goes through safeBinding, so a call with no view is skipped
 * instead of failing.
 */
package com.dorvetor.qyty.ui.database

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.BasketballRankDisplay
import com.dorvetor.qyty.data.BasketballStrengthMetric
import com.dorvetor.qyty.data.BasketballTeamOverviewData
import com.dorvetor.qyty.data.TeamHonor
import com.dorvetor.qyty.data.TeamStrengthRadarPoint
import com.dorvetor.qyty.databinding.FragmentBasketballTeamOverviewBinding
import com.dorvetor.qyty.databinding.ItemTeamHonorBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.loadImg
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import java.util.Locale

class BasketballTeamOverviewFragment : ShyBaseFragment<BaseViewModel, FragmentBasketballTeamOverviewBinding>() {

    /**
     * Filters rows in both the stats tree and the standings tables by team_id. With the default 0,
     * only rows whose team_id is missing or unparsable (read as 0) match.
     */
    var teamId: Int = 0
    /**
     * Its stats field feeds the radar, and its standings list feeds the season rows. A null value
     * leaves both sections in their empty state.
     */
    var overviewData: BasketballTeamOverviewData? = BasketballTeamOverviewData()
    var honors: List<TeamHonor> = emptyList()
    /**
     * Holds the placeholder text only after setIntroText has run while attached. initView also
     * swaps a blank value for the placeholder.
     */
    private var introText: String = ""

    /**
     * Fills the intro first, then the summary, then the honors, all from the fields as they stand
     * at view creation.
     */
    override fun initView(v: FragmentBasketballTeamOverviewBinding) {
        v.tvBasketballIntro.text = introText.ifBlank { getString(R.string.database_team_intro_empty) }
        renderSummary()
        renderHonors()
    }

    /**
     * Returns null when reading binding throws. Each render checks this result, so a call made
     * before the view exists or after it is gone changes nothing on screen.
     */
    private fun safeBinding(): FragmentBasketballTeamOverviewBinding? {
        return runCatching { binding }.getOrNull()
    }

    /**
     * Width 0 plus a weight makes the row's cells split its width in proportion to their weights.
     * maxLines 1 with an end ellipsis keeps each row at a fixed height.
     */
    private fun createCell(text: String, weight: Float, gravity: Int): TextView {
        return TextView(requireContext()).apply {
            this.text = text
            this.gravity = gravity
            textSize = 15f
            setTextColor(ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.mine_title))
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
        }
    }

    /**
     * Truncates toward zero. For example, 20 dp at density 2.75 gives 55 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun renderOverview() = renderSummary()

    /**
     * Picks the team's stats row, reduces it to up to five metrics, and draws the radar and score.
     * It then builds season rows from the standings and replaces the rank table. Running it again
     * clears the table before adding rows, so rows never duplicate.
     */
    fun renderSummary() {
        // Accepts stats either wrapped in "results" or at the root. When several rows carry this
        // team_id, the row with the most matches wins.
        val currentTeamStats = (overviewData?.stats as? JsonObject)
            ?.let { root ->
                val payload = (root["results"] as? JsonObject) ?: root
                (payload["teams_stats"] as? JsonArray)
                    ?.mapNotNull { it as? JsonObject }
                    ?.filter { it.readInt("team_id") == teamId }
                    ?.maxByOrNull { row ->
                        row.readDouble("matches", "match_count", "games")
                    }
            }

        val binding = safeBinding()
        if (binding != null) {
            val bindingLocal = binding
            val stats = currentTeamStats
            val metrics = if (stats == null) {
                emptyList<BasketballStrengthMetric>()
            } else {
                // Uses won plus lost when no match count exists. For example, 50 won and 32 lost
                // gives 82 matches; with neither present, matches is 0 and the averages below fall
                // back to raw totals.
                val matches = stats.readDouble("matches", "match_count", "games").let { m ->
                    if (m > 0) m else (stats.readDouble("won", "wins") + stats.readDouble("lost", "loss", "losses")).takeIf { it > 0 } ?: 0.0
                }

                var fgPct = stats.readDouble(
                    "field_goals_accuracy",
                    "field_goals_pct",
                    "field_goal_accuracy",
                    "field_goal_pct",
                    "fg_accuracy",
                    "fg_pct",
                    "shooting_percentage",
                    "shots_accuracy",
                    "shot_pct"
                )

                // Normalizes the accuracy to a percent on a 0–100 scale. For example, 0.47 becomes
                // 47, 475 becomes 47.5, 4750 becomes 47.5, and 55 stays 55. Note that exactly 1.0
                // turns into 100.
                if (fgPct <= 0.0) {
                    fgPct = 0.0
                } else if (fgPct <= 1.0) {
                    fgPct *= 100.0
                } else if (fgPct > 1000.0) {
                    fgPct /= 100.0
                } else if (fgPct > 100.0) {
                    fgPct /= 10.0
                }

                // Also catches NaN, because NaN > 0.0 is false. The fallback is made over
                // attempted, so 38 made of 85 attempted gives about 44.7.
                if (!(fgPct > 0.0)) {
                    val scored = stats.readDouble("field_goals_scored", "field_goals_made", "field_goal_scored", "field_goal_made", "fg_made", "shots_scored", "shots_made")
                    val total = stats.readDouble("field_goals_total", "field_goals_attempted", "field_goal_total", "field_goal_attempted", "fg_attempted", "shots_total", "shots_attempted")
                    if (scored > 0 && total > 0) {
                        fgPct = scored * 100.0 / total
                    } else {
                        fgPct = 0.0
                    }
                }

                val averagePoints = stats.readAverage(
                    matches,
                    arrayOf("avg_points", "points_avg", "points_per_game", "avg_score", "score_avg", "pts_avg"),
                    arrayOf("points", "score", "scores", "pts")
                )
                val averageRebounds = stats.readAverage(
                    matches,
                    arrayOf("avg_rebounds", "rebounds_avg", "rebounds_per_game", "avg_total_rebounds", "rebound_avg"),
                    arrayOf("rebounds", "total_rebounds", "rebound")
                )
                // When no rebound average or total exists, this adds defensive and offensive
                // rebounds and divides by matches when matches is known.
                val rebounds = averageRebounds.takeIf { it > 0 } ?: (stats.readDouble("defensive_rebounds") + stats.readDouble("offensive_rebounds")).let { r ->
                    if (matches > 0 && r > 0) r / matches else r
                }
                val assists = stats.readAverage(
                    matches,
                    arrayOf("avg_assists", "assists_avg", "assists_per_game"),
                    arrayOf("assists")
                )
                val pointsAgainst = stats.readAverage(
                    matches,
                    arrayOf("avg_points_against", "points_against_avg", "against_points_avg"),
                    arrayOf("points_against", "lost_points", "against_points", "goals_against")
                )

                // Each percent scales a value against a fixed ceiling. For example, 45% shooting
                // over 60 gives 0.75, and 110 points against gives (130−110)/40 = 0.5, so fewer
                // points against scores higher. A metric whose value is 0 gets a blank label and
                // is dropped by the filter.
                listOf(
                    BasketballStrengthMetric(getString(R.string.database_team_metric_fg_pct), if (fgPct > 0) "${fgPct.formatOneDecimal()}%" else "", (fgPct / 60.0).toFloat()),
                    BasketballStrengthMetric(getString(R.string.database_team_metric_points_against), if (pointsAgainst > 0) pointsAgainst.formatOneDecimal() else "", ((130.0 - pointsAgainst).coerceAtMost(40.0) / 40.0).toFloat()),
                    BasketballStrengthMetric(getString(R.string.database_team_metric_assists), if (assists > 0) assists.formatOneDecimal() else "", (assists / 35.0).toFloat()),
                    BasketballStrengthMetric(getString(R.string.database_team_metric_rebounds), if (rebounds > 0) rebounds.formatOneDecimal() else "", (rebounds / 60.0).toFloat()),
                    BasketballStrengthMetric(getString(R.string.database_team_metric_points), if (averagePoints > 0) averagePoints.formatOneDecimal() else "", (averagePoints / 130.0).toFloat())
                ).filter { it.displayValue.isNotBlank() }
            }

            // Needs at least three metrics to draw the radar; otherwise the score shows "-" and
            // the empty text appears.
            if (metrics.size < 3) {
                bindingLocal.tvBasketballStrengthScore.text = "-"
                bindingLocal.radarBasketballStrength.gone()
                bindingLocal.tvBasketballStrengthEmpty.visible()
            } else {
                bindingLocal.tvBasketballStrengthEmpty.gone()
                bindingLocal.radarBasketballStrength.visible()
                // Clamps each percent into 0–1 only for the score; the radar still receives the
                // raw percents. For example, an average of 0.5 gives 0.5 × 4.6 + 5 = 7.3.
                val score = (metrics.map { it.percent.coerceIn(0f, 1f).toDouble() }.average() * 4.6 + 5.0).coerceAtMost(10.0)
                bindingLocal.tvBasketballStrengthScore.text = String.format(Locale.getDefault(), "%.1f", score)
                bindingLocal.radarBasketballStrength.setData(metrics.map { TeamStrengthRadarPoint(it.label, it.displayValue, it.percent) })
            }
        }

        // Produces one row per season that contains this team: the first matching row across all
        // of that season's tables. Seasons without a match are skipped, and only the first three
        // matching seasons in list order are kept.
        val seasonRows = overviewData?.standings.orEmpty().mapNotNull { season ->
            val standingTable = (season.standings as? JsonObject)
                ?.let { root ->
                    val payload = (root["results"] as? JsonObject) ?: root
                    (payload["tables"] as? JsonArray)
                }
                ?.mapNotNull { (it as? JsonObject)?.get("rows") as? JsonArray }
                ?.flatMap { rows -> rows.mapNotNull { it as? JsonObject } }
                ?.firstOrNull { it.readInt("team_id") == teamId }
                ?: return@mapNotNull null

            val won = standingTable.readInt("won", "wins")
            val lost = standingTable.readInt("lost", "loss", "losses")

            // Prefers the year field and falls back to the display name.
            val seasonLabel = run {
                val rawYear = season.season.year.ifBlank { season.season.displayName }.trim()
                // Matches forms such as "2023 / 2024" or "23-24". Spaces are removed and "/"
                // becomes "-", so the first form becomes "2023-2024".
                val yearMatch = Regex("""\d{4}\s*[-/]\s*\d{4}|\d{2}\s*[-/]\s*\d{2}""").find(rawYear)
                when {
                    yearMatch != null -> yearMatch.value.replace(" ", "").replace("/", "-")
                    // Uses the raw text unless it is just the league name.
                    rawYear.isNotBlank() && !rawYear.equals("NBA", ignoreCase = true) && !rawYear.contains("美国职业") -> rawYear
                    else -> {
                        // 如果接口没有标注年份，根据当前月份计算当前赛季
                        val now = java.util.Calendar.getInstance()
                        val currentYear = now.get(java.util.Calendar.YEAR)
                        val currentMonth = now.get(java.util.Calendar.MONTH) + 1
                        // Treats October as the first month of a season. For example, in March of
                        // year Y the label is "(Y−1)-Y", while in November it is "Y-(Y+1)".
                        val seasonStart = if (currentMonth >= 10) currentYear else currentYear - 1
                        val seasonEnd = seasonStart + 1
                        "$seasonStart-$seasonEnd"
                    }
                }
            }

            val rankCandidates = listOf("position", "rank", "ranking")
            // Keeps the first rank text that is neither blank nor "0", unchanged, so a non-numeric
            // rank also shows as is.
            val rankValue = rankCandidates.firstNotNullOfOrNull { key ->
                (standingTable[key] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotBlank() && it != "0" }
            }

            val rank = rankValue ?: "-"
            // When both counts are 0, shows "-" in both columns instead of "0".
            val wonText = if (won > 0 || lost > 0) won.toString() else "-"
            val lostText = if (won > 0 || lost > 0) lost.toString() else "-"
            val rawRate = standingTable.readDouble("won_rate", "win_rate")
            // Normalizes the win rate to a percent. For example, 6250 becomes 62.5, 62.5 stays
            // 62.5, and 0.625 becomes 62.5. With no rate given, 50 won and 32 lost computes to
            // about 61.0.
            val rate = when {
                rawRate > 100 -> rawRate / 100.0
                rawRate > 1 -> rawRate
                rawRate > 0 -> rawRate * 100.0
                won + lost > 0 -> won * 100.0 / (won + lost)
                else -> 0.0
            }
            val rateText = if (rate > 0) "${rate.formatOneDecimal()}%" else "-"

            BasketballRankDisplay(seasonLabel, rank, wonText, lostText, rateText)
        }.take(3)

        val rankBinding = safeBinding()
        if (rankBinding != null) {
            val bindingLocal = rankBinding
            // Clears old rows before the empty check, so an empty result also clears stale rows.
            bindingLocal.layoutBasketballRankRows.removeAllViews()
            if (seasonRows.isEmpty()) {
                bindingLocal.tvBasketballRankEmpty.visible()
            } else {
                bindingLocal.tvBasketballRankEmpty.gone()
                seasonRows.forEach { item ->
                    val b = safeBinding() ?: return@forEach
                    val context = requireContext()
                    val container = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    val rowLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        // The same 20 dp side inset is used by the divider margins below, so the
                        // divider lines up with the cell text.
                        setPadding(dpToPx(20), 0, dpToPx(20), 0)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dpToPx(58)
                        )
                    }

                    // Cell weights 2.1, 1, 1, 1 and 1.2 give the season column the widest share
                    // and the win rate column a little extra.
                    rowLayout.addView(createCell(item.season, 2.1f, Gravity.START))
                    rowLayout.addView(createCell(item.rank, 1f, Gravity.CENTER))
                    rowLayout.addView(createCell(item.won, 1f, Gravity.CENTER))
                    rowLayout.addView(createCell(item.lost, 1f, Gravity.CENTER))
                    rowLayout.addView(createCell(item.winRate, 1.2f, Gravity.END))

                    container.addView(rowLayout)

                    val divider = View(context).apply {
                        setBackgroundColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.color_FFF5F7FA))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                        ).apply {
                            marginStart = dpToPx(20)
                            marginEnd = dpToPx(20)
                        }
                    }
                    container.addView(divider)

                    b.layoutBasketballRankRows.addView(container)
                }
            }
        }
    }

    /**
     * Rebuilds the honor list from scratch on each call, showing at most three honors; an empty
     * list shows the empty text instead.
     */
    fun renderHonors() {
        val binding = safeBinding()
        if (binding == null) return

        binding.layoutHonors.removeAllViews()
        if (honors.isEmpty()) {
            binding.layoutHonors.gone()
            binding.tvHonorsEmpty.visible()
            return
        }

        binding.tvHonorsEmpty.gone()
        binding.layoutHonors.visible()
        honors.take(3).forEach { item ->
            val itemBinding = ItemTeamHonorBinding.inflate(layoutInflater, binding.layoutHonors, false)

            // The top padding is set but the bottom padding is 0, so spacing between cards comes
            // from the year chips' bottom margins.
            itemBinding.root.setPadding(dpToPx(20), dpToPx(12), dpToPx(20), 0)

            itemBinding.ivHonorIcon.apply {
                val lp = layoutParams
                lp.width = dpToPx(38)
                lp.height = dpToPx(38)
                layoutParams = lp
            }

            // 有 count 且标题未包含 "次" 时，在标题后追加次数
            val displayTitle = if (item.count.isNotBlank() && !item.title.contains("次")) {
                // 将 count 字段末尾已有的 "次" 字去掉，避免变成 "次次"
                val cleanCount = item.count.removeSuffix("次")
                "${item.title} ${cleanCount}次"
            } else {
                item.title
            }

            itemBinding.tvHonorTitle.text = displayTitle
            itemBinding.tvHonorTitle.textSize = 13f

            // Only adjusts the margin when the parent layout uses LinearLayout params; otherwise
            // the layout default stays.
            val lp = itemBinding.layoutHonorYears.layoutParams as? LinearLayout.LayoutParams
            lp?.let {
                it.topMargin = dpToPx(8)
            }

            if (item.logo.isNotBlank()) {
                itemBinding.ivHonorIcon.loadImg(item.logo)
            } else {
                itemBinding.ivHonorIcon.setImageResource(R.drawable.ic_team_honor_trophy)
            }
            val context = requireContext()
            // Lays out the years three per row; each chip has weight 1, so a row of two or three
            // splits the width evenly.
            val yearRows = item.years.chunked(3)
            itemBinding.layoutHonorYears.removeAllViews()
            yearRows.forEach { rowYears ->
                val rowLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                rowYears.forEachIndexed { index, year ->
                    val yearView = TextView(context).apply {
                        text = year
                        gravity = Gravity.CENTER
                        textSize = 12f
                        setTextColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.color_666666))
                        background = ContextCompat.getDrawable(context, R.drawable.bg_team_honor_year)
                        val yearLp = LinearLayout.LayoutParams(
                            0,
                            dpToPx(34),
                            1f
                        )
                        // Puts an 8 dp gap only between chips, never after the last one in a row.
                        yearLp.marginEnd = if (index < rowYears.size - 1) dpToPx(8) else 0
                        yearLp.bottomMargin = dpToPx(8)
                        layoutParams = yearLp
                    }
                    rowLayout.addView(yearView)
                }
                // A lone year gets an empty weight-1 spacer beside it, so the chip takes half the
                // row instead of the full width.
                if (rowYears.size == 1) {
                    // 为了保持布局宽度一致，添加空占位
                    val emptyView = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, dpToPx(48), 1f)
                    }
                    rowLayout.addView(emptyView)
                }
                itemBinding.layoutHonorYears.addView(rowLayout)
            }
            binding.layoutHonors.addView(itemBinding.root)
        }
    }

    /**
     * Blank text maps to the placeholder only while the fragment is attached; when detached it
     * stays "" and initView supplies the placeholder later. The view updates at once when it
     * exists.
     */
    fun setIntroText(text: String) {
        introText = text.ifBlank { if (isAdded) getString(R.string.database_team_intro_empty) else "" }
        safeBinding()?.tvBasketballIntro?.text = introText
    }

    companion object {
        /**
         * Tries the keys in order; a key that is missing, not a primitive, or non-numeric falls
         * through to the next. Text like "47.5%" parses as 47.5 once "%" is stripped. Returns 0.0
         * when nothing parses, which callers treat as absent.
         */
        private fun JsonObject.readDouble(vararg keys: String): Double {
            for (key in keys) {
                val p = this[key] as? JsonPrimitive ?: continue
                p.doubleOrNull?.let { return it }
                p.contentOrNull?.trim()?.replace("%", "")?.toDoubleOrNull()?.let { return it }
            }
            return 0.0
        }

        /**
         * Works like readDouble but needs whole numbers, so "12.0" is skipped and the next key is
         * tried. Returns 0 when nothing parses.
         */
        private fun JsonObject.readInt(vararg keys: String): Int {
            for (key in keys) {
                val p = this[key] as? JsonPrimitive ?: continue
                p.intOrNull?.let { return it }
                p.contentOrNull?.trim()?.toIntOrNull()?.let { return it }
            }
            return 0
        }

        // 优先读取场均字段，否则用总数除以场次
        private fun JsonObject.readAverage(divider: Double, averageKeys: Array<String>, totalKeys: Array<String>): Double {
            // A positive average is used as is. Otherwise the total is divided by the divider, or
            // returned raw when the divider is 0. For example, 8,900 points over 82 matches gives
            // about 108.5.
            val avg = readDouble(*averageKeys)
            if (avg > 0) return avg

            val totalVal = readDouble(*totalKeys)
            return if (divider > 0 && totalVal > 0) totalVal / divider else totalVal
        }

        /**
         * Formats with the device locale, so some locales show a comma as the decimal mark.
         */
        private fun Double.formatOneDecimal(): String = String.format(Locale.getDefault(), "%.1f", this)
    }

}
