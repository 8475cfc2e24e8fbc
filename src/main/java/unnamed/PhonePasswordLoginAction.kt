/*
 * Logs in with phone and password by posting LoginParamsBuilder parameters to the current host's
 * /api/login/phonepass endpoint on an IO job. The returned token is written to the view model's
 * loadingState. A null response, a null token or an empty token all leave null there.
 */
package unnamed

import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestValidateData
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * 登录
 */
suspend fun CoroutineScope.phonePasswordLoginAction(
    viewModel: ErrorViewModel,
    phone: String,
    password: String,
    geetestValidateData: GeetestValidateData?,
) {
    val url = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/login/phonepass")
    val params = LoginParamsBuilder(phone, password, geetestValidateData, 1)
    // The separate SupervisorJob keeps a failed login request from cancelling the calling scope;
    // await rethrows the failure to the caller.
    val job = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postLoginToken(url, null, params as BodyRequest.() -> Unit)
    })
    viewModel.loadingState.value = job.await()?.token.takeIf { !it.isNullOrEmpty() }
}
