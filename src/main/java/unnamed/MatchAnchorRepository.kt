/*
 * Serves anchor lists per sport and match from a process-wide in-memory cache, so every caller
 * shares anchorCache and mutexes. A fresh hit is returned without locking. On a miss, callers for
 * the same key queue on one Mutex and check the cache again, so later callers can reuse what the
 * first one stored. Failures other than cancellation become an empty remote result instead of
 * propagating.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.dorvetor.qyty.data.MatchAnchorItem
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// 查询某场比赛的锚点数据：先查缓存（anchorCache，20 秒内有效），没有或过期就按 key 加锁请求远端（LoadReservedAnchorsJob），远端为空再回退到 ListCache，结果写回缓存后返回。
object MatchAnchorRepository {
    private const val CACHE_TTL_MS = 20_000L

    class CachedAnchors(val anchors: List<MatchAnchorItem>, val timestamp: Long)

    val anchorCache = ConcurrentHashMap<String, CachedAnchors>()

    val mutexes = ConcurrentHashMap<String, Mutex>()

    suspend fun getMatchAnchors(matchId: String, sport: String): List<Any?> {
        val id = matchId.trim()
        if (id.isBlank()) {
            return emptyList()
        }

        /**
         * Trimmed and lowercased so " Football " and "football" share one entry; a blank sport
         * falls back to football, so sport "" with match " 42 " keys on football and 42.
         */
        val sportKey = sport.trim().lowercase(Locale.ROOT).ifBlank { "football" }
        val cacheKey = AppUtils.concatThreeStrings(sportKey, ":", id)

        anchorCache[cacheKey]?.let { cached ->
            if (SystemClock.elapsedRealtime() - cached.timestamp <= CACHE_TTL_MS) {
                return cached.anchors
            }
        }

        val mutex = mutexes.getOrPut(cacheKey) { Mutex() }
        mutex.withLock {
            // Checked again under the lock because another caller may have stored a result while
            // this one was waiting.
            anchorCache[cacheKey]?.let { cached ->
                if (SystemClock.elapsedRealtime() - cached.timestamp <= CACHE_TTL_MS) {
                    return cached.anchors
                }
            }

            val remoteAnchors = runCatching { coroutineScope { LoadReservedAnchorsJob(id, sportKey).run(this) as List<MatchAnchorItem> } }
                .getOrElse { throwable ->
                    if (throwable is CancellationException) throw throwable
                    Log.w(
                        "MatchAnchorRepository",
                        "request match anchors failed: matchId=$id, sport=$sportKey, msg=${throwable.message}",
                    )
                    emptyList()
                }
            val finalAnchors = remoteAnchors.ifEmpty {
                ListCache.getMatchAnchors(id, sportKey)
            }

            // Even an empty fallback result is stored, so repeated lookups for that key skip the
            // remote call until the TTL passes.
            anchorCache[cacheKey] = CachedAnchors(finalAnchors, SystemClock.elapsedRealtime())
            return finalAnchors
        }
    }
}
