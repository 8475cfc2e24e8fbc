package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun MessageHomeViewModel.fetchAppUpdateCoroutine(scope: CoroutineScope, channel: String, version: String, versionCode: Int, packageName: String) {
    val url = buildApiUrl(HostManager.currentHost, "/api", "/app/update")
	val userClickInfojson = RequestParamsBinder(versionCode, 1, channel, version, packageName)
    val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) { FetchUpdateInfo2(url, null, userClickInfojson) })
	val data: UpdateInfo = deferred.await()
	statusHolder.update(data)
}
