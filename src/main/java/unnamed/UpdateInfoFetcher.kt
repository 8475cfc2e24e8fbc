/*
 * Requests update info from the current host's /api/app/update, sending channel, version,
 * versionCode and packageName as parameters, then stores the awaited result in stateUpperB;
 * request errors propagate to the caller.
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UpdateInfo

import kotlinx.coroutines.coroutineScope

suspend fun SportsNicknameViewModel.fetchUpdateInfo(
    channel: String,
    version: String,
    versionCode: Int,
    packageName: String
) {
    coroutineScope {
        val uri = "${HostManager.getCurrentHost()}/api/app/update"
        val info = Get<UpdateInfo>(uri) { param("channel", channel); param("version", version); param("versionCode", versionCode); param("packageName", packageName) }.await()
        stateUpperB.setValue(info)
    }
}
