/*
 * Fills the points center views from PointsCenterData: the account and level block, masked when
 * logged out, the exchange entry, the streak and sign button, a row of day tiles and two task
 * lists. Each showPointsCenter call clears and re-inflates the day and task rows, so it can run
 * again with fresh data without stacking views, and showPlaceholder resets the same views to an
 * empty state. Missing lists fall back to seven default days and to the flat task list filtered by
 * groupType. Taps on an unfinished task's action go back through onTaskAction.
 */
package com.dorvetor.qyty.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.PointSignDayData
import com.dorvetor.qyty.data.PointTaskData
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.databinding.ItemSignInDayBinding
import com.dorvetor.qyty.databinding.ItemSignTaskBinding
import com.dorvetor.qyty.databinding.LayoutSignTaskHeaderBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.qyty.ui.mine.SignInCenterActivity.Companion.isLoggedIn
import com.dorvetor.qyty.ui.mine.SignInCenterActivity.Companion.localizeCurrency

// Renders the points center into the views that SignInCenterActivity and SignInCenterFragment share.
// tvLevelBadge exists only in the activity's layout; onTaskAction runs when an open task's action is tapped.
class SignInCenterRenderer(
    private val layoutInflater: LayoutInflater,
    private val dailyTaskHeader: LayoutSignTaskHeaderBinding,
    private val fixedTaskHeader: LayoutSignTaskHeaderBinding,
    private val tvPoints: TextView,
    private val tvLevel: TextView,
    private val tvLevelBadge: TextView?,
    private val tvUpgrade: TextView,
    private val progressLevel: ProgressBar,
    private val tvExchangeEntry: TextView,
    private val tvContinuousDays: TextView,
    private val tvMissHint: TextView,
    private val tvNotice: TextView,
    private val tvSignToday: TextView,
    private val layoutSignDays: LinearLayout,
    private val layoutDailyTasksCard: LinearLayout,
    private val layoutDailyTasks: LinearLayout,
    private val layoutFixedTasksCard: LinearLayout,
    private val layoutFixedTasks: LinearLayout,
    private val onTaskAction: (PointTaskData, TextView) -> Unit
) {

    /**
     * Taken from the inflater and used for strings, colours and display density.
     */
    private val context = layoutInflater.context

    /**
     * Plain strings never pass through formatting, so a literal percent sign in them is left
     * alone.
     */
    private fun getString(resId: Int, vararg args: Any): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

    init {
        // Titles don't depend on the data, so they are set once here.
        dailyTaskHeader.tvSectionTitle.text = getString(R.string.sign_in_daily_section)
        fixedTaskHeader.tvSectionTitle.text = getString(R.string.sign_in_fixed_section)
    }

    fun showPointsCenter(data: PointsCenterData) {
        val loggedIn = isLoggedIn()

        if (loggedIn) {
            val account = data.account
            // Example: current level at 100, next at 300 and total 250 give span 200 and progress
            // 150; a total of 550 is clamped to 200. When next is not above current, span is 1 and
            // progress is clamped to 0 or 1.
            val levelSpan = (account.nextLevelPoints - account.currentLevelPoints).coerceAtLeast(1)
            val levelProgress = (account.totalPoints - account.currentLevelPoints)
                .coerceIn(0, levelSpan)
            tvPoints.text = account.availablePoints.toString()
            tvLevel.text = getString(
                R.string.sign_in_level_format,
                account.level.coerceAtLeast(1)
            )
            tvLevelBadge?.text = tvLevel.text
            // Next not above current counts as the top level; a negative needPoints shows as 0.
            tvUpgrade.text = if (account.nextLevelPoints <= account.currentLevelPoints) {
                getString(R.string.sign_in_level_max)
            } else {
                getString(
                    R.string.sign_in_upgrade_format,
                    account.needPoints.coerceAtLeast(0)
                )
            }
            progressLevel.max = levelSpan
            progressLevel.progress = levelProgress
        } else {
            // Logged out, points and level are masked with dashes and the bar is emptied.
            tvPoints.text = "--"
            tvLevel.text = "--"
            tvLevelBadge?.text = "--"
            tvUpgrade.text = getString(R.string.sign_in_login_to_view)
            progressLevel.max = 100
            progressLevel.progress = 0
        }

        val exchange = data.exchangeEntry
        tvExchangeEntry.text = localizeCurrency(
            exchange.title.ifBlank { getString(R.string.sign_in_exchange_entry) }
        )
        // Shown only when enabled with a non-blank url, matching the guard in the fragment's click
        // handler.
        tvExchangeEntry.visibility = if (exchange.enabled && exchange.url.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        tvContinuousDays.text = data.sign.continuousDays.coerceAtLeast(0).toString()
        tvMissHint.text = localizeCurrency(
            data.sign.ruleHint.ifBlank { getString(R.string.sign_in_miss_hint) }
        )
        tvNotice.text = localizeCurrency(
            data.notice.ifBlank { getString(R.string.sign_in_notice) }
        )
        // Text and background both follow signedToday, so a finished button looks done.
        tvSignToday.text = getString(
            if (data.sign.signedToday) R.string.sign_in_today_done else R.string.sign_in_today_action
        )
        tvSignToday.setBackgroundResource(
            if (data.sign.signedToday) R.drawable.bg_sign_button_done else R.drawable.bg_sign_button_primary
        )

        // Fallback row: days 1 to 7 at 100 points each, with day 1 current.
        val days = data.sign.days.ifEmpty {
            (1..7).map { index ->
                PointSignDayData(day = index, points = 100, current = index == 1)
            }
        }
        val signedToday = data.sign.signedToday
        // Cleared first so repeated renders replace the tiles instead of appending them.
        layoutSignDays.removeAllViews()
        days.forEach { day ->
            val item = ItemSignInDayBinding.inflate(layoutInflater, layoutSignDays, false)
            val icon = item.ivDayIcon
            val reward = item.tvReward
            val completed = day.completed
            // Once today is signed, no tile is highlighted as current.
            val current = day.current && !signedToday
            item.dayTile.setBackgroundResource(
                if (current) R.drawable.bg_sign_day_selected else R.drawable.bg_sign_day_normal
            )
            item.tvDay.text = getString(R.string.sign_in_day_format, day.day.coerceAtLeast(1))
            reward.text = "+" + day.points.coerceAtLeast(0)
            // A completed day shows the smaller check mark, lowered; otherwise the full-size coin.
            val size = dpToPx(if (completed) 34 else 48)
            val topMargin = dpToPx(if (completed) 12 else 0)
            (icon.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.width = size
                params.height = size
                params.topMargin = topMargin
                icon.layoutParams = params
            }
            icon.setImageResource(if (completed) R.drawable.ic_sign_day_checked else R.drawable.sign_in_reward_coin)
            reward.visibility = View.VISIBLE
            // Zero width with weight 1 shares the row evenly; the 2dp gap depends on the day
            // value, so only tiles numbered 7 or more get none.
            val itemParams = LinearLayout.LayoutParams(
                0,
                dpToPx(82),
                1f
            ).apply {
                if (day.day < 7) {
                    marginEnd = dpToPx(2)
                }
            }
            layoutSignDays.addView(item.root, itemParams)
        }

        // Grouped lists win; an empty group falls back to tasks whose groupType matches.
        val daily = data.taskGroups.daily.ifEmpty {
            data.tasks.filter { it.groupType == "daily" }
        }
        val fixed = data.taskGroups.fixed.ifEmpty {
            data.tasks.filter { it.groupType == "fixed" }
        }

        // Negative points count as 0, so tasks worth 10, -5 and 20 total 30.
        dailyTaskHeader.tvSectionTotalPoints.text = daily.sumOf { task -> task.points.coerceAtLeast(0) }.toString()
        fixedTaskHeader.tvSectionTotalPoints.text = fixed.sumOf { it.points.coerceAtLeast(0) }.toString()

        // A section with no tasks hides its whole card.
        layoutDailyTasksCard.visibility = if (daily.isEmpty()) View.GONE else View.VISIBLE
        layoutDailyTasks.removeAllViews()
        daily.forEachIndexed { index, task ->
            addTaskView(layoutDailyTasks, task, index)
        }

        layoutFixedTasksCard.visibility = if (fixed.isEmpty()) View.GONE else View.VISIBLE
        layoutFixedTasks.removeAllViews()
        fixed.forEachIndexed { index, task ->
            addTaskView(layoutFixedTasks, task, index)
        }
    }

    /**
     * Inflates one task row; index decides only the spacing.
     */
    private fun addTaskView(
        container: LinearLayout,
        task: PointTaskData,
        index: Int
    ) {
        val item = ItemSignTaskBinding.inflate(layoutInflater, container, false)
        val action = item.tvAction
        val taskName = item.tvTaskTitle
        taskName.text = localizeCurrency(task.title)
        item.tvTaskDesc.text = localizeCurrency(task.desc)
        item.tvTaskReward.text = "+" + task.points.coerceAtLeast(0)
        // Completed tasks show the done label; others show their action text or the default one.
        action.text = if (task.completed) {
            getString(R.string.sign_in_task_done)
        } else {
            localizeCurrency(task.actionText.ifBlank { getString(R.string.sign_in_task_go) })
        }
        action.setTextColor(ContextCompat.getColor(
            context,
            if (task.completed) R.color.sign_brand_blue else android.R.color.white
        ))
        action.setBackgroundResource(
            if (task.completed) R.drawable.bg_sign_task_done else R.drawable.bg_sign_task_action
        )
        // Completed rows get no click listener, and each render inflates fresh rows, so no old
        // listener survives.
        if (!task.completed) {
            action.click { onTaskAction(task, action) }
        }

        // Fixed 49dp rows, with a 20dp gap above every row after the first.
        val itemParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(49)
        ).apply {
            if (index > 0) {
                topMargin = dpToPx(20)
            }
        }
        container.addView(item.root, itemParams)
    }

    /**
     * Leaves the notice, miss hint and exchange text as they were, but hides the exchange entry
     * and empties every list.
     */
    fun showPlaceholder(text: String) {
        tvPoints.text = "--"
        tvLevel.text = "--"
        tvLevelBadge?.text = "--"
        tvUpgrade.text = text
        progressLevel.max = 100
        progressLevel.progress = 0
        tvContinuousDays.text = "0"
        tvSignToday.text = getString(R.string.sign_in_today_action)
        tvSignToday.setBackgroundResource(R.drawable.bg_sign_button_primary)
        tvExchangeEntry.visibility = View.GONE
        layoutSignDays.removeAllViews()
        layoutDailyTasksCard.visibility = View.GONE
        layoutDailyTasks.removeAllViews()
        layoutFixedTasksCard.visibility = View.GONE
        layoutFixedTasks.removeAllViews()
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 34dp at density 2.75 is 93.5, plus 0.5 gives 94.
     */
    private fun dpToPx(value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
