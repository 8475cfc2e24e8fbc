/*
 * Keeps one shared match list for up to 20 seconds and memoizes avatar searches keyed by sport
 * type and filter text. Both lookups go through refreshCache, which runs under the mutex. It
 * reuses a recent non-empty list, and otherwise reloads the list and empties cacheMap, so stored
 * searches are dropped along with the list they came from.
 */
package unnamed

import android.os.SystemClock
import com.dorvetor.qyty.data.MatchAnchorItem
import com.dorvetor.qyty.data.MatchItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// 列表缓存，并按分类缓存过滤结果
object ListCache {

    @JvmField
    var cachedList: List<MatchItem> = emptyList()
    @JvmField
    val cacheMap: MutableMap<String, List<String>> = mutableMapOf()

    @JvmField
    var lastRefreshTime: Long = 0L
    @JvmField
    val mutex = Mutex()

    /**
     * A hit returns before refreshCache runs; the type is trimmed and lowercased but filterStr is
     * used as given, so " Football " with "Li" gives key "football:Li".
     */
    suspend fun queryMatching(filterStr: String, typeStr: String): List<String> {
        if (filterStr.isBlank()) return emptyList()

        val type = typeStr.trim().lowercase()
        val key = "$type:$filterStr"
        cacheMap[key]?.let { return it }

        // 缓存未命中，刷新
        val allList = refreshCache()

        // 进行过滤和去重
        val result = allList.asSequence()
            .flatMap { m -> m.anchorAvatars.asSequence().mapIndexed { i, a -> Triple(a, m.anchorNames.getOrElse(i) { "" }, m.sport) } }
            .filter { !isDefaultAvatar(it.first) }
            .filter { it.second.contains(filterStr) }
            .filter { it.third.trim().lowercase() == type }
            .map { it.first }
            .distinctBy { it }
            .toList()

        // 存入缓存
        cacheMap[key] = result
        // Avatars pair with names by index, and a missing name becomes "", which can't contain the
        // non-blank filter; duplicate avatars keep their first position.
        return result
    }

    /**
     * Sport is trimmed and lowercased on both sides, while matchId must match exactly.
     */
    suspend fun getMatchAnchors(matchId: String, sport: String): List<MatchAnchorItem> =
        refreshCache().filter { it.matchId == matchId && it.sport.trim().lowercase() == sport.trim().lowercase() }
            .flatMap { m -> m.anchorAvatars.mapIndexed { i, a -> MatchAnchorItem(anchorName = m.anchorNames.getOrElse(i) { "" }, anchorAvatar = a) } }

    // 判断是否默认头像
    @JvmStatic
    fun isDefaultAvatar(url: String): Boolean {
        if (url.isBlank()) return true
        val lower = url.lowercase()
        // For example, "/API/Avatar/7" lowercases to "/api/avatar/7" and counts as default.
        return lower.contains("default-avatar") ||
                lower.contains("default_avatar") ||
                lower.startsWith("/api/avatar")
    }

    suspend fun refreshCache(): List<MatchItem> {
        mutex.withLock {
            val now = SystemClock.elapsedRealtime()
            // 已有数据且距上次刷新不超过 20 秒时直接复用
            if (cachedList.isNotEmpty() && now - lastRefreshTime <= 20_000L) {
                return cachedList
            }
            // A failed load stores an empty list, and since reuse requires a non-empty list, the
            // next call reloads.
            cachedList = runCatching {
                coroutineScope {
                    listOf<MatchItem>()
                }
            }.getOrElse { emptyList() }
            lastRefreshTime = now
            cacheMap.clear() // 清空分类缓存
            return cachedList
        }
    }
}
