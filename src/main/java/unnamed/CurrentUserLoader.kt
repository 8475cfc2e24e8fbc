/*
 * Fetches the current user from the current host's user endpoint and returns it as UseInfo.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UseInfo
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.currentUserLoader(): Any? {
    val url = HostManager.currentHost.concatThree("/api", "/user")
    return Get<UseInfo>(url).await()
}
