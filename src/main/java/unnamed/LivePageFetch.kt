package unnamed

import android.os.SystemClock
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LivePageData
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a single live-room page on the IO dispatcher, caches it under [cacheKey]
 * and publishes it when requested. The key is always released from the pending set.
 */
internal suspend fun CoroutineScope.fetchPage(
    viewModel: LiveViewModel,
    force: Boolean,
    recScene: String,
    cacheKey: String,
    emitResult: Boolean,
    classId: Int,
    page: Int,
    limit: Int,
    keyword: String
) {
    // The finally block releases the key even on failure or cancellation, so it can be fetched
    // again.
    try {
        viewModel.awaitRefresh(force)
        val url = HostManager.currentHost + "/api" + "/live"
        val page2 = Get<LivePageData>(url, null, LiveListRequest(classId, keyword, page, limit, recScene)).await()
        val withIds = viewModel.fillRecommendInfo(page2, recScene)
        viewModel.pageCache[cacheKey] = CachedPage(withIds, SystemClock.elapsedRealtime())
        // Publish when the caller asked, or when another request queued this key while it was in
        // flight; the remove also consumes that queued entry.
        if (emitResult || viewModel.queuedKeys.remove(cacheKey)) {
            viewModel.livePage.setValue(viewModel.filterHidden(withIds))
        }
    } finally {
        viewModel.pendingKeys.remove(cacheKey)
    }
}
