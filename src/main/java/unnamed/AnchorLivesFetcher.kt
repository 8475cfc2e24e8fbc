package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class AnchorLivesFetcher(
    private val viewModel: SportsNicknameViewModel,
    private val anchorUid: Long
) {
    suspend fun CoroutineScope.fetchLives() {
        val url = HostManager.currentHost + "/api" + "/anchor/lives"
        val block = UidRequestBlocks(anchorUid, 6)
        // The new SupervisorJob replaces the scope's job as parent. Errors reach the caller only
        // through await.
        val deferredRequest = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                with(AnchorLivesRequest(url, null, block)) { fetch() }
            }
        )
        // The view model is updated only after a successful await.
        viewModel.stateZ.update(deferredRequest.await())
    }
}
