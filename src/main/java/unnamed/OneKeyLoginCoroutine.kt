package unnamed

import kotlinx.coroutines.CoroutineScope

class OneKeyLoginCoroutine(val viewModel: ErrorViewModel, val requestId: Int, val token: String, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = p1.oneKeyLogin(viewModel, requestId, token)
}
