/*
 * Shortcut that issues a GET on the given path and parses the response as a nullable list of
 * HotCompetition, returned as a Deferred.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.data.HotCompetition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.getHotCompetitions(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): Deferred<List<HotCompetition>?> = Get(path, tag, block)
