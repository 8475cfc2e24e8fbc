/*
 * Resolves the anchor's live room id and opens the live detail screen for it, or shows a toast
 * when the anchor is not live or the lookup fails.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast

internal suspend fun openLiveRoom(
    liveId: Int,
    anchorUid: Int,
    context: Context,
    title: String,
    appContext: Context,
) {
    // Any exception from the lookup lands in onFailure; a room id of zero or less counts as not
    // live.
    runCatching { LiveRoomResolver.findLiveAnchorRoomId(liveId, anchorUid) }
        .onSuccess { roomId ->
            if (roomId > 0) {
                val targetContext = if (context is Activity) {
                    // This return leaves openLiveRoom itself, because onSuccess is inline, so a
                    // closing Activity silently gets nothing.
                    if (context.isFinishing || context.isDestroyed) return
                    context
                } else {
                    context.applicationContext
                }
                // When the region check fails, no intent is built and the call ends without any
                // feedback.
                val intent = if (RegionFlags.isXiaomiYouthAllowed()) {
                    if (roomId > 0) {
                        Intent(targetContext, LiveDetailActivity::class.java)
                            .putExtra("extra_live_id", roomId)
                            .putExtra("extra_title", title)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (intent != null) {
                    if (targetContext !is Activity) {
                        // Android requires NEW_TASK to start an activity from a non-Activity
                        // context such as the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    targetContext.startActivity(intent)
                }
            } else {
                showToast(appContext.getString(R.string.match_notice_anchor_not_live))
            }
        }
        .onFailure {
            showToast(appContext.getString(R.string.match_notice_live_check_failed))
        }
}
