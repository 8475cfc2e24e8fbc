/*
 * Settings screen that links to the password, notification, youth-mode and cancel-account pages
 * and owns the float-play-on-exit switch. Its update methods run at the end of initView and again
 * in every onResume, so login state, youth mode and the stored float setting are re-read each time
 * the screen returns. Youth mode forces the float setting off, disables the switch and keeps a
 * hint visible. Otherwise the hint shows only when float play is on but overlay permission is
 * missing.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import com.dorvetor.qyty.data.LiveFloatSettingStore.INSTANCE as LiveFloatSettingStore
import com.dorvetor.qyty.data.YouthModeStore.INSTANCE as YouthModeStore
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qyty.databinding.ActivityMineSettingBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click

import unnamed.MiscUtils
import unnamed.MineSettingCheckListener
import unnamed.FunctionWrapper
import unnamed.SettingItemClickHandler
import unnamed.SportsNicknameViewModel

class MineSettingActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityMineSettingBinding>() {

	override fun initObserve() {
		viewModel.stateB.observe(this, FunctionWrapper(10, SettingItemClickHandler(this, 1)))
	}

	override fun initView(binding: ActivityMineSettingBinding) {
		binding.ivBack.click { finish() }

		binding.itemAccountPwd.click {
			startActivity(Intent(this, ResetPasswordActivity::class.java))
		}

		binding.itemNotificationSetting.click {
			startActivity(Intent(this, NotificationSettingActivity::class.java))
		}

		binding.itemYouthMode.click {
			startActivity(Intent(this, YouthModeActivity::class.java))
		}

		// Tapping the row toggles the switch, which fires its current listener as a user tap
		// would; updateFloatPlayHint() with no argument then hides the hint. In youth mode the tap
		// only shows the disabled hint.
		binding.itemFloatPlaySetting.click {
			if (YouthModeStore.isEnabled()) {
				binding.tvFloatPlayHint.text = getString(R.string.youth_mode_float_disabled)
				binding.tvFloatPlayHint.visibility = View.VISIBLE
				return@click
			}
			binding.swFloatPlay.toggle()
			updateFloatPlayHint()
		}

		// This listener is replaced by the one updateFloatPlaySwitch attaches when initView ends.
		binding.swFloatPlay.setOnCheckedChangeListener(MineSettingCheckListener(binding, this, 1))

		binding.tvFloatPlayHint.click {
			if (YouthModeStore.isEnabled()) return@click
			// If overlay permission is already granted the tap does nothing. Otherwise the system
			// overlay settings page opens for this package, and the hint is hidden until onResume
			// checks again.
			if (Settings.canDrawOverlays(this)) {
				return@click
			}
			startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
			updateFloatPlayHint()
		}

		binding.itemVersion.rightTextView.text = "V3.8.0"

		binding.itemCancelAccount.click {
			startActivity(Intent(this, CancelAccountActivity::class.java))
		}

		binding.tvLogout.click {
			SettingItemClickHandler(this, 0).invoke(it)
		}
		updateAccountItems()
		updateYouthModeItem()
		updateFloatPlaySwitch()
	}

	fun updateFloatPlayHint(showWhenDenied: Boolean = false) {
		binding.tvFloatPlayHint.text = if (YouthModeStore.isEnabled()) {
			getString(R.string.youth_mode_float_disabled)
		} else {
			getString(R.string.activity_mine_setting_text_3)
		}
		// Example: youth mode off, float on and no overlay permission shows the hint; with
		// permission it is hidden; with youth mode on it is always shown.
		val shouldShow = if (YouthModeStore.isEnabled()) true else showWhenDenied && !Settings.canDrawOverlays(this)
		binding.tvFloatPlayHint.visibility = if (shouldShow) View.VISIBLE else View.GONE
	}

	fun updateAccountItems() {
		// Cancel-account and logout are shown only for a logged-in user.
		val visible = MiscUtils.isLoggedIn(UserCache.Companion)
		binding.itemCancelAccount.visibility = if (visible) View.VISIBLE else View.GONE
		binding.tvLogout.visibility = if (visible) View.VISIBLE else View.GONE
	}

	fun updateYouthModeItem() {
		val visible = if (resources.getBoolean(R.bool.youth_mode_available)) {
			View.VISIBLE
		} else {
			View.GONE
		}
		binding.itemYouthMode.visibility = visible
		binding.vYouthModeBottomDivider.visibility = visible
		binding.itemYouthMode.setRightText(
			if (YouthModeStore.isEnabled()) {
				getString(R.string.youth_mode_setting_state_on)
			} else {
				getString(R.string.youth_mode_setting_state_off)
			}
		)
	}

	fun updateFloatPlaySwitch() {
		val youthModeEnabled = YouthModeStore.isEnabled()
		if (youthModeEnabled) {
			// Youth mode writes false into the store itself, not just into the switch.
			LiveFloatSettingStore.enableFloatOnExit = false
		}
		val enabled = !youthModeEnabled && LiveFloatSettingStore.enableFloatOnExit
		// The listener is detached so that setting isChecked here does not count as a user change.
		binding.swFloatPlay.setOnCheckedChangeListener(null)
		binding.swFloatPlay.isChecked = enabled
		binding.swFloatPlay.isEnabled = !youthModeEnabled
		binding.swFloatPlay.setOnCheckedChangeListener(MineSettingCheckListener(
			binding, this, 0
		))
		// Passing enabled makes the hint depend on overlay permission only while float play is on.
		updateFloatPlayHint(enabled)
	}

	override fun onResume() {
		super.onResume()
		updateAccountItems()
		updateYouthModeItem()
		updateFloatPlaySwitch()
	}
}
