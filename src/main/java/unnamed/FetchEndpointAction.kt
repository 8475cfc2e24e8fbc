/*
 * Loads points-center data for the given endpoint on the IO dispatcher and writes the awaited
 * result into the view model's stateH.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.FetchEndpointAction(viewModel: SportsNicknameViewModel, endpoint: String) {
    val state = viewModel.stateH
    val deferred = NetDeferred(
        async(Dispatchers.IO + SupervisorJob()) { getPointsCenterDataCoroutine(endpoint) }
    )
    state.setValue(deferred.await())
}
