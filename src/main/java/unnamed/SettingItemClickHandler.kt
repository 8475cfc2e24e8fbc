/*
 * Handles taps and callbacks on the settings screen as a single (Any?) -> Unit, with the
 * constructor index choosing the action. The actions are a logout confirmation, clearing the local
 * session, closing the screen, password reset, the notification and youth mode pages, the overlay
 * permission screen, and account cancellation. Each branch casts its argument to the type that
 * branch expects, so passing null or another type throws.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.qyty.ui.mine.YouthModeActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.startPage
import com.dorvetor.tybase.view.CommonDialogShowUtils
import com.dorvetor.tybase.view.SettingItemView

/**
 * 设置页各项的点击处理，按 index 区分具体条目。
 */
class SettingItemClickHandler(
    private val activity: MineSettingActivity,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        // Any index outside 0 to 6, including a negative one, falls through to the else branch,
        // which handles account cancellation.
        when (index) {
            0 -> {
                val view = target as TextView
                // The confirm dialog's action logs out.
                CommonDialogShowUtils.showConfirmDialog(
                    activity,
                    ResultUtils.getString(R.string.cancelaccountactivity_code_text_3),
                    ResultUtils.getString(R.string.minesettingactivity_code_text_2),
                    { activity.viewModel.logOut() }
                )
            }

            1 -> {
                val result = target as Boolean
                // Disconnects the chat room before wiping the cached tokens and user, then shows a
                // toast and closes the settings screen.
                RongChatRoomManager.disconnect()
                UserCache.getInstance().token = ""
                UserCache.getInstance().imToken = ""
                UserCache.getInstance().user = null
                showToast(ResultUtils.getString(R.string.minesettingactivity_code_text_1))
                activity.finish()
            }

            2 -> {
                val view = target as ImageView
                activity.finish()
            }

            3 -> {
                val view = target as SettingItemView
                // When the user is not logged in, the login screen opens with a plain Intent.
                // Otherwise the reset password page opens through startPage.
                if (!MiscUtils.isLoggedIn(UserCache.Companion)) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    activity.startPage(ResetPasswordActivity::class.java)
                }
            }

            4 -> {
                val view = target as SettingItemView
                activity.startPage(NotificationSettingActivity::class.java)
            }

            5 -> {
                val view = target as SettingItemView
                activity.startPage(YouthModeActivity::class.java)
            }

            6 -> {
                val view = target as TextView
                // Targets the system overlay permission screen at this app's own package name.
                val uri = Uri.parse("package:${activity.packageName}")
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                try {
                    // Any failure to start the screen, such as no activity handling the action, is
                    // caught and ignored, so the tap has no effect.
                    activity.startActivity(intent)
                } catch (_: Throwable) {
                }
            }

            else -> {
                val view = target as SettingItemView
                // Uses the same login check as index 3, but here the login page opens through
                // startPage.
                if (!MiscUtils.isLoggedIn(UserCache.Companion)) {
                    activity.startPage(LoginActivity::class.java)
                } else {
                    activity.startPage(CancelAccountActivity::class.java)
                }
            }
        }
    }
}
