/*
 * Posts phone, code and new password to "/api/user/setpassword" on IO. After awaiting the reply it
 * posts true to viewModel.loadingData, which never happens if the request throws.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class ResetPasswordTask(
    private val viewModel: ChatViewModel,
    private val phone: String,
    private val code: String,
    private val newPassword: String
) {
    suspend fun CoroutineScope.run() {
        val url = concatThree(HostManager.getCurrentHost(), "/api", "/user/setpassword")
        // This block sets the three form params and is handed to postRequest with the URL.
        val params: BodyRequest.() -> Unit = { param("phone", phone); param("code", code); param("password", newPassword) }
        NetDeferred(async(Dispatchers.IO + SupervisorJob()) { postRequest(url, null, params) }).await()
        viewModel.loadingData.postValue(true)
    }
}
