/*
 * Posts the trimmed phone number and optional Geetest data to the SMS endpoint. The error is
 * cleared and success is set only after the request completes without throwing.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestValidateData
import kotlinx.coroutines.CoroutineScope

/** 发送短信验证码。 */
internal suspend fun ErrorViewModel.sendSmsCode(scope: CoroutineScope, phone: String, geetest: GeetestValidateData?) {
    val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/sms/sendcode")
    scope.Post<String>(url, block = SmsCodeBody(phone.trim(), geetest)).await()
    errorState.setValue("")
    successState.setValue(true)
}
