/*
 * Requests path with GET and converts the response into UseInfo. Unlike the sibling helpers, it
 * sets no KType on the OkHttp request and builds it through buildTypedRequest with
 * UseInfo::class.java. Setup order is still context tag, then caller block, then interceptor.
 * Cancellation and NetException pass through.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.tybase.model.UseInfo
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
fun CoroutineScope.useInfoRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): UseInfo? {
    val urlRequest = newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    // The request is built from the class object together with the OkHttp builder and the
    // UrlRequest, not through buildRequest.
    val response = executeRequest(urlRequest, buildTypedRequest(UseInfo::class.java, urlRequest.okHttpRequest, urlRequest))
    return try {
        // If the converter returns something other than UseInfo, the cast throws and the Throwable
        // branch below catches it.
        response.request.converter().onConvert<UseInfo>(typeOf<UseInfo>().javaType, response) as UseInfo
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        // Wraps any other error with the response; the null after it is returned only if
        // Dispatcher does not throw.
        Dispatcher.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}
