package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Completes the points task [code] that was pending while the page it opened was shown.
 */
class PendingUrlRequest(
    private val viewModel: SportsNicknameViewModel,
    private val code: String,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.completePointsTask(scope, code)
}
