/*
 * Posts the app's channel, version name, version code and package name as JSON to the current
 * host's update endpoint, and suspends until the response is converted to UpdateInfo.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UpdateInfo
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.AppUpdateFetch(
    channel: String,
    version: String,
    versionCode: Int,
    packageName: String
) = HostManager.getCurrentHost()
    .appendApiPath("/api", "/app/update")
    .let { url ->
        Post<UpdateInfo>(url) {
            // Sends the four fields as a JSON body.
            json(
                "channel" to channel,
                "version" to version,
                "versionCode" to versionCode,
                "packageName" to packageName
            )
        }.await()
    }
