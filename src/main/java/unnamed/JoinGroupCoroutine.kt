package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

/**
 * Joins a group and reports success through [onResult].
 */
class JoinGroupCoroutine(
    private val groupId: Long,
    private val onResult: Function1<Boolean, Unit>,
) {
    suspend fun run(scope: CoroutineScope) {
        val url = HostManager.authenticatedHostOrCurrent +
            "/api/social" +
            "/groups" +
            "/" +
            groupId +
            "/join"

        // The response body is not used; getting past await means the join went through
        val dr = scope.Post<String>(url)
        dr.await()
        // onResult never gets false here. A failed request throws before this line.
        onResult(true)
    }
}
