package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.noticeListLoader(
    viewModel: ReservationViewModel,
    type: String,
    page: Int,
    limit: Int,
) {
    val pageData = Post<PageData<ImMessage.Info>>(
        HostManager.authenticatedHostOrCurrent.concatThree("/api/message", "/notices"),
        block = NoticeQueryBlock(type, page, limit, 2),
    ).await()
    // Only the list is published; the paging fields of PageData are dropped here.
    viewModel.noticeLiveData.postValue(pageData.list)
}
