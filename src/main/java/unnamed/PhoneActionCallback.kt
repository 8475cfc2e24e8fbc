package unnamed

import com.dorvetor.qyty.ui.login.LoginActivity

/** Runs once the SMS captcha passed: requests the login SMS code (as LambdaTask case 13). */
class PhoneActionCallback(val activity: LoginActivity, val phone: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        val a = activity
        a.captchaVerified = true
        val viewModel = a.viewModel
        val captcha = if (a.geetestConfig.enabled && a.lastCaptchaScene == "sms") a.geetestValidateData.also { a.geetestValidateData = null } else null
        viewModel.launch(false, LoginErrorHandler(viewModel, 1)) { viewModel.sendSmsCode(this, phone, captcha) }
    }
}
