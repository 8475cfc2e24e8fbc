/*
 * Runs one of five deferred actions chosen by kind, with first, second and third cast to the types
 * that kind expects. The actions are: sending chat room input, marking a live-end reservation as
 * successful, submitting a password login, opening an installed app, and downloading and
 * installing an update. The arguments are positional and unchecked, so a wrong order fails with a
 * ClassCastException when the action is invoked, not when it is constructed.
 */
package unnamed

import android.content.Context
import android.widget.EditText
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.databinding.DialogLiveEndReviewBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.AppStoreUtils

/**
 * Callbacks with up to three captured values, selected by [kind].
 */
class MultiActionRunnable(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val input = first as EditText
                val activity = second as ChatRoomActivity
                val dialog = third as com.google.android.material.bottomsheet.BottomSheetDialog
                ChatRoomActivity.send(input, activity, dialog)
            }
            1 -> {
                val panel = first as LiveEndReviewPanel
                val updated = second as ReserveInfo
                val dialogBinding = third as DialogLiveEndReviewBinding
                // The reservation is stored as a copy with reserved set to true. The success text
                // is shown only if the panel's binding still exists, and bindReservation then
                // redraws from the updated data.
                panel.submitted = false
                panel.reviewData = updated.copy(reserved = true)
                panel.binding?.tvSuccessActionText?.apply {
                    text = panel.activity.getString(R.string.live_end_review_reserve_success)
                    visible()
                }
                panel.bindReservation(dialogBinding)
            }
            2 -> {
                val activity = first as LoginActivity
                val username = second as String
                val password = third as String
                activity.loginMode = "password"
                val submitLogin = activity.viewModel as ErrorViewModel
                // A Geetest result is used only when the captcha is enabled and the last captcha
                // scene was login. It is taken and cleared in one step, so a single validation is
                // never submitted twice.
                val geetest: GeetestValidateData? = if (activity.geetestConfig.enabled && activity.lastCaptchaScene == "login") {
                    activity.geetestValidateData.also { activity.geetestValidateData = null }
                } else null
                // Login errors go to LoginErrorHandler with kind 4.
                submitLogin.launch(onError = LoginErrorHandler(submitLogin, 4)) {
                    phonePasswordLoginAction(submitLogin, username, password, geetest)
                }
            }
            3 -> {
                val context = first as Context
                val targetPackage = second as String
                val targetName = third as String
                // When the target app cannot be opened, a toast shows the failure string with the
                // target's display name filled in.
                if (!AppStoreUtils.openInstalledApp(context, targetPackage)) {
                    val failedMessage = context.getString(R.string.update_open_target_failed, targetName)
                    showToast(failedMessage)
                }
            }
            else -> {
                val context = first as Context
                val targetPackage = second as String
                val update = third as UpdateInfo
                // Only the versionName from the update info is passed to downloadAndInstall.
                AppStoreUtils.downloadAndInstall(context, targetPackage, update.versionName)
            }
        }
    }
}
