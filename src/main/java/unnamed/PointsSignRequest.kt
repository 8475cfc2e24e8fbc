package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PointsCenterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AnchorFollowManager.signPoints() {
    coroutineScope {
        // 调用网络服务进行签到积分
        val url = "${HostManager.currentHost}/api" + "/points/sign"
        // If the request fails, await throws and neither state changes.
        val result: PointsCenterData = NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { requestPointsSign(url, null, null) }
        ).await()
        // The same result goes to both states, pointsCenterState first.
        pointsCenterState.setValue(result)
        signState.setValue(result)
    }
}
