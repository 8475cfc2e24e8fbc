/*
 * Dispatches LoginActivity events by a fixed kind number, and invoke casts its argument to the
 * type that kind expects. The one-key flow shares state on the activity. Kind 7 issues a new
 * request id into lastRequestId and retryCount and starts the backend login. Kind 0 drops backend
 * errors whose id no longer matches retryCount, and the delayed task is created with the same id.
 * The final branch stores the session token, records tracking events, launches follow-up work in
 * the application scope and completes the login.
 */
package unnamed

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.TyApplication
import com.dorvetor.qyty.data.GeetestConfig
import com.dorvetor.qyty.data.YoudaoAttributionStore
import com.dorvetor.qyty.push.OppoPushManager
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.showToast

class LoginActivityCallback(
    val activity: LoginActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The as casts throw ClassCastException if a caller passes the wrong argument type for this
     * kind; only the nullable casts accept null.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val a = activity
                // Kind 0 receives a Pair of backend request id and optional error message; a null
                // event does nothing.
                val event = p1 as Pair<*, *>?
                if (event != null) {
                    val requestId = (event.first as Number).toInt()
                    var message = event.second as String?
                    if (requestId != 0) {
                        val active = a.retryCount
                        // Only the newest request counts: if kind 7 issued id 3 and then id 4, an
                        // error for 3 is logged and dropped.
                        if (requestId != active) {
                            a.logOneKey("I", "one-key backend error ignored requestId mismatch event=$requestId active=$active")
                        } else if (a.loginMode == "onekey" && !a.loginCompleted) {
                            Log.w("LoginActivity", "one-key backend login failed: $message")
                            a.logOneKey("W", "one-key backend login failed msg=${message.orEmpty()} requestId=$requestId")
                            a.oneKeyManager?.dismissAuthPage()
                            // Clearing the flag that kind 7 set lets kind 2 act on manager errors
                            // again.
                            a.oneKeyCancelled = false
                            a.showNormalLogin()
                            // A blank message is replaced by the generic one-key failure text.
                            if (message.isNullOrBlank()) {
                                message = null
                            }
                            showToast(message ?: ResultUtils.getString(R.string.login_one_key_failed))
                        }
                    }
                }
            }

            1 -> {
                val a = activity
                // Kind 1 receives the IM token. Only a non-blank token is cached and used to
                // connect chat, but completion depends only on the logged-in check.
                val imToken = p1 as String?
                if (!imToken.isNullOrBlank()) {
                    UserCache.getInstance().imToken = imToken
                    RongChatRoomManager.connect(imToken)
                }
                if (MiscUtils.isLoggedIn(UserCache.Companion)) {
                    a.completeLogin()
                }
            }

            2 -> {
                val a = activity
                val message = p1 as String
                // Kind 2 handles one-key manager errors. oneKeyCancelled is set by kind 7 once the
                // SDK token arrived, so while the backend login is pending these errors are
                // ignored.
                if (a.oneKeyCancelled) {
                    a.logOneKey("I", "manager error ignored while awaiting backend login: $message")
                    return
                }
                if (a.loginMode != "onekey" || a.loginCompleted) {
                    a.logOneKey("I", "manager error ignored outside one-key session message=$message")
                    return
                }
                // During the automatic attempt the fallback to normal login happens silently; only
                // a manual attempt shows the message.
                val suppressToast = a.oneKeyAutoInProgress
                a.logOneKey("W", "manager error message=$message shouldToast=${!suppressToast}")
                a.showNormalLogin()
                if (!suppressToast) {
                    showToast(message)
                }
            }

            // Kinds 3 to 6 only navigate: close, open the bundled agreement or privacy page, or
            // open password reset.
            3 -> {
                val a = activity
                a.finish()
            }

            4 -> {
                val a = activity
                a.startActivity(
                    Intent(a, LocalWebActivity::class.java)
                        .putExtra("extra_title", "用户协议")
                        .putExtra("extra_asset_path", "user-agreement.html")
                )
            }

            5 -> {
                val a = activity
                a.startActivity(
                    Intent(a, LocalWebActivity::class.java)
                        .putExtra("extra_title", "隐私政策")
                        .putExtra("extra_asset_path", "privacy-policy.html")
                )
            }

            6 -> {
                val a = activity
                a.startActivity(Intent(a, ResetPasswordActivity::class.java))
            }

            7 -> {
                val a = activity
                // Kind 7 receives the SDK token. Each token gets a new id, mirrored into
                // retryCount, so kind 0 can discard answers to older requests.
                val token = p1 as String
                a.sdkTokenCount++
                val requestId = a.lastRequestId + 1
                a.lastRequestId = requestId
                a.retryCount = requestId
                // The SDK phase is over: kind 2 now ignores manager errors, and the launch and
                // pause flags are reset.
                a.oneKeyCancelled = true
                a.oneKeyAutoInProgress = false
                a.oneKeyLaunchInProgress = false
                a.pausedDuringLaunch = false
                a.clearAuthPageFlag()
                a.loginMode = "onekey"
                a.setLoginContentVisible(false)
                a.binding.tvOneKeyLoading.text = ResultUtils.getString(R.string.login_one_key_loading)
                a.logOneKey("I", "sdk token received backendLoginRequestId=$requestId hasToken=${token.isNotBlank()}")
                val viewModel = a.viewModel
                viewModel.launch(
                    false,
                    BackendLoginCallback(viewModel, requestId, 6),
                    OneKeyLoginCoroutine(viewModel, requestId, token, null),
                )
                // Give up on the backend login if it has not answered within 8 seconds
                a.binding.rootLayout.postDelayed(LoginDelayedTask(requestId, a, 1), 8000L)
            }

            8 -> {
                val a = activity
                // Kind 8 switches between password and code login and redraws the mode UI.
                a.passwordLogin = !a.passwordLogin
                a.updateLoginModeUi()
            }

            9 -> {
                val a = activity
                // Kind 9 flips smsCodeSent as the visibility state of the second field; only in
                // password mode does it change the transformation and eye tint.
                a.smsCodeSent = !a.smsCodeSent
                val binding = a.binding
                if (a.passwordLogin) {
                    binding.etSecond.transformationMethod = if (a.smsCodeSent) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                    binding.ivEye.imageTintList = ContextCompat.getColorStateList(
                        a,
                        if (a.smsCodeSent) com.dorvetor.tybase.R.color.color_4CC0FF else com.dorvetor.tybase.R.color.color_757B8B
                    )
                    val editText = binding.etSecond
                    // Keeps the cursor at the end of the text after the transformation changes; an
                    // empty field gives position 0.
                    editText.setSelection(editText.text?.length ?: 0)
                }
            }

            10 -> {
                val a = activity
                a.startManualOneKey()
            }

            11 -> {
                val a = activity
                // A null config falls back to a default GeetestConfig, so this branch never stores
                // null.
                val config = (p1 as GeetestConfig?) ?: GeetestConfig()
                a.geetestConfig = config
            }

            12 -> {
                val a = activity
                // One-key is enabled only when the remote flag is exactly true and the embedded
                // string is not blank; null or false disables it.
                val remoteEnabled = p1 as Boolean?
                val enabled = remoteEnabled == true &&
                    !"RkL60Yk+5Cn8AFEzC6qiwxxhOgIEYB2aqBKqlA6+bHtii/mglZ4U1KHv36HRUAPniKSI3wgEJHthDM6yR22Eb2RDfAPJtyaqt4Le0eE3N4eq9PGJZGKJBwA1T3E4LoKvvA+S/D5FPKAMGasW39qX4//CtYO6n/YaZ1YnjK5GcA455fb2wjUpZCX5RCjJ/bicOlcxfcdMMqmmYjtf2N/c6j3TM5qjareb1MzZUIwpyfLL8Y+bcz09JOnLsMjWbpZYVY7NtUZx1mvj3nCvFtsxN9cD42eQ/3eD3Rycjx/ZgLA=".isBlank()
                a.oneKeyEnabled = enabled
                val info = LazyFactory.describeState(a)
                Log.i("LoginActivity", "remote one-key enabled=$remoteEnabled effective=$enabled $info")
                val effective = a.oneKeyEnabled
                val info1 = LazyFactory.describeState(a)
                a.logOneKey(
                    "I",
                    "remote one-key enabled=$remoteEnabled effective=$effective $info1"
                )
                // The effective flag is passed to LoginPageHelper before the activity refreshes
                // its one-key state.
                LoginPageHelper.setOneKeyEnabled(a.oneKeyEnabled)
                a.refreshOneKeyState(true)
            }

            else -> {
                val a = activity
                // Every other kind handles a successful login token; a null or blank token is
                // ignored.
                val token = p1 as String?
                if (token.isNullOrBlank()) return
                // A token arriving in one-key mode ends the backend wait, so the cancelled flag is
                // cleared.
                if (a.loginMode == "onekey" && a.oneKeyCancelled) {
                    a.oneKeyCancelled = false
                }
                a.logOneKey("I", "login token success method=${a.loginMode}")
                UserCache.getInstance().token = token
                val method = a.loginMode
                // The method is sanitized for message_id and truncated to 120 characters in the
                // method property.
                val clickProps = mapOf("page_name" to "LoginActivity", "position" to "login_button", "message_id" to "login_" + EventTracker.sanitizeKey(method))
                EventTracker.enqueueWithDefaults(
                    "login_success",
                    clickProps + mapOf("method" to StringUtils.truncate(120, method))
                )
                val provider = a.loginMode
                // The candidate event is sent only while tracking is enabled and the MMKV flag is
                // false. The flag is set right after enqueueing, so later logins skip it.
                if (EventTracker.enabled.get()) {
                    if (!MMKVUtil.getBoolean("track_youdao_register_candidate_sent_v1", false)) {
                        EventTracker.enqueueWithDefaults(
                            "youdao_register_candidate",
                            mapOf(
                                "campaign_id" to "youdao_conversion",
                                "message_id" to "youdao_register_" + EventTracker.sanitizeKey(provider),
                                "page_name" to "LoginActivity",
                                "position" to "login_success",
                                "ad_type" to "youdao_conversion",
                                "method" to StringUtils.truncate(120, provider),
                                "version_name" to "3.8.0",
                                "version_code" to "380",
                            ) + YoudaoAttributionStore.conversionProps("android_register"),
                        )
                        MMKVUtil.putBoolean("track_youdao_register_candidate_sent_v1", true)
                    }
                }
                val viewModel = a.viewModel
                // Follow-up work runs in the application scope, so it is not tied to this
                // activity's lifecycle.
                viewModel.launchIn((a.application as TyApplication).appScope, false, LaunchErrorHandler(18), LoginViewModelTask(2, null))
                // Push services are initialised only after the token is stored, then each syncs
                // its registration id with true.
                XiaomiPushManager.initPush(a)
                VivoPushHelper.init(a)
                OppoPushManager.init(a)
                XiaomiPushManager.refreshRegId(a, true)
                VivoPushHelper.syncRegId(a, true)
                OppoPushManager.syncRegIdIfNeeded(a, true)
                val viewModel1 = a.viewModel
                // Fetching the IM token here feeds kind 1 through LoginViewModelCallback kind 3.
                viewModel1.launchIn((a.application as TyApplication).appScope, false, LoginViewModelCallback(viewModel1, 3), FetchImTokenCoroutine(viewModel1, null))
                a.completeLogin()
            }
        }
    }
}
