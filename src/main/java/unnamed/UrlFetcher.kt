/*
 * Performs a GET on url and returns the body as String.
 */
package unnamed

import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchUrl(url: String): String {
    return Get<String>(url).await()
}
