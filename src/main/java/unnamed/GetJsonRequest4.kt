/*
 * Shortcut that issues a GET on the given path and delivers the response parsed as a kotlinx
 * JsonElement through a Deferred.
 */
package unnamed

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.serialization.json.JsonElement

fun CoroutineScope.getJsonElement(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): Deferred<JsonElement> = Get(path, tag, block)
