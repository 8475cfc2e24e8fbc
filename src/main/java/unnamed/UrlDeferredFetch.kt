/*
 * Fetches a URL with GET and returns the body as a String.
 */
package unnamed

import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.UrlDeferredFetch(url: String): String {
    return Get<String>(url).await()
}
