/*
 * Coroutine body that fetches one group by id from the social API on the authenticated host and
 * posts the possibly null result to groupInfoData.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImGroup
import kotlinx.coroutines.CoroutineScope

class FetchGroupCoroutine(
    private val viewModel: ChatRoomViewModel,
    private val groupId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue allows this to run off the main thread.
        viewModel.groupInfoData.postValue(
            scope.Get<ImGroup?>(
                joinUrl(HostManager.authenticatedHostOrCurrent, "/api/social", "/groups") + "/" + groupId
            ).await()
        )
    }
}
