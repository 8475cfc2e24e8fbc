package unnamed

import kotlinx.coroutines.coroutineScope

/** The live rooms an anchor holds: the one live now, with its id and title. */
object LiveApi {
    val repository get() = this

    data class LiveRoom(val liveId: Int, val title: String)

    suspend fun getLiveRoom(anchorUid: Int): Result<LiveRoom?> = runCatching {
        coroutineScope { fetchAnchorLives(anchorUid) }.orEmpty().firstOrNull { it.isLive }?.let { LiveRoom(it.id, it.title) }
    }
}
