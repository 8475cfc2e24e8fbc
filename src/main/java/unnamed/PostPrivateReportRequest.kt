/*
 * Sends a POST built from path and tag, lets block and then NetConfig.requestInterceptor adjust
 * it, executes it and converts the body to String. Only the conversion is guarded:
 * CancellationException and NetException pass through unchanged, and any other throwable goes to
 * throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** POST 请求获取纯文本响应体（String 转换器）。 */
suspend fun CoroutineScope.postPrivateReportRequest(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String? {
    val request = this.newBodyRequest()
    request.setPath(path)
    request.method = Method.POST
    setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    block?.invoke(request)

    val interceptor = NetConfig.requestInterceptor
    // The interceptor runs after block, so its changes take precedence over the caller's.
    interceptor?.interceptor(request)

    val request1 = buildRequestWithType(String::class.java, request.okHttpRequest, request)
    val executedCall = request.executeCall(request1)
    try {
        return executedCall.request
            .converter()
            .onConvert<String>(kotlin.reflect.typeOf<String>(), executedCall)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        executedCall.throwConvertException("An unexpected error occurred in the converter", e)
    }
    // Reached only if throwConvertException returns normally.
    return null
}
