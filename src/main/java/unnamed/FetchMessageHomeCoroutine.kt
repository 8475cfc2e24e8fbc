package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

suspend fun FetchMessageHomeCoroutine(vm: ProfileViewModel, scope: CoroutineScope) {
    try {
        val y = vm.userState
        // The address is the authenticated or current host plus "/api/message/home".
        val s = (HostManager.getAuthenticatedHostOrCurrent() + "/api/message") + "/home"
        y.value = scope.Get<String>(s).await()
    } finally {
        // The loading flag is cleared on success, failure and cancellation alike
        vm.loadStarted = false
    }
}
