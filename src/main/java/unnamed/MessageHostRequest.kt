/*
 * Builds the message home URL from the authenticated or current host, runs the request job on the
 * IO dispatcher and suspends until it finishes.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** 拼接消息首页地址，在 IO 调度器上 async 发起请求，await 等结果。 */
suspend fun MessageHostRequest(): Any? = coroutineScope {
    val url =
        MiscUtils.concatThree(
            HostManager.getAuthenticatedHostOrCurrent(),
            "/api/message",
            "/home",
        )
    // The SupervisorJob detaches the async from this scope's job; a failure is still rethrown by
    // await.
    NetDeferred(
            async(Dispatchers.IO + SupervisorJob()) { RequestMessageHomeJob(url, null, null) }
        )
        .await()
}
