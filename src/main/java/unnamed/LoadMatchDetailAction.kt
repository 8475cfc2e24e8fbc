package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.FootballDetailParsed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.`LoadMatchDetailAction`(
    viewModel: FootballDetailViewModel,
    matchId: String,
    showPageLoading: Boolean
) {
    // The finally block clears loading even when a fetch throws or is cancelled, but only if this
    // call showed it.
    try {
        // This result is parsed and posted before the live request starts. A blank result is
        // skipped.
        val detail = withContext(Dispatchers.IO, FetchFootballDetail(null, matchId)) as String?
        if (!StringUtils.isBlank(detail)) {
            (withContext(Dispatchers.Default, FootballDetailFetch(null, viewModel, detail)) as FootballDetailParsed?)?.let {
                // postValue is used because this code can run off the main thread.
                viewModel.eventsLiveData.postValue(it)
            }
        }

        val url = "${HostManager.currentHost}/sport/v5" + "/football/match/live" + "?id=${matchId}"
        val live = NetDeferred(
            async(Dispatchers.IO + SupervisorJob(), block = GetStringRequestCoroutine(url, null, null, null))
        ).await() as String? ?: ""
        if (!StringUtils.isBlank(live)) {
            withContext(Dispatchers.IO, FootballDetailSaver(matchId, live, null))
            (withContext(Dispatchers.Default, FootballDetailFetch(null, viewModel, live)) as FootballDetailParsed?)?.let {
                viewModel.eventsLiveData.postValue(it)
            }
        }
    } finally {
        if (showPageLoading) {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
