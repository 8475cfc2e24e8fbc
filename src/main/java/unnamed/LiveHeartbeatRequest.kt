package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveHeartbeatResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun LiveDetailViewModel.sendHeartbeat(
    liveId: Int,
    danmaku: Int,
    seconds: Int,
    requestId: String,
    recScene: String,
    recRank: Int,
    algorithmVersion: String,
    sourcePage: String,
    sourcePosition: String
) {
    // The params are rebuilt on every call from all nine arguments.
    coroutineScope {
        val url = "${HostManager.currentHost}/api/live/heartbeat"
        val params = heartbeatParams(
            liveId, danmaku, seconds,
            requestId, recScene, recRank, algorithmVersion, sourcePage, sourcePosition
        )
        // SupervisorJob detaches the request from this scope, so a failed heartbeat surfaces only
        // through await.
        val result: LiveHeartbeatResult = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { requestHeartbeat(url, null, params) }
        ).await()
        // postValue lets the result be published from whichever thread resumes here.
        heartbeatState.postValue(result)
    }
}
