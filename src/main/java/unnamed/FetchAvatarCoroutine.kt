/*
 * Posts the given id to the current host's user avatar endpoint on the IO dispatcher, waits for
 * that request, and only after the await returns sets avatarUpdated to true.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun SportsNicknameViewModel.fetchAvatar(viewModelScope: CoroutineScope, id: Int) {
    val path = RequestFactory.concatThree(HostManager.currentHost, "/api", "/user/avatar")
    val params = AnchorUidRequestParams(id, 17)
    val deferred = NetDeferred(
        viewModelScope.async(Dispatchers.IO + SupervisorJob()) {
            postUserAvatarRequest(path, null, params)
        }
    )
    deferred.await()
    avatarUpdated.setValue(true)
}
