/*
 * Sends a live-room heartbeat to the current host and puts the parsed result into heartbeatState.
 * heartbeatParams turns the arguments into a body-building block, requestHeartbeat sends it as a
 * POST, and sendHeartbeat runs that on the IO dispatcher with a SupervisorJob and awaits it.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveHeartbeatResult
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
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
    coroutineScope {
        val url = "${HostManager.currentHost}/api/live/heartbeat"
        val params = heartbeatParams(
            liveId, danmaku, seconds,
            requestId, recScene, recRank, algorithmVersion, sourcePage, sourcePosition
        )
        val result: LiveHeartbeatResult = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { requestHeartbeat(url, null, params) }
        ).await()
        // postValue is LiveData's call for setting a value from outside the main thread; the value
        // is delivered to observers on the main thread.
        heartbeatState.postValue(result)
    }
}

private fun heartbeatParams(
    liveId: Int, danmaku: Int, seconds: Int, requestId: String, recScene: String, recRank: Int,
    algorithmVersion: String, sourcePage: String, sourcePosition: String
): BodyRequest.() -> Unit = {
    param("live_id", liveId)
    param("danmaku", danmaku)
    param("seconds", seconds)
    mapOf("request_id" to requestId, "rec_scene" to recScene, "algorithm_version" to algorithmVersion, "source_page" to sourcePage, "source_position" to sourcePosition)
        .forEach { (k, v) -> if (v.isNotBlank()) param(k, v) }
    if (recRank > 0) param("rank", recRank)
}

private suspend fun CoroutineScope.requestHeartbeat(url: String, tag: Any?, block: BodyRequest.() -> Unit): LiveHeartbeatResult =
    Post<LiveHeartbeatResult>(url, tag, block).await()
