/*
 * Shortcut that POSTs to the given path, with an optional tag and body setup, and yields the
 * response as a nullable String.
 */
package unnamed

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

fun CoroutineScope.postString(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): Deferred<String?> = Post(path, tag, block)
