/*
 * Requests one page of notices for a type and publishes only the page's list to the view model.
 * NoticeListLoader wraps this load as a suspend function of a CoroutineScope, so it can be passed
 * wherever such a block is expected.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.noticeListLoader(
    viewModel: ReservationViewModel,
    type: String,
    page: Int,
    limit: Int,
) {
    val pageData = Post<PageData<ImMessageSummary>>(
        HostManager.authenticatedHostOrCurrent.concatThree("/api/message", "/notices"),
        block = NoticeQueryBlock(type, page, limit, 2),
    ).await()
    // The page wrapper is dropped, so observers see only the items and not the paging data.
    viewModel.noticeLiveData.postValue(pageData.list)
}

/** The notice list load as a launch block. */
class NoticeListLoader(private val viewModel: ReservationViewModel, private val type: String, private val page: Int, private val limit: Int, c: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is the one the request runs on.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.noticeListLoader(viewModel, type, page, limit)
}
