/*
 * Sends a POST body request to the given path and suspends until the response is converted into a
 * nullable LiveHeartbeatResult. The request is tagged from the coroutine context and passed to the
 * optional caller block and the global interceptor before it runs. Cancellation and NetException
 * propagate unchanged, and other converter failures go to throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LiveHeartbeatResult
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/// Coroutine for posting heartbeat
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postHeartbeatCoroutine(
    path: String,
    tag: Any?,
    block: Function1<BodyRequest, Unit>?,
): LiveHeartbeatResult? {
    val request = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    MiscUtils.setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val call = MiscUtils.executeCall(request, MiscUtils.buildRequestWithType(LiveHeartbeatResult::class.java, request.okHttpRequest, request))
    return try {
        // The type is passed as nullable and no cast follows, so a null conversion result is
        // returned instead of failing.
        call.request.converter().onConvert<LiveHeartbeatResult>(typeOf<LiveHeartbeatResult?>().javaType, call)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(call, "An unexpected error occurred in the converter", e, 8)
    }
}
