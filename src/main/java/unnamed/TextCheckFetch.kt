/*
 * Runs a GET request for a single TextCheckResult and returns null when conversion fails with an
 * unexpected error. The path, method, group and tag, the caller's configs and the global
 * interceptor are applied in that order, so the interceptor sees the configured request.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.TextCheckResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.TextCheckFetch(
    path: String,
    tag: Any?,
    configs: (UrlRequest.() -> Unit)?
): TextCheckResult? {
    val rawRequest = getUrlRequest()
    rawRequest.setPath(path)
    rawRequest.method = Method.GET
    setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, rawRequest, tag)
    configs?.invoke(rawRequest)
    NetConfig.requestInterceptor?.interceptor(rawRequest)
    // The target class is passed to buildTypedRequest so the response can be converted to
    // TextCheckResult.
    val rawResponse = executeRequest(rawRequest,
        buildTypedRequest(TextCheckResult::class.java, rawRequest.okHttpRequest, rawRequest))
    try {
        return rawResponse.request.converter()
            .onConvert<TextCheckResult>(typeOf<TextCheckResult>().javaType, rawResponse) as TextCheckResult
    } catch (e: CancellationException) {
        // Cancellation and NetException pass through, and any other converter failure is reported
        // and leads to the null return.
        throw e
    } catch (throwable: NetException) {
        throw throwable
    } catch (throwable: Throwable) {
        reportConverterError(rawResponse, "An unexpected error occurred in the converter", throwable)
    }
    return null
}
