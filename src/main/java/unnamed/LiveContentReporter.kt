/*
 * Posts a content report to the endpoint built from the request's liveId. onResult(true) runs only
 * after await returns, so a failed post never reaches it.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveContentReportRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Report live stream content.
 */
internal suspend fun CoroutineScope.reportLiveContent(request: LiveContentReportRequest, onResult: (Boolean) -> Unit) {
    val liveId = request.liveId
    val url = "${HostManager.getCurrentHost()}/api/live/${liveId}/report"
    Post<String>(url, block = ReportBodyBlock(4, request)).await()
    onResult(true)
}
