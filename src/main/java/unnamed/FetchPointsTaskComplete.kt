/*
 * Posts a points-task completion with the given code to the current host. The returned
 * PointsCenterData, which may be null, is then published to both stateJ and stateH.
 */
package unnamed

import com.drake.net.Post
import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PointsCenterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun SportsNicknameViewModel.completePointsTask(coroutineScope: CoroutineScope, code: String) {
    val url = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/points/task/complete")
    val block = OneKeyLoginParams(code, 17)
    // The fresh SupervisorJob keeps this request out of the caller's job hierarchy. Errors reach
    // the caller through await.
    var deferred = coroutineScope.async(Dispatchers.IO + SupervisorJob()) {
        Post<PointsCenterData>(url, null, block).await()
    }
    deferred = NetDeferred(deferred)
    val data = deferred.await() as PointsCenterData?
    stateJ.setValue(data)
    stateH.setValue(data)
}
