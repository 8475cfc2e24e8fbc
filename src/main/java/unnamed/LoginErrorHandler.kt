package unnamed

import com.dorvetor.qytyxm.R

/** Error handler of login requests: loadType 1 is the SMS code request, others a login. */
class LoginErrorHandler(val viewModel: ErrorViewModel, val loadType: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val message = ErrorViewModel.pickErrorMessage(ResultUtils.getString(if (loadType == 1) R.string.social_send_fail else R.string.login_failed), e as? Exception ?: Exception(e))
        if (loadType == 1) {
            viewModel.errorState.value = message
            viewModel.successState.value = false
        } else {
            viewModel.cancelState.value = message
        }
    }
}
