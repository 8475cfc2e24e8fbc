/*
 * Routes activity results and TabLayout tab labelling through one generic class, with target cast
 * to a different screen type for each caseId. Each result branch casts the untyped result to what
 * its launcher returns (a Boolean, an ActivityResult or a nullable Uri). It then reads or writes
 * state that the screen keeps between launching and receiving the result, such as captcha data and
 * pending callbacks, sending flags, or a permission flag. The tab strategy uses the same target as
 * a list of league items. Because caseId and target are fixed together at construction, a
 * mismatched pair fails at the first cast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.Settings



import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.data.HotLeagueItem
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.MessagePageFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.tybase.utils.showToast



import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared callback object; caseId selects the target and the behaviour in onActivityResult.
class CallbackRouter<T>(val caseId: Int, val target: Any?) : ActivityResultCallback<T>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * target must be a List whose element at position is a HotLeagueItem, and the tab shows that
     * item's label; a position past the list's end throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as List<*>)[position].let { it as HotLeagueItem }.label
    }

    override fun onActivityResult(result: T) {
        // Every caseId not matched below falls into the else branch, so target must be the type
        // that its caseId's branch casts to, or the cast throws ClassCastException.
        when (caseId) {
            0 -> {
                val fragment = target as AnchorLiveCategoryFragment
                // Cases 0 and 19 run the same steps: only a false result leads to tracking, and
                // the reservation event is sent only when notifications are enabled for the app.
                val isLoggedIn = result as Boolean
                if (!isLoggedIn) {
                    val context = fragment.requireContext()
                    if (NotificationChecker(context).notificationManager.areNotificationsEnabled()) {
                        TrackingEvents.track(
                            context,
                            "reservation",
                        )
                    }
                }
            }

            5 -> {
                val activity = target as CancelAccountActivity
                val launchResult = result as ActivityResult
                if (launchResult.resultCode == android.app.Activity.RESULT_OK) {
                    // A RESULT_OK without data skips this block and ends at the final clearing of
                    // captchaHelper; each missing extra becomes an empty string, and isValid then
                    // decides.
                    val geetestData = launchResult.data?.let { data ->
                        GeetestValidateData(
                            data.getStringExtra("extra_geetest_captcha_id") ?: "",
                            data.getStringExtra("extra_geetest_lot_number") ?: "",
                            data.getStringExtra("extra_geetest_pass_token") ?: "",
                            data.getStringExtra("extra_geetest_gen_time") ?: "",
                            data.getStringExtra("extra_geetest_captcha_output") ?: ""
                        )
                    }
                    if (geetestData != null) {
                        activity.geetestValidateData = geetestData
                        val callback = activity.captchaHelper
                        // Clearing the helper before invoking it means a pending callback is
                        // consumed at most once per captcha result.
                        activity.captchaHelper = null
                        if (geetestData.isValid()) {
                            callback?.invoke()
                        } else {
                            showToast(ResultUtils.getString(R.string.loginactivity_code_text_1))
                        }
                        // Returning here skips the clearing below, which handles a cancelled or
                        // data-less result without a toast.
                        return
                    }
                }
                activity.captchaHelper = null
            }

            6 -> {
                val activity = target as ChatActivity
                val uri = result as Uri?
                uri?.let { selectedUri ->
                    if (activity.isSending || activity.pendingText != null || activity.pendingImageUri != null) {
                        showToast(activity.getString(R.string.social_chat_image_sending))
                        return
                    }
                    if (activity.canSendPrivateMessage()) {
                        // isSending is set before the coroutine starts, so a second pick arriving
                        // during the send hits the check above; if canSendPrivateMessage is false,
                        // the image is dropped without a toast.
                        activity.isSending = true
                        activity.updateSendButtons()
                        activity.lifecycleScope.launch {
                            activity.sendImageMessage(selectedUri)
                        }
                    }
                }
            }

            17 -> {
                val activity = target as LiveDetailActivity
                // While awaitingOverlayPermission is set, the result is treated as the answer to
                // the overlay permission request; the flag is cleared first so later results go to
                // handleActivityReturn.
                if (activity.awaitingOverlayPermission) {
                    activity.awaitingOverlayPermission = false
                    if (Settings.canDrawOverlays(activity)) {
                        activity.startOverlay()
                    } else {
                        showToast(ResultUtils.getString(R.string.livedetailactivity_code_text_1))
                    }
                } else {
                    activity.handleActivityReturn()
                }
            }

            18 -> {
                val fragment = target as LiveDetailPrivateChatFragment
                val uri = result as android.net.Uri?
                fragment.skipReloadOnResume = false
                uri?.let { selectedUri ->
                    if (fragment.sending || fragment.draftText != null || fragment.pendingImageUri != null) {
                        showToast(fragment.getString(R.string.social_chat_image_sending))
                        return
                    }
                    if (fragment.checkCanPrivateChat()) {
                        fragment.sending = true
                        fragment.updateAnchorUi()
                        // sending was set just before, so repeated picks are rejected while
                        // SendImageMessageCoroutine runs in the fragment's lifecycleScope.
                        fragment.lifecycleScope.launch(block = SendImageMessageCoroutine(fragment, selectedUri, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }

            19 -> {
                val fragment = target as LiveDetailScheduleFragment
                val isLoggedIn = result as Boolean
                if (!isLoggedIn) {
                    val context = fragment.requireContext()
                    if (NotificationChecker(context).notificationManager.areNotificationsEnabled()) {
                        TrackingEvents.track(
                            context,
                            "reservation",
                        )
                    }
                }
            }

            20 -> {
                val activity = target as LoginActivity
                val launchResult = result as ActivityResult
                if (launchResult.resultCode == android.app.Activity.RESULT_OK) {
                    val geetestData = launchResult.data?.let { data ->
                        GeetestValidateData(
                            data.getStringExtra("extra_geetest_captcha_id") ?: "",
                            data.getStringExtra("extra_geetest_lot_number") ?: "",
                            data.getStringExtra("extra_geetest_pass_token") ?: "",
                            data.getStringExtra("extra_geetest_gen_time") ?: "",
                            data.getStringExtra("extra_geetest_captcha_output") ?: ""
                        )
                    }
                    if (geetestData != null) {
                        activity.geetestValidateData = geetestData
                        // Records the captchaScene this validation belongs to before the pending
                        // callback runs.
                        activity.lastCaptchaScene = activity.captchaScene
                        val callback = activity.pendingCaptchaCallback
                        activity.pendingCaptchaCallback = null
                        if (geetestData.isValid()) {
                            callback?.invoke()
                        } else {
                            // Unlike case 5, an invalid captcha and a failed or data-less result
                            // show two different toasts here.
                            showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_5))
                        }
                        return
                    }
                }
                activity.pendingCaptchaCallback = null
                showToast(ResultUtils.getString(R.string.loginactivity_code_text_1))
            }

            24 -> {
                val fragment = target as MessagePageFragment
                // Nothing happens when the fragment has no binding.
                fragment.safeBinding() ?: return
                // The token is read before updateLoginViews; with a non-blank token, polling is
                // turned off and the view model is asked to ensure login. The result value is not
                // used.
                val tokenBlank = StringUtils.isBlank(UserCache.getInstance().token)
                fragment.updateLoginViews()
                if (!tokenBlank) {
                    fragment.pollingActive = false
                    (fragment.viewModel as MessagePageViewModel).ensureLoggedIn()
                }
            }

            25 -> {
                val activity = target as MineMessageCenterActivity
                val launchResult = result as ActivityResult
                // Both RESULT_OK and a logged-in state are required; otherwise nothing happens.
                if (launchResult.resultCode == android.app.Activity.RESULT_OK && MineMessageCenterActivity.isLoggedIn()) {
                    if (MessageFeatureStore.INSTANCE.tabEnabled) {
                        // With the message tab enabled, the main tab switches to the message item
                        // and this activity closes instead of reloading.
                        FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_message))
                        activity.finish()
                        return
                    }
                    activity.loadData()
                }
            }

            else -> {
                val activity = target as NotificationSettingActivity
                // A false result opens the notification settings; the permission status is
                // refreshed in either case.
                val result = result as Boolean
                if (!result) {
                    activity.openNotificationSettings()
                }
                activity.refreshPermissionStatus()
            }
        }
    }
}
