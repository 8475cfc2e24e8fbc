package unnamed

import com.dorvetor.qyty.data.GeetestValidateData
import com.drake.net.request.BodyRequest

/** Body of /sms/sendcode: the phone, plus the captcha result when it is valid. */
class SmsCodeBody(val phone: String, val geetest: GeetestValidateData?) : (BodyRequest) -> Unit {
    override fun invoke(p1: BodyRequest) {
        p1.param("phone", phone)
        geetest?.takeIf { it.isValid() }?.run {
            p1.param("geetest_captcha_id", captchaId); p1.param("geetest_lot_number", lotNumber); p1.param("geetest_pass_token", passToken)
            p1.param("geetest_gen_time", genTime); p1.param("geetest_captcha_output", captchaOutput)
        }
    }
}
