/*
 * Shows match detail in two passes: first any stored detail for matchId, read on IO and parsed on
 * Default, then the live detail from the current host, which is saved and parsed the same way.
 * Each non-blank result is posted to eventsLiveData, so observers may receive the stored value and
 * then the live one.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.`LoadMatchDetailAction`(
    viewModel: FootballDetailViewModel,
    matchId: String,
    showPageLoading: Boolean
) {
    try {
        val detail = withContext(Dispatchers.IO) { loadFootballDetail(matchId) } as String?
        if (!StringUtils.isBlank(detail)) {
            withContext(Dispatchers.Default) { viewModel.parseDetail(detail!!) }.let {
                viewModel.eventsLiveData.postValue(it)
            }
        }

        val url = "${HostManager.currentHost}/sport/v5" + "/football/match/live" + "?id=${matchId}"
        // A null body becomes an empty string, which the blank check then skips.
        val live = Get<String?>(url).await() ?: ""
        if (!StringUtils.isBlank(live)) {
            withContext(Dispatchers.IO) { saveFootballDetail(matchId, live) }
            withContext(Dispatchers.Default) { viewModel.parseDetail(live) }.let {
                viewModel.eventsLiveData.postValue(it)
            }
        }
    } finally {
        // The loading flag is cleared even when a request or a parse throws, but only when the
        // caller asked for page loading.
        if (showPageLoading) {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
