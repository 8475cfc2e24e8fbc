/*
 * Shortcut that issues a GET on the given path and delivers the response as a non-null list of
 * MatchAnchorItem through a Deferred.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.data.MatchAnchorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.getMatchAnchors(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): Deferred<List<MatchAnchorItem>> = Get(path, tag, block)
