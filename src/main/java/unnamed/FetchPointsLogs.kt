package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PointLogPageData
import kotlinx.coroutines.CoroutineScope

suspend fun SportsNicknameViewModel.loadPointLogs(coroutineScope: CoroutineScope, page: Int, pageSize: Int) {
    val url = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/points/logs")
    pointsRecordPage.f(coroutineScope.Get<PointLogPageData>(url) { param("page", page); param("limit", pageSize) }.await())
}
