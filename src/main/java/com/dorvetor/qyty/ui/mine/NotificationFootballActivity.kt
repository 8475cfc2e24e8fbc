/*
 * Edits the seven football notification toggles: follow match, start, end, goal, red card, yellow
 * card and corner. Each switch writes its value directly into NotificationSettingStore. The
 * follow-match switch is the master: turning it off makes updateSwitchState fade contentLayout and
 * disable every view inside it. onResume reloads all seven values from the store before reapplying
 * that gating, so changes made elsewhere show on return.
 */
package com.dorvetor.qyty.ui.mine

import android.view.View
import android.view.ViewGroup

import com.dorvetor.qyty.data.NotificationSettingStore.INSTANCE as NotificationSettingStore
import com.dorvetor.qyty.databinding.ActivityNotificationFootballBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click

import unnamed.SportsNicknameViewModel

class NotificationFootballActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityNotificationFootballBinding>() {

    override fun initView(v: ActivityNotificationFootballBinding) {
        with(v) {
            backImage.click { finish() }

            // Only this listener refreshes the gating. The six detail switches just persist their
            // value.
            followMatchSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballFollowEnabled = isChecked
                updateSwitchState()
            }
            startSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballStartEnabled = isChecked
            }
            endSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballEndEnabled = isChecked
            }
            goalSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballGoalEnabled = isChecked
            }
            redCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballRedEnabled = isChecked
            }
            yellowCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballYellowEnabled = isChecked
            }
            cornerSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.footballCornerEnabled = isChecked
            }
        }
    }

    fun updateSwitchState() {
        val enabled = binding.followMatchSwitch.isChecked
        // While the master is off, the detail section is drawn at 45% opacity.
        binding.contentLayout.alpha = if (enabled) 1f else 0.45f
        setViewTreeEnabled(binding.contentLayout, enabled)
    }

    /**
     * Recursion reaches every descendant of the given view. The same enabled flag is applied at
     * every level.
     */
    fun setViewTreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setViewTreeEnabled(view.getChildAt(i), enabled)
            }
        }
        // the master switch always stays usable
        binding.followMatchSwitch.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Assigning isChecked can fire the listeners above. They only write back the value just
        // read from the store.
        binding.followMatchSwitch.isChecked = NotificationSettingStore.footballFollowEnabled
        binding.startSwitch.isChecked = NotificationSettingStore.footballStartEnabled
        binding.endSwitch.isChecked = NotificationSettingStore.footballEndEnabled
        binding.goalSwitch.isChecked = NotificationSettingStore.footballGoalEnabled
        binding.redCardSwitch.isChecked = NotificationSettingStore.footballRedEnabled
        binding.yellowCardSwitch.isChecked = NotificationSettingStore.footballYellowEnabled
        binding.cornerSwitch.isChecked = NotificationSettingStore.footballCornerEnabled
        // Called last so the dimming and enabled state follow the freshly loaded master value.
        updateSwitchState()
    }
}
