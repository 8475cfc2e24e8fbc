/*
 * Hub screen for notification settings. It shows whether the system lets the app post
 * notifications and links to the system settings page for it. It also opens the football and
 * basketball sub-screens and shows how many of their toggles are on. onResume recomputes both the
 * permission text and the counts, so returning from any of those screens shows current values.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible

import com.dorvetor.qyty.data.NotificationSettingStore.INSTANCE as NotificationSettingStore
import com.dorvetor.qyty.databinding.ActivityNotificationSettingBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click

import unnamed.SportsNicknameViewModel
import androidx.activity.result.contract.ActivityResultContracts

class NotificationSettingActivity :
    ShyBaseActivity<SportsNicknameViewModel, ActivityNotificationSettingBinding>() {

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshPermissionStatus()
    }

    override fun initView(v: ActivityNotificationSettingBinding) {
        with(v) {
            backImage.click { finish() }
            // The example block is shown or hidden purely by a boolean resource.
            exampleLayout.isVisible = resources.getBoolean(R.bool.notification_example_enabled)
            messageNotificationLayout.click { openNotificationSettings() }
            footballNotifyItem.click {
                startActivity(Intent(this@NotificationSettingActivity, NotificationFootballActivity::class.java))
            }
            basketballNotifyItem.click {
                startActivity(Intent(this@NotificationSettingActivity, NotificationBasketballActivity::class.java))
            }
        }
    }

    /**
     * On API 26 and above this opens the app's own notification page, passing the package name as
     * an extra. Older versions get the general app details page, addressed by a "package:" URI.
     */
    fun openNotificationSettings() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
        }
        // If the first intent cannot be started, the general app details page is opened instead.
        runCatching { startActivity(intent) }.onFailure {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
            )
        }
    }

    fun refreshPermissionStatus() {
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // Reflects the system-level notification switch for the whole app, not the per-sport
        // toggles kept in NotificationSettingStore.
        binding.messageStateText.text = if (enabled) "已开启" else "未开启"
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
        // Denominators match the switch counts on the sub-screens, seven for football and four for
        // basketball. For example, three football toggles on shows "3/7".
        binding.footballNotifyItem.rightTextView.text = "${NotificationSettingStore.footballEnabledCount()}/7"
        binding.basketballNotifyItem.rightTextView.text = "${NotificationSettingStore.basketballEnabledCount()}/4"
    }
}
