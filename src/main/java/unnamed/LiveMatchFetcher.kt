package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

        internal suspend fun TeamRepository.fetchLiveMatches(
            coroutineScope: CoroutineScope,
            ids: List<String>
        ) {
            // Ids already in matchDetailsCache are skipped. A failed request yields null and is not
            // cached, so that id is requested again on the next call.
            ids.forEach { id ->
                if (TeamRepository.matchDetailsCache.containsKey(id)) return@forEach
                val json = runCatching {
                    val url = HostManager.currentHost + "/sport/v5/football/match/live"
                    coroutineScope.Get<JsonElement>(url) {
                        param("id", id)
                    }.await()
                }
                    .onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                if (json != null) {
                    // 缓存接口原始 JSON
                    TeamRepository.matchDetailsCache[id] = json
                }
            }
            // A copy of the whole cache is published once after all ids, even when nothing new was
            // fetched.
            matchDetailsState.value = TeamRepository.matchDetailsCache.toMap()
        }
