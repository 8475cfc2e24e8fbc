/*
 * Switches youth mode on or off from a guardian PIN form, and keeps the state text, action label
 * and confirm field in step with the stored flag. One button serves both ways: each tap first
 * reads the stored state, so it disables when the mode is on and enables when it is off.
 * updateState runs once at start and again after every tap, whether the tap succeeded or not.
 */
package com.dorvetor.qyty.ui.mine

import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.databinding.ActivityYouthModeBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import unnamed.SportsNicknameViewModel

/** Youth mode: turned on with a 4-digit guardian PIN typed twice, turned off with the same PIN (YouthModeStore). */
class YouthModeActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityYouthModeBinding>() {

    override fun initView(mBinding: ActivityYouthModeBinding) {
        mBinding.ivBack.click { finish() }
        mBinding.tvAction.click {
            val pin = mBinding.etGuardianPin.text.toString().trim()
            val enabled = YouthModeStore.INSTANCE.isEnabled()
            // While the mode is off, both fields must match before enable is called; &&
            // short-circuits, so a mismatch never reaches the store and counts as a failure.
            val done = if (enabled) YouthModeStore.INSTANCE.disable(pin)
            else pin == mBinding.etGuardianPinConfirm.text.toString().trim() && YouthModeStore.INSTANCE.enable(pin)
            if (!done) showToast(if (enabled) "监护密码错误" else "请输入两次相同的4位数字监护密码")
            mBinding.etGuardianPin.setText("")
            mBinding.etGuardianPinConfirm.setText("")
            updateState()
        }
        updateState()
    }

    fun updateState() {
        val enabled = YouthModeStore.INSTANCE.isEnabled()
        binding.tvState.text = getString(if (enabled) R.string.youth_mode_setting_state_on else R.string.youth_mode_setting_state_off)
        binding.etGuardianPinConfirm.visibility = if (enabled) android.view.View.GONE else android.view.View.VISIBLE
        binding.tvAction.text = if (enabled) "关闭青少年模式" else "开启青少年模式"
    }
}
