/*
 * Routes the reset password screen's view callbacks and server responses to handlers chosen by
 * methodIndex. The handlers validate input, gate the SMS code request behind a Geetest captcha,
 * run the resend countdown, toggle password visibility and finish the screen after success. They
 * share state stored on the activity: the geetest config and validate data, the pending send task,
 * the countdown timer and the counting flag.
 */
package unnamed

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qytyxm.R
import com.dorvetor.qyty.databinding.ActivityResetPasswordBinding
import com.dorvetor.qyty.ui.login.GeetestCaptchaActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.tybase.utils.PhoneNumberUtils

/**
 * Handles clicks and responses for binding methods in ResetPasswordActivity
 * @param activity The ResetPasswordActivity instance
 * @param binding The ActivityResetPasswordBinding instance
 * @param methodIndex Identifier: 0=resendCode, 1=getCodeResponse, 2=togglePasswordVisibility, 3=resetPassword, any other=resetSuccess
 */
class ResetPasswordClickHandler(
    val activity: ResetPasswordActivity,
    val binding: ActivityResetPasswordBinding,
    val methodIndex: Int
) : (Any?) -> Any? {

    /**
     * The same handler with binding and activity in swapped order; it only forwards to the primary
     * constructor.
     */
    constructor(
        binding: ActivityResetPasswordBinding,
        activity: ResetPasswordActivity,
        methodIndex: Int
    ) : this(activity, binding, methodIndex)

    override fun invoke(view: Any?): Any? {
        // The argument is cast to the type the chosen handler expects, so passing the wrong type
        // for the index throws ClassCastException.
        when (methodIndex) {
            0 -> resendCode(view as TextView)
            1 -> getCodeResponse(view as Boolean)
            2 -> togglePasswordVisibility(view as ImageView)
            3 -> resetPassword(view as TextView)
            else -> resetSuccess(view as Boolean)
        }
        return Unit
    }

    private fun resendCode(view: TextView) {
        // A null field counts as empty and then fails the CN phone check below.
        val phone = binding.etPhone.text?.toString()?.let { StringUtils.trim(it).toString() }.orEmpty()
        if (!PhoneNumberUtils.isValid(phone, "CN")) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.loginactivity_code_text_2))
            return
        }
        val sendCode = LambdaTask(activity, phone, 18)
        // The code is sent at once when Geetest is off or when the stored validate data still
        // passes isValid; only otherwise is a captcha launched.
        if (!activity.geetestConfig.enabled) {
            sendCode.invoke()
            return
        }
        val validateData = activity.geetestValidateData
        if (validateData != null && validateData.isValid()) {
            sendCode.invoke()
            return
        }
        val captchaId = activity.geetestConfig.captchaId("sms")
        val apiServer = activity.geetestConfig.apiServer("sms")
        // Without a captcha id for the sms scene, nothing is launched and a toast is shown
        // instead.
        if (StringUtils.isBlank(captchaId)) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.loginactivity_code_text_6))
            return
        }
        // Run the code request once the captcha has been passed
        activity.geetestManager = sendCode
        val intent = Intent(activity, GeetestCaptchaActivity::class.java)
        intent.putExtra("extra_geetest_captcha_id", captchaId)
        intent.putExtra("extra_geetest_api_server", apiServer)
        activity.activityResultLauncher.launch(intent)
    }

    private fun getCodeResponse(response: Boolean) {
        if (response) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.loginactivity_code_text_3))
            // The countdown starts only when geetestVerified is set; cancelling any earlier timer
            // first keeps two countdowns from updating the same text.
            if (activity.geetestVerified) {
                val codeText = binding.tvGetCode
                activity.countDownTimer?.cancel()
                codeText.isEnabled = false
                codeText.alpha = 0.8f
                codeText.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_848484))
                activity.countDownTimer = ResendCodeTimer(codeText, activity).start()
            }
        } else {
            // A failed send clears the verification flag, stops the countdown and makes the button
            // usable again with its original text and colour.
            activity.geetestVerified = false
            val codeText = binding.tvGetCode
            activity.countDownTimer?.cancel()
            codeText.text = ResultUtils.getString(R.string.activity_cancel_account_text_4)
            codeText.isEnabled = true
            codeText.alpha = 1f
            codeText.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_4CC0FF))
        }
    }

    private fun togglePasswordVisibility(view: ImageView) {
        // counting serves as the visibility flag here: true shows plain text with the highlight
        // tint, false masks the text with the grey tint.
        activity.counting = !activity.counting
        binding.etNewPassword.transformationMethod =
            if (activity.counting) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        binding.ivEye.imageTintList =
            ContextCompat.getColorStateList(
                activity,
                if (activity.counting) com.dorvetor.tybase.R.color.color_4CC0FF
                else com.dorvetor.tybase.R.color.color_757B8B
            )
        val text = binding.etNewPassword.text
        // Puts the cursor back at the end of the text after the transformation method changes; an
        // empty field puts it at 0.
        binding.etNewPassword.setSelection(text?.length ?: 0)
    }

    private fun resetPassword(view: TextView) {
        val phone = binding.etPhone.text?.toString()?.let { StringUtils.trim(it).toString() }.orEmpty()
        val code = binding.etCode.text?.toString()?.let { StringUtils.trim(it).toString() }.orEmpty()
        val password = binding.etNewPassword.text?.toString()?.let { StringUtils.trim(it).toString() }.orEmpty()

        // Checks run in order and stop at the first failure with its own toast; password length is
        // measured after StringUtils.trim, so a 5-character result is rejected and 6 passes.
        if (!PhoneNumberUtils.isValid(phone, "CN")) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.loginactivity_code_text_2))
            return
        }
        if (StringUtils.isBlank(code)) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.activity_cancel_account_hint_1))
            return
        }
        if (password.length < 6) {
            com.dorvetor.tybase.utils.showToast(ResultUtils.getString(R.string.resetpasswordactivity_code_text_1))
            return
        }
        val viewModel = activity.viewModel
        // The request itself runs as ResetPasswordTask inside the view model's launch.
        viewModel.launch {
            with(ResetPasswordTask(viewModel, phone, code, password)) { run() }
        }
    }

    private fun resetSuccess(success: Boolean) {
        if (success) {
            // On success the activity finishes one second later through the button's message
            // queue; false leaves the screen open.
            binding.btnReset.postDelayed({
                activity.finish()
            }, 1000)
        }
    }
}
