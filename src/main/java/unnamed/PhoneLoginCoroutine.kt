package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.data.LoginTokenData
import kotlinx.coroutines.CoroutineScope

/**
 * Phone login: sends phone number and verification code, then publishes the token (or null when blank).
 */
class PhoneLoginCoroutine(
    private val viewModel: ErrorViewModel,
    private val phone: String,
    private val code: String,
    private val geetest: GeetestValidateData?,
) {
    suspend fun run(scope: CoroutineScope) {
        val url = HostManager.currentHost + "/api" + "/login/phonecode"

        // Phone and code always; captcha fields only when a validation result is present
        val params = LinkedHashMap<String, String>()
        params["mobilePhone"] = phone
        // The verification code is sent in the password field.
        params["password"] = code

        if (geetest != null) {
            params["fighterId"] = geetest.fighterId
            params["userId"] = geetest.geeId
            params["processId"] = geetest.processId
            params["params"] = geetest.params
            params["geeType"] = "4"
        }

        // If the request fails, await throws and nothing is published.
        val result = scope.Get<LoginTokenData>(url) {
            for ((key, value) in params) {
                param(key, value)
            }
        }.await()

        val token = result.token
        // A blank token is published as null, so observers have one value for no token.
        val tokenOrNull = if (token.isBlank()) null else token
        viewModel.loadingState.f(tokenOrNull)
    }
}
