/*
 * Sends a GET to the current host's "/api/login/out" on IO and waits for it. Only then is true
 * posted to viewModel.stateB, so a request that throws never posts.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class LogoutTask(
    private val viewModel: SportsNicknameViewModel
) {
    suspend fun CoroutineScope.run() {
        // The host is read at call time.
        val url = concatThree(HostManager.getCurrentHost(), "/api", "/login/out")
        NetDeferred(async(Dispatchers.IO + SupervisorJob()) { GetStringRequest(url, null, null) }).await()
        viewModel.stateB.postValue(true)
    }
}
