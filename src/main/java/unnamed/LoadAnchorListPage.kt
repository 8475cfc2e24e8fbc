/*
 * Fetches one page of the anchor list from the current host and stores the result in the view
 * model's anchorListPage. The request runs on the IO dispatcher with page and limit as parameters.
 * The caller suspends until the request finishes, and the value is assigned after that.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.FollowPageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadAnchorListPage(viewModel: SportsNicknameViewModel, page: Int, limit: Int) {
    var stringBuilder1 = HostManager.currentHost
    // The host is read once here, so a host change during the request does not alter this URL.
    val requestUrl = ("${stringBuilder1}" + "/api") + "/anchor/list"
    val deferredResult = async(Dispatchers.IO+SupervisorJob()) {
        var url = requestUrl
        var tag = null
        var block2 = let {
            val numberBoxedValue1 = page.toInt()
            val numberBoxedValue2 = limit.toInt()
            val block1: (UrlRequest) -> Unit = {
                it.param("page", numberBoxedValue1)
                it.param("limit", numberBoxedValue2)
            }
            block1
        }
        val requestResult = fetchFollowPageJob(url, tag, block2)
        requestResult
    }
    val followPageData = NetDeferred(deferredResult).await()
    viewModel.anchorListPage.value = followPageData as FollowPageData?
}
