package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Reconnects the match socket after a backoff that doubles from 1 s up to 30 s. */
class SocketReconnectTask(private val factor: Int, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MatchSocketManager.backoffTime = (MatchSocketManager.backoffTime * factor).coerceIn(1000L, 30_000L)
        delay(MatchSocketManager.backoffTime)
        if (!MatchSocketManager.stopped) MatchSocketManager.connect()
    }
}
