/*
 * Posts the target user's id to the private allow endpoint on the authenticated host and awaits
 * the ImPrivateAllow result. It then publishes that result through privateAllowData, and a failed
 * request throws before anything is published.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImPrivateAllow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun LiveDetailViewModel2.setPrivateAllow(scope: CoroutineScope, toUid: Long) {
    val allowData = privateAllowData
    val url = concatThree(HostManager.authenticatedHostOrCurrent,"/api/social","/private/allow")
    val response = scope.Post<ImPrivateAllow>(url) { param("toUid", toUid) }.await()
    allowData.value = response
}
