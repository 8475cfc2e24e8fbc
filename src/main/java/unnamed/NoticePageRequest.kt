package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineScope

/** Loads one page of typed notices (/api/message/notices) into groupInfo, the notice screen's page data. */
class NoticePageRequest(private val viewModel: ProfileViewModel, private val type: String, private val page: Int, private val limit: Int, c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = HostManager.authenticatedHostOrCurrent.concatThree("/api/message", "/notices")
        viewModel.groupInfo.postValue(scope.Post<PageData<ImMessageSummary>>(url, block = NoticeQueryBlock(type, page, limit, 2)).await())
    }
}
