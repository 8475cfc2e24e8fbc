/*
 * Requests update info for this channel, version, version code and package name on the IO
 * dispatcher, waits for it and posts the result, which may be null, to statusHolder.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun MessageHomeViewModel.fetchAppUpdateCoroutine(scope: CoroutineScope, channel: String, version: String, versionCode: Int, packageName: String) {
    val url = buildApiUrl(HostManager.currentHost, "/api", "/app/update")
	val userClickInfojson: UrlRequest.() -> Unit = { param("versionCode", versionCode); param("channel", channel); param("version", version); param("packageName", packageName) }
    // The new SupervisorJob replaces the scope's job as parent, so a failing request does not
    // cancel scope, but await still rethrows the failure here.
    val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) { UpdateInfoRequest(url, null, userClickInfojson).run { fetch() } })
	val data: UpdateInfo? = deferred.await()
	statusHolder.postValue(data)
}
