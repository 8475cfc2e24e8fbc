/*
 * Requests an SMS code for the cached user's phone, sending the Geetest validation data, then
 * clears toastMessage and sets sendSuccess. The POST runs on Dispatchers.IO.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.tybase.cache.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun CancelAccountViewModel.sendSmsCode(geetest: GeetestValidateData) = coroutineScope {
    val url = HostManager.currentHost + "/api" + "/sms/sendcode"
    val rounds = geetest
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        // A missing user or phone sends an empty number.
        postStringRequest3(url, null, SmsCodeBody(UserCache.getInstance().getUser()?.phone.orEmpty(), rounds))
    }).await()
    // Reached only if await did not throw, so a failed request leaves both values unchanged.
    toastMessage.value = ""
    sendSuccess.value = true
}
