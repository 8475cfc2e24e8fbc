/*
 * Sends one watch heartbeat through the view model, with the given danmaku count and watch seconds
 * plus the activity's live id, recommendation and source fields.
 */
package unnamed

import com.dorvetor.qyty.ui.live.LiveDetailActivity

internal suspend fun LiveDetailActivity.liveDetailLoader(danmakuCount: Int, watchSeconds: Int) {
    (viewModel as LiveViewModel).reportWatchHeartbeat(
        liveId,
        danmakuCount,
        watchSeconds,
        recRequestId,
        recScene,
        recRank,
        algorithmVersion,
        sourcePage,
        sourcePosition
    )
}
