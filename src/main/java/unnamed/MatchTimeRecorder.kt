/*
 * After waiting out the rest of a 5000 ms window, stamps the match's current time in
 * unwatchedMatches and then notifies that match's watchers.
 */
package unnamed

import kotlinx.coroutines.delay

/**
 * MatchSocketManager — 比赛时间修正记录。
 * 等待剩余时间（补偿已过去的时间），记录该比赛的当前时间戳，
 * 然后通知该比赛。
 */
class MatchTimeRecorder(
    private val elapsed: Long,
    private val matchId: String
) {
    suspend fun invoke() {
        delay(5000 - elapsed)
        MatchSocketManager.unwatchedMatches[matchId] = System.currentTimeMillis()
        MatchSocketManager.notifyWatchers(matchId)
    }
}
