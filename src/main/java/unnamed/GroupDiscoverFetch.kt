/*
 * Fetches one page of discoverable groups for a category and publishes it to the view model's
 * groups live data, using the authenticated host or else the current one.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.PageData
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchGroupPage(viewModel: GroupViewModel, category: String, page: Int) {
    val liveData = viewModel.groups
    val path = MiscUtils.concatThree(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/groups/discover")
    // Category and page travel as request parameters; the page number is passed through unchecked.
    val deferred = Get<PageData<ImGroup>?>(path) { param("category", category); param("page", page) }
    // A null page is posted unchanged, so observers must handle null.
    liveData.postValue(deferred.await())
}
