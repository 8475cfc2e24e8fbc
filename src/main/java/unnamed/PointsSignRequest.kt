/*
 * Posts a points sign-in request to the current host and stores the returned points data in both
 * stateH and stateJ. PointsSignRequest wraps this as a suspend lambda that ignores its scope
 * argument and continuation.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PointsCenterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class PointsSignRequest(val viewModel: SportsNicknameViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.signPoints()
}

suspend fun SportsNicknameViewModel.signPoints() {
    coroutineScope {
        // 调用网络服务进行签到积分
        val url = "${HostManager.currentHost}/api" + "/points/sign"
        val result: PointsCenterData = Post<PointsCenterData>(url).await()
        // The same result goes to both states, stateH first.
        stateH.setValue(result)
        stateJ.setValue(result)
    }
}
