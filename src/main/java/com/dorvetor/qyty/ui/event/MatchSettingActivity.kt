/*
 * Shows match display and goal-alert settings, mirroring each option of the shared
 * MatchDisplaySettingStore into a switch or segment button and writing changes back. initView
 * fills a static goal preview, loads the stored values into the controls, then attaches the
 * listeners. The goal-alert range uses two buttons that write goalAlertAllMatches, record a
 * tracking event and restyle themselves through updateSegmentButtons. While goal alert is off, its
 * options area is dimmed and disabled through the recursive setViewTreeEnabled.
 */
package com.dorvetor.qyty.ui.event

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import com.dorvetor.qyty.databinding.ActivityMatchSettingBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.click
import unnamed.TrackingEvents
import unnamed.SettingSwitchListener
import unnamed.SwitchCheckListener

/** 赛事显示设置与进球播报配置页。 */
class MatchSettingActivity : ShyBaseActivity<BaseViewModel, ActivityMatchSettingBinding>() {
    override fun initView(binding: ActivityMatchSettingBinding) {
        binding.ivBack.click { finish() }
        binding.goalPreview.apply {
            tvGoalMinute.text = getString(R.string.match_setting_preview_minute)
            tvGoalHome.text = getString(R.string.match_setting_preview_home)
            tvGoalAway.text = getString(R.string.match_setting_preview_away)
            // Line breaks in the preview score string become dashes, so the score shows on one
            // line.
            tvGoalScore.text = getString(R.string.match_setting_preview_score).replace('\n', '-')
            // Only the away-side indicator is shown in the preview.
            tvGoalHomeIndicator.visibility = View.GONE
            tvGoalAwayIndicator.visibility = View.VISIBLE
            ivGoalIcon.setImageResource(R.drawable.ic_goal_football)
        }

        // Checked states are set before any listener is attached below, so loading them does not
        // write back to the store.
        binding.swTeamRank.isChecked = MatchDisplaySettingStore.INSTANCE.showTeamRank
        binding.swCards.isChecked = MatchDisplaySettingStore.INSTANCE.showCards
        binding.swGoalAlert.isChecked = MatchDisplaySettingStore.INSTANCE.goalAlertEnabled
        binding.swSound.isChecked = MatchDisplaySettingStore.INSTANCE.goalSoundEnabled
        binding.swAnimation.isChecked = MatchDisplaySettingStore.INSTANCE.goalAnimationEnabled
        updateSegmentButtons(MatchDisplaySettingStore.INSTANCE.goalAlertAllMatches)
        // 进球提醒关闭时灰掉并禁用其子选项区域
        val goalAlertEnabled = MatchDisplaySettingStore.INSTANCE.goalAlertEnabled
        val container = binding.layoutGoalAlertOptions
        // Disabled options are drawn at 45% opacity as well as disabled, so they both look and act
        // inactive.
        container.alpha = if (goalAlertEnabled) 1f else 0.45f
        setViewTreeEnabled(container, goalAlertEnabled)

        binding.swTeamRank.setOnCheckedChangeListener(SettingSwitchListener(0))
        binding.swCards.setOnCheckedChangeListener(SettingSwitchListener(1))

        // The goal-alert switch gets a listener built with the activity and binding, unlike the
        // plain settings switches.
        binding.swGoalAlert.setOnCheckedChangeListener(SwitchCheckListener(this, binding))
        // Each range button writes the store, sends one tracking event tagged "follow" or "all",
        // then restyles both buttons.
        binding.tvRangeFollow.click {
            MatchDisplaySettingStore.INSTANCE.goalAlertAllMatches = false
            TrackingEvents.track("goal_alert_range", "follow")
            updateSegmentButtons(false)
        }
        binding.tvRangeAll.click {
            MatchDisplaySettingStore.INSTANCE.goalAlertAllMatches = true
            TrackingEvents.track("goal_alert_range", "all")
            updateSegmentButtons(true)
        }

        binding.swSound.setOnCheckedChangeListener(SettingSwitchListener(2))
        binding.swAnimation.setOnCheckedChangeListener(SettingSwitchListener(3))
    }

    /** 根据是否选中「全部」更新两个范围按钮的背景与文字色。 */
    fun updateSegmentButtons(showAll: Boolean) {
        val selectedBg = R.drawable.bg_match_setting_segment_selected
        val normalBg = R.drawable.bg_match_setting_segment_normal
        val selectedText =
            ContextCompat.getColor(this@MatchSettingActivity, com.dorvetor.tybase.R.color.white)
        val normalTextColor = ContextCompat.getColor(this@MatchSettingActivity, com.dorvetor.tybase.R.color.text_hint)
        // Exactly one button looks selected: with showAll true, tvRangeAll gets the selected
        // background and white text and tvRangeFollow the normal ones; false does the reverse.
        binding.apply {
            tvRangeFollow.apply {
                setBackgroundResource(if (showAll) normalBg else selectedBg)
                setTextColor(if (showAll) normalTextColor else selectedText)
            }
            tvRangeAll.apply {
                setBackgroundResource(if (!showAll) normalBg else selectedBg)
                setTextColor(if (!showAll) normalTextColor else selectedText)
            }
        }
    }

    companion object {
        /** 递归设置控件树的可用状态，用于灰掉进球提醒子选项。 */
        fun setViewTreeEnabled(view: View, enabled: Boolean) {
            // Sets the view itself first, then recurses depth-first into every child, so nested
            // option rows are covered at any depth.
            view.isEnabled = enabled
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setViewTreeEnabled(view.getChildAt(i), enabled)
                }
            }
        }
    }
}
