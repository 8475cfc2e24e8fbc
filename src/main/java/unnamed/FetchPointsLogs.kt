/*
 * Loads one page of point logs from the current host into pointsRecordPage. A null result keeps
 * the old value.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun SportsNicknameViewModel.loadPointLogs(coroutineScope: CoroutineScope, page: Int, pageSize: Int) {
    val url = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/points/logs")
    // The new SupervisorJob detaches this request from the scope's job. Its failure surfaces only
    // through await.
    val data = NetDeferred(coroutineScope.async(Dispatchers.IO + SupervisorJob()) {
        pointLogPageRequest(url) { param("page", page); param("limit", pageSize) }
    }).await()
    pointsRecordPage.setValue(data ?: return)
}
