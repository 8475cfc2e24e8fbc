/*
 * Edits the four basketball notification toggles, each switch writing its value straight into
 * NotificationSettingStore. The follow-match switch acts as a master: updateSwitchState dims
 * contentLayout and disables its whole view tree when it is off. onResume copies the stored values
 * into the switches and then reapplies that gating. Setting isChecked there can fire the
 * listeners, which just write the same values back.
 */
package com.dorvetor.qyty.ui.mine

import android.view.View
import android.view.ViewGroup

import com.dorvetor.qyty.data.NotificationSettingStore.INSTANCE as NotificationSettingStore
import com.dorvetor.qyty.databinding.ActivityNotificationBasketballBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click

import unnamed.SportsNicknameViewModel

class NotificationBasketballActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityNotificationBasketballBinding>() {

    override fun initView(v: ActivityNotificationBasketballBinding) {
        with(v) {
            backImage.click { finish() }
            // Only the master switch changes the gating. The other three only store their value.
            followMatchSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.basketballFollowEnabled = isChecked
                updateSwitchState()
            }
            startSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.basketballStartEnabled = isChecked
            }
            endSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.basketballEndEnabled = isChecked
            }
            timeoutSwitch.setOnCheckedChangeListener { _, isChecked ->
                NotificationSettingStore.basketballTimeoutEnabled = isChecked
            }
        }
    }

    fun updateSwitchState() {
        val enabled = binding.followMatchSwitch.isChecked
        // The section fades to 45% opacity while the master switch is off.
        binding.contentLayout.alpha = if (enabled) 1f else 0.45f
        setViewTreeEnabled(binding.contentLayout, enabled)
    }

    /**
     * Walks the tree depth-first and sets every view to the same state.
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
        binding.followMatchSwitch.isChecked = NotificationSettingStore.basketballFollowEnabled
        binding.startSwitch.isChecked = NotificationSettingStore.basketballStartEnabled
        binding.endSwitch.isChecked = NotificationSettingStore.basketballEndEnabled
        binding.timeoutSwitch.isChecked = NotificationSettingStore.basketballTimeoutEnabled
        // Runs after the switches are loaded so the gating matches the stored master value, not
        // the layout's default.
        updateSwitchState()
    }
}
