/*
 * Loads the feedback list by GET from the current host and stores it in the view model's stateG;
 * FetchFeedbackList wraps this as a suspend lambda that ignores its scope argument and stored
 * continuation.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.FeedbackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FetchFeedbackList(val viewModel: SportsNicknameViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.loadFeedbackList()
}

suspend fun SportsNicknameViewModel.loadFeedbackList() {
    coroutineScope {
        val target = stateG
        val url = "${HostManager.currentHost}/api" + "/feedback"
        val list = Get<List<FeedbackItem>?>(url).await()
        // A null body is stored as an empty list, so stateG gets a list rather than null.
        target.setValue(list ?: emptyList())
    }
}
