/*
 * Posts the verification code to the account deletion endpoint. Once the request completes without
 * throwing, it sets deleteSuccess to true, while a failure propagates and leaves it unchanged.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CancelAccountViewModel.deleteUser(scope: CoroutineScope, code: String) {
    val url = "${HostManager.currentHost}/api/user/delete"
    NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), block = PostRequestJob(url, null, dynamicParam = OneKeyLoginParams(code, 0)))).await()
    deleteSuccess.value =  true
}
