/*
 * Turns a target given as a live id, a user id or both into the id of a room that is live now, or
 * returns 0 when none is found. A positive uid searches that anchor's live list directly.
 * Otherwise the live id is looked up, and if that room is not live, its anchor's list is searched.
 */
package unnamed

import com.dorvetor.qyty.data.AnchorLiveBrief
import com.dorvetor.qyty.data.LiveItem
import kotlinx.coroutines.coroutineScope

object LiveRoomResolver {
    /**
     * 把目标（live_id 或 uid）解析为当前正在直播的 live_id。
     *
     * - uid ≤ 0 且 liveIdHint ≤ 0 → 0
     * - 拉取主播的直播列表，按 liveIdHint 或第 1 个直播中的房间匹配
     * - 找不到 → 0
     */
    suspend fun findLiveAnchorRoomId(
        liveIdHint: Int,
        targetUid: Int,
    ): Int {
        if (targetUid > 0) return findLiveBriefId(liveIdHint, targetUid).takeIf { it > 0 } ?: 0
        if (liveIdHint <= 0) return 0
        val detail: LiveItem = coroutineScope { liveViewRequest(liveIdHint) } as LiveItem
        // A live room whose own id is not positive falls back to the hint.
        if (detail.isLive()) return detail.id.takeIf { it > 0 } ?: liveIdHint
        // anchorUid is used when positive, otherwise uid.
        val candidateUid = if (detail.anchorUid > 0) detail.anchorUid else detail.uid
        if (candidateUid <= 0) return 0
        return findLiveBriefId(0, candidateUid)
    }

    private suspend fun findLiveBriefId(
        liveIdHint: Int,
        targetUid: Int,
    ): Int {
        val response: List<AnchorLiveBrief> = coroutineScope { fetchAnchorLives(targetUid) }.orEmpty()
        if (liveIdHint > 0) {
            // The hinted room wins only if it is live; otherwise the first live room is taken, so
            // hint 7 against rooms [7 ended, 5 live] returns 5.
            val hit = response.firstOrNull { it.id == liveIdHint && it.isLive }
            if (hit != null) return hit.id
        }
        return response.firstOrNull { it.isLive }?.id ?: 0
    }
}
