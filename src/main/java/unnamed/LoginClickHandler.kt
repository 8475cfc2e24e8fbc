/*
 * Handles three login screen events chosen by mode. Mode 0 validates the phone and starts a
 * captcha check for an SMS code, mode 1 reacts to the SMS request result, and any other value
 * validates the form and logs in. The secondary constructor fixes mode to 1. Result handling reads
 * and resets the activity's captchaVerified flag and replaces its countDownTimer, so only one
 * resend timer drives the action button.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.dorvetor.qyty.databinding.ActivityLoginBinding
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.PhoneNumberUtils
import com.dorvetor.tybase.utils.showToast

class LoginClickHandler(
    val binding: ActivityLoginBinding,
    val activity: LoginActivity,
    val mode: Int,
) : Function1<Any?, Unit> {
    /** Handler for the SMS code request result. */
    constructor(activity: LoginActivity, binding: ActivityLoginBinding) : this(binding, activity, 1)

    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                // Get verification code click
                val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
                // Phone numbers are checked against the CN region. An invalid one shows a toast
                // and stops the handler.
                if (!PhoneNumberUtils.isValid(phone, "CN")) {
                    showToast(ResultUtils.getString(R.string.loginactivity_code_text_2))
                    return
                }
                activity.verifyGeetest("sms", LambdaTask(activity, phone, 13))
            }
            1 -> {
                // SMS code request result
                if (v as Boolean) {
                    showToast(ResultUtils.getString(R.string.loginactivity_code_text_3))
                    // The resend countdown starts only when the captcha passed. The old timer is
                    // cancelled first so that two timers never update the button at once.
                    if (activity.captchaVerified) {
                        val tv = binding.tvAction
                        activity.countDownTimer?.cancel()
                        tv.isEnabled = false; tv.alpha = 0.8f
                        tv.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_848484))
                        activity.countDownTimer = ResendCodeTimer(tv, activity).start()
                    }
                } else {
                    // On failure the captcha flag is cleared, so the next request needs a new
                    // check, and the button is re-enabled.
                    activity.captchaVerified = false
                    val tv = binding.tvAction
                    activity.countDownTimer?.cancel()
                    tv.text = ResultUtils.getString(R.string.activity_cancel_account_text_4)
                    tv.isEnabled = true; tv.alpha = 1.0f
                    tv.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_4CC0FF))
                }
            }
            else -> {
                // Login click
                if (!binding.cbAgreement.isChecked) {
                    showToast(ResultUtils.getString(R.string.loginactivity_code_text_4))
                    return
                }
                val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
                val code = binding.etSecond.text?.toString()?.trim().orEmpty()
                if (!PhoneNumberUtils.isValid(phone, "CN")) {
                    showToast(ResultUtils.getString(R.string.loginactivity_code_text_2))
                    return
                }
                if (code.isBlank()) {
                    showToast(if (activity.passwordLogin) "请输入密码" else "请输入验证码")
                    return
                }
                if (activity.passwordLogin) {
                    activity.verifyGeetest("login", MultiActionRunnable(activity, phone, code, 2))
                } else {
                    // SMS login skips the captcha and sends phone and code straight to the view
                    // model, while password login goes through verifyGeetest first.
                    activity.loginMode = "sms"
                    val viewModel = activity.viewModel
                    viewModel.launch(false, LoginErrorHandler(viewModel, 2)) {
                        PhoneLoginCoroutine(viewModel, phone, code, null).run(this)
                    }
                }
            }
        }
    }
}
