/*
 * Fetches the avatar list from the current host's /api/avatar path on the IO dispatcher and stores
 * the awaited result in the view model's stateC; the caller suspends until the request finishes.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.FetchAvatarAction(viewModel: SportsNicknameViewModel) {
    val state = viewModel.stateC
    val deferred = NetDeferred(
        async(Dispatchers.IO + SupervisorJob()) {
            getAvatarListRequest(MiscUtils.concatThree(HostManager.currentHost, "/api", "/avatar"))
        }
    )
    state.setValue(deferred.await())
}
