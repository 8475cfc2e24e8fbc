/*
 * Fetches /api/user from the current host and stores the parsed user in UserCache.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.model.UseInfo
import kotlinx.coroutines.CoroutineScope

/** After login: loads the signed-in user into UserCache. */
class LoginViewModelTask(val kind: Int, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A failed request throws from await, so setUser never runs.
        UserCache.getInstance().setUser(p1.Get<UseInfo>(HostManager.currentHost + "/api/user").await())
    }
}
