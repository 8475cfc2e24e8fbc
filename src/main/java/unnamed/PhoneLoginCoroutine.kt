/*
 * Posts the phone number, code and optional Geetest result to the phone-code login endpoint, then
 * hands the token to the view model's loadingState.
 */
package unnamed

import com.drake.net.request.BodyRequest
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

        val result = scope.postLoginToken(url, null, LoginParamsBuilder(phone, code, geetest, 0) as BodyRequest.() -> Unit)!!

        val token = result.token
        // A blank token is published as null, so observers never receive an empty token string.
        val tokenOrNull = if (token.isBlank()) null else token
        viewModel.loadingState.setValue(tokenOrNull)
    }
}
