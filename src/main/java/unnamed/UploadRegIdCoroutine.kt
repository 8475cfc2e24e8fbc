package unnamed

import android.util.Log
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.coroutines.coroutineScope

/**
 * Uploads regId for push registration. Failures are caught and logged and never propagated to the
 * caller.
 */
object UploadRegIdCoroutine {
    suspend fun upload(regId: String, uploadSign: String) {
        coroutineScope {
            runCatching {
                Post<String>(HostManager.authenticatedHostOrCurrent + "/api" + "/push/register") { json("regId" to regId) }.await()
            }.onSuccess {
                // uploadSign is stored only on success, so it always reflects the last successful
                // upload.
                MMKVUtil.putString("push_xiaomi_last_upload_sign", uploadSign)
                BrandPushSwitch.setBrandFlag("xiaomi", true)
            }.onFailure {
                BrandPushSwitch.setBrandFlag("xiaomi", false)
                Log.e("XiaomiPush", "uploadRegId: FAILED - " + it.message, it)
            }
        }
    }
}
