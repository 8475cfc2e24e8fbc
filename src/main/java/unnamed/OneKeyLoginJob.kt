/*
 * Posts an access token to the current host's one-key login endpoint, then reports the outcome
 * through the view model's live data. A failure pairs the request id with a failure message in
 * retryState; a success clears retryState and sends the token to loadingState.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LoginTokenData
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.oneKeyLogin(viewModel: ErrorViewModel, requestId: Int, accessToken: String) {
    val host = HostManager.currentHost
    val path = MiscUtils.concatThree(host, "/api", "/login/onekey")
    // The fresh SupervisorJob detaches this request from the caller's job, so its failure cannot
    // cancel that scope, though await still rethrows it.
    val deferred = NetDeferred(async(Dispatchers.IO + SupervisorJob()) { postLoginToken(path, null, OneKeyLoginParams(accessToken, 12)) })
    val token = (deferred.await() as LoginTokenData).token
    // A blank token counts as a failed login
    if (token.isNullOrBlank()) {
        viewModel.retryState.postValue(Pair(requestId, ResultUtils.getString(R.string.login_one_key_failed)))
    } else {
        viewModel.retryState.postValue(null)
        viewModel.loadingState.postValue(token)
    }
}
