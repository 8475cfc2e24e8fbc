/*
 * Loads banner items into the live view model, first from a dedicated banner endpoint and, when
 * that gives nothing, from the general live page. After `awaitRefresh(force)`, a non-empty banner
 * response has each item's missing tracking fields filled in and stored, and the method returns
 * early. Otherwise it keeps the live page items that are not native streams, caps them at
 * `safeLimit` and converts them with page-level tracking values. Both paths store the items,
 * publish them, then record the count and load time. `bannerLoading` is cleared in `finally` on
 * every exit, including when the fallback request throws.
 */
package unnamed

import android.os.SystemClock
import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.LiveBannerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal class LiveBannerLoader(
    private val viewModel: LiveViewModel,
    private val force: Boolean,
    private val safeLimit: Int,
) {
    /**
     * Runs the network calls on `Dispatchers.IO` under a `SupervisorJob`, so a failed call does
     * not cancel `scope`. It suspends until both calls and the view model updates finish.
     */
    suspend fun load(scope: CoroutineScope) {
        try {
            viewModel.awaitRefresh(force)
            // A failed banner request is treated like an empty one and falls back to the live list
            val list = runCatching {
                val bannerUrl = "${HostManager.getCurrentHost()}/api/live/banner"
                // Uses the same limit as the fallback page but a different second argument (10
                // here, 11 there).
                val bannerParams = AnchorUidRequestParams(safeLimit, 10)
                NetDeferred(
                    scope.async(Dispatchers.IO + SupervisorJob()) {
                        with(GetBannerListRequest(bannerUrl, null, bannerParams)) { request() }
                    }
                ).await()
            }.getOrNull() ?: emptyList()
            if (list.isNotEmpty()) {
                // One shared id is taken from the first item, or generated when that is blank.
                // Items with their own non-blank id keep it, so the ids in one batch can differ.
                val requestId = list.firstOrNull()?.resolvedRequestId?.takeUnless { it.isBlank() }
                    ?: viewModel.newRequestId("live_banner")
                val bannerItems = list.mapIndexed { index, item ->
                    val bannerRecScene = item.resolvedRecScene.takeUnless { it.isBlank() }
                        ?: "live_banner"
                    // A positive server rank wins, otherwise the rank is the 1-based position: a
                    // third item with rank 0 gets 3.
                    val bannerRank = item.resolvedRank.takeIf { it > 0 } ?: (index + 1)
                    val bannerAlgorithmVersion =
                        item.resolvedAlgorithmVersion.takeUnless { it.isBlank() }
                            ?: "server_mixed_banner_v1"
                    item.copy(
                        requestId = item.resolvedRequestId.takeUnless { it.isBlank() } ?: requestId,
                        recScene = bannerRecScene,
                        rank = bannerRank,
                        algorithmVersion = bannerAlgorithmVersion
                    )
                }
                // The items are assigned before `publishBanners()` so that publishing sees the new
                // list.
                viewModel.bannerItems = bannerItems
                viewModel.publishBanners()
                // Records `safeLimit`, not the number of items loaded; with a limit of 5 and 2
                // banners this is still 5.
                viewModel.bannerCount = safeLimit
                viewModel.bannerLoadedAt = SystemClock.elapsedRealtime()
                return
            }

            val pageUrl = "${HostManager.getCurrentHost()}/api/live"
            val pageParams = AnchorUidRequestParams(safeLimit, 11)
            val page = NetDeferred(
                scope.async(Dispatchers.IO + SupervisorJob()) {
                    // A null page throws here. That exception leaves `load` after the `finally`
                    // block clears the loading flag.
                    getLivePageRequest(pageUrl, null, pageParams)!!
                }
            ).await()
            // The filter runs before the cap. With 8 items, 2 of them native, and a limit of 5,
            // this keeps the first 5 of the remaining 6.
            val bannerBackupItems = page.list
                .filterNot { it.isNativeStream() }
                .take(safeLimit)
            val bannerBackupRequestId = page.resolvedRequestId.takeUnless { it.isBlank() }
                ?: viewModel.newRequestId("live_banner")
            val bannerBackupRecScene = page.resolvedRecScene.takeUnless { it.isBlank() }
                ?: "live_banner"
            val bannerBackupAlgorithmVersion =
                page.resolvedAlgorithmVersion.takeUnless { it.isBlank() }
                    ?: "server_live_banner_v1"
            // Unlike the banner path, rank here is always the 1-based position, and all items
            // share the page's id, scene and version.
            viewModel.bannerItems = bannerBackupItems.mapIndexed { index, item ->
                LiveBannerItem.fromLiveItem(
                    viewModel.withRecommendInfo(
                        item,
                        bannerBackupRequestId,
                        bannerBackupRecScene,
                        index + 1,
                        bannerBackupAlgorithmVersion
                    )
                )
            }
            viewModel.publishBanners()
            viewModel.bannerCount = safeLimit
            viewModel.bannerLoadedAt = SystemClock.elapsedRealtime()
        } finally {
            // Clears the flag even on failure or the early return, so a later load is not blocked
            // by a stale flag.
            viewModel.bannerLoading = false
        }
    }
}
