package unnamed

import com.dorvetor.qytyxm.R

/** One-key backend login failed: reports the request id and message through retryState. */
class BackendLoginCallback(val viewModel: ErrorViewModel, val requestId: Int, val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.retryState.value = Pair(requestId, ErrorViewModel.pickErrorMessage(ResultUtils.getString(R.string.login_one_key_failed), e as? Exception ?: Exception(e)))
    }
}
