/*
 * Runs a LogoutTask for the view model, with the coroutine scope as its receiver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The mine page's logout request. */
class MineViewModelRequest(val viewModel: SportsNicknameViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(LogoutTask(viewModel)) { p1.run() }
}
