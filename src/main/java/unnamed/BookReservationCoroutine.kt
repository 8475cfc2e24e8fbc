package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Posts a live reservation for the given match and runs [onSuccess] once the request completes.
 */
suspend fun CoroutineScope.bookReservation(sport: String, matchId: Int, matchTime: Long, onSuccess: () -> Unit) {
    val path = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/live/reservation/book")
    // With a SupervisorJob as its parent, a failed request does not cancel the calling scope;
    // await rethrows the error, so onSuccess does not run.
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) { PostStringRequest(path, null) { LiveReservationCallback(sport, matchId, matchTime).invoke(this) }.run(this) }).await()
    onSuccess.invoke()

}
