/*
 * Requests an SMS code for a phone number, sending the optional Geetest validation data in the
 * body. After the post completes, it updates the view model.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.GeetestValidateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class SendSmsCodeTask(
    private val viewModel: ChatViewModel,
    private val phone: String,
    private val geetest: GeetestValidateData?
) {
    suspend fun CoroutineScope.send() {
        val url = concatThree(HostManager.currentHost, "/api", "/sms/sendcode")
        val fu = SmsCodeBody(phone, geetest)
        // The post runs in async on the IO dispatcher under its own SupervisorJob, and send
        // suspends until it finishes.
        NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) {
                PostStringRequest(url, null, fu).run(this)
            }
        ).await()

        // These updates happen only when the post completes without throwing: the content is
        // cleared and titleData is set to true.
        viewModel.contentData.value = ""
        viewModel.titleData.value = true
    }
}
