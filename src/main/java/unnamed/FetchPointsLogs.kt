package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun SportsNicknameViewModel.loadPointLogs(coroutineScope: CoroutineScope, page: Int, pageSize: Int) {
    val url = MiscUtils.concatThree(HostManager.getCurrentHost(), "/api", "/points/logs")
    val block = BracketQueryBlock(page, pageSize, 10)
    // With its own SupervisorJob as parent, the request neither cancels coroutineScope on failure
    // nor stops when the scope is cancelled.
    var deferred = coroutineScope.async(Dispatchers.IO + SupervisorJob()) {
        requestPointLogPage(url, null, block)
    }
    deferred = NetDeferred(deferred)
    val data = deferred.await()
    stateL.update(data)
}
