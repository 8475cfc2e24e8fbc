/*
 * Issues a GET to the given path, parsing the response as a nullable list of live reservation
 * items.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.data.LiveReservationItem
import kotlinx.coroutines.CoroutineScope

public fun CoroutineScope.fetchLiveReservations(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null,
) = Get<List<LiveReservationItem>?>(path, tag, block)
