package unnamed

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Post returning String?; tag and block pass through unchanged.
 */
fun CoroutineScope.postRequest(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): Deferred<String?> = Post(path, tag, block)
