/*
 * Wraps ErrorViewModel.fetchImToken as a suspend block that takes a scope, for launching.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FetchImTokenCoroutine(val viewModel: ErrorViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.fetchImToken()
}
