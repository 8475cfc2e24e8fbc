/*
 * Handles three kinds of taps on the football situation screen through one function object: two
 * switch the fragment between its events and stats tabs, and the third builds a bottom sheet of
 * deeper statistics. For that sheet, detail rows are merged from the structured shot totals and
 * fragment.items. Rows are dropped if their total is zero, if they are in a hidden set, or if
 * their name was already added. The header comes from fragment.localData, falling back to fragment
 * arguments, and the summary numbers, pie charts and bar weights come from localData.stats. The
 * sheet is only built and shown when at least one detail row survives.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvetor.qyty.data.ExtraStatItem
import com.dorvetor.qyty.databinding.DialogFootballDeepStatsBinding
import com.dorvetor.qyty.ui.event.FootballSituationFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.UrlUtils

class FootballStatsDialogHandler(
    val fragment: FootballSituationFragment,
    val mode: Int
): Function1<Any?, Unit?> {

    /**
     * Every branch returns Unit, and each one casts the tapped view to TextView, so any other
     * argument type throws.
     */
    override fun invoke(item: Any?): Unit? {
        when (mode) {
            0 -> {
                item as TextView
                fragment.selectEventsTab()
                return Unit
            }
            1 -> {
                item as TextView
                fragment.selectStatsTab()
                return Unit
            }
            // 模式2: 打开深度统计弹窗
            else -> {
                item as TextView
                val stats = fragment.localData.stats
                val detailStats = ArrayList<ExtraStatItem>()
                // 这些统计项不在弹窗列表中重复显示
                val hiddenStats = setOf(
                    ResultUtils.getString(R.string.fragment_football_detail_text_2),
                    ResultUtils.getString(R.string.fragment_football_detail_text_3),
                    ResultUtils.getString(R.string.activity_notification_football_text_5),
                    ResultUtils.getString(R.string.activity_notification_football_text_4),
                    ResultUtils.getString(R.string.activity_notification_football_text_3)
                )
                // The shot row takes its name from a string resource, so a later fragment item
                // with the same name is skipped as a duplicate.
                val shotStatName = ResultUtils.getString(R.string.football_detail_stat_shots)
                // The shot row is added only if home plus away is greater than zero, so 0 and 0
                // adds no row.
                if (stats.shotsHome + stats.shotsAway > 0) {
                    // 先显示结构化的射门统计
                    detailStats.add(ExtraStatItem(name = shotStatName, home = stats.shotsHome, away = stats.shotsAway))
                }
                // 预填已存在的命名，避免重复添加
                val addedNames = detailStats.map { it.name }.toMutableSet()
                // Order from fragment.items is kept. addedNames.add returns false for a name
                // already present, so only the first entry with a given name is kept; for example,
                // two entries named X with totals 3 and 5 give one row, the first.
                for (entry in fragment.items) {
                    val total = entry.home + entry.away
                    if (total > 0 && !hiddenStats.contains(entry.name) && addedNames.add(entry.name)) {
                        detailStats.add(entry)
                    }
                }

                // An empty list means no sheet is created and the tap has no visible effect.
                if (detailStats.isNotEmpty()) {
                    val dialog = BottomSheetDialog(fragment.requireContext())
                    val binding = DialogFootballDeepStatsBinding.inflate(fragment.layoutInflater)
                    val header = fragment.localData.header

                    // 顶部队伍信息
                    binding.tvDeepHomeTeam.text = header.homeTeam.takeIf { it.isBlank().not() } ?: fragment.getArgString("extra_home_team")
                    binding.tvDeepAwayTeam.text = header.awayTeam.takeIf { it.isBlank().not() } ?: fragment.getArgString("extra_away_team")
                    val homeLogoUrl = header.homeLogo.takeIf { it.isBlank().not() } ?: fragment.getArgString("extra_home_logo")
                    val awayLogoUrl = header.awayLogo.takeIf { it.isBlank().not() } ?: fragment.getArgString("extra_away_logo")
                    // If the logo fails to load, android.R.drawable.star_on is shown in its place.
                    binding.ivDeepHomeLogo.loadImg(UrlUtils.fullUrl(homeLogoUrl), android.R.drawable.star_on)
                    binding.ivDeepAwayLogo.loadImg(UrlUtils.fullUrl(awayLogoUrl), android.R.drawable.star_on)

                    // 数字摘要：进攻 / 危险 / 控球
                    val s = fragment.localData.stats
                    binding.tvDeepAttackHome.text = s.attackHome.toString()
                    binding.tvDeepAttackAway.text = s.attackAway.toString()
                    binding.tvDeepDangerHome.text = s.dangerAttackHome.toString()
                    binding.tvDeepDangerAway.text = s.dangerAttackAway.toString()
                    binding.tvDeepPossessionHome.text = s.possessionHome.toString()
                    binding.tvDeepPossessionAway.text = s.possessionAway.toString()

                    // Each pie chart gets the home and away values, a caption and a color resource
                    // from the base module.
                    fragment.setupPieChart(binding.chartDeepAttack, s.attackHome, s.attackAway, "\u8fdb\u653b", com.dorvetor.tybase.R.color.color_FFFF4F5F) // 进攻
                    fragment.setupPieChart(binding.chartDeepDanger, s.dangerAttackHome, s.dangerAttackAway, "\u5371\u9669\u8fdb\u653b", com.dorvetor.tybase.R.color.color_FFFF4F5F) // 危险进攻
                    fragment.setupPieChart(binding.chartDeepPossession, s.possessionHome, s.possessionAway, "\u63a7\u7403", com.dorvetor.tybase.R.color.color_FF5D77E5) // 控球

                    // 是否显示紧凑统计块：若有任意相关数据则显示
                    val hasCompact = (s.shotsOnTargetHome + s.shotsOnTargetAway +
                            s.shotsOffTargetHome + s.shotsOffTargetAway +
                            s.cornerHome + s.cornerAway + s.redHome + s.redAway +
                            s.yellowHome + s.yellowAway) > 0
                    // One nonzero count is enough: a single yellow card with everything else at
                    // zero still shows the compact block.
                    binding.compactStatsLayout.visibility = if (hasCompact) View.VISIBLE else View.GONE

                    // 数字与条形比例
                    binding.tvDeepOnTargetHome.text = s.shotsOnTargetHome.toString()
                    binding.tvDeepOnTargetAway.text = s.shotsOnTargetAway.toString()
                    binding.tvDeepOffTargetHome.text = s.shotsOffTargetHome.toString()
                    binding.tvDeepOffTargetAway.text = s.shotsOffTargetAway.toString()
                    binding.tvDeepCornerHome.text = s.cornerHome.toString()
                    binding.tvDeepCornerAway.text = s.cornerAway.toString()
                    binding.tvDeepRedHome.text = s.redHome.toString()
                    binding.tvDeepRedAway.text = s.redAway.toString()
                    binding.tvDeepYellowHome.text = s.yellowHome.toString()
                    binding.tvDeepYellowAway.text = s.yellowAway.toString()

                    // 条形比例权重
                    FootballSituationFragment.applyBarWeights(
                        binding.barDeepOnTargetHome, binding.barDeepOnTargetAway,
                        s.shotsOnTargetHome, s.shotsOnTargetAway
                    )
                    // applyBarWeights gets the bar views and the home and away counts for
                    // on-target and off-target shots; the corner and card counts are shown as
                    // numbers only.
                    FootballSituationFragment.applyBarWeights(
                        binding.barDeepOffTargetHome, binding.barDeepOffTargetAway,
                        s.shotsOffTargetHome, s.shotsOffTargetAway
                    )

                    // RecyclerView 展示详细统计
                    binding.rvDeepStats.linear().setup(FootballStatsRowSetup(fragment, 2))
                    // With nested scrolling turned off, the list does not pass its scroll events
                    // to the bottom sheet's nested-scroll handling.
                    binding.rvDeepStats.isNestedScrollingEnabled = false
                    // The models are set after setup so the rows are bound by
                    // FootballStatsRowSetup in mode 2.
                    binding.rvDeepStats.setModels(detailStats)

                    // 显示弹窗
                    dialog.setContentView(binding.root)
                    // 最大高度为屏幕高度的 78%
                    dialog.behavior.maxHeight = (fragment.resources.displayMetrics.heightPixels * 0.78f).toInt()
                    // The line above caps the sheet at 78% of the screen height, so a 2000 px tall
                    // screen gives 1560 px.
                    dialog.show()
                }
                return Unit
            }
        }
    }
}
