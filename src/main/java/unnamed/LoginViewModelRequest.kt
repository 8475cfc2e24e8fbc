package unnamed

import kotlinx.coroutines.CoroutineScope

/** Loads the login config (geetest, one-key switch). */
class LoginViewModelRequest(val viewModel: ErrorViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = LoginConfigLoader(viewModel).load(p1)
}
