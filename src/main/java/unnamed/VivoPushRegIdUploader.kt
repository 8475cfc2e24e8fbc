/*
 * Reports a vivo push regId to the server as JSON and records the outcome locally. A successful
 * post stores the upload sign in MMKV and sets the vivo brand flag to true. A failure only sets
 * the flag to false and logs the error.
 */
package unnamed

import android.util.Log
import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.coroutines.coroutineScope

/**
 * vivo 推送 regId 上报.
 */
object VivoPushRegIdUploader {

    /**
     * 上报 vivo regId 到服务端.
     * 成功时保存 [uploadSign] 到 `push_vivo_last_upload_sign`, 并记录 vivo 推送状态.
     */
    suspend fun uploadRegId(regId: String, uploadSign: String) {
        coroutineScope {
            runCatching {
                val url = HostManager.authenticatedHostOrCurrent + "/api" + "/push/register"
                Post<String>(url) {
                    json("regId" to regId)
                }.await()
            }.onSuccess {
                MMKVUtil.putString("push_vivo_last_upload_sign", uploadSign)
                BrandPushSwitch.setBrandFlag("vivo", true)
                Log.i("VivoPush", "uploadRegId: SUCCESS")
            }.onFailure {
                BrandPushSwitch.setBrandFlag("vivo", false)
                Log.e("VivoPush", "uploadRegId: FAILED - ${it.message}", it)
            }
        }
    }

}
