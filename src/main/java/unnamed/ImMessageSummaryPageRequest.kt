/*
 * Fetches a path with GET and converts the body into PageData<ImMessageSummary>. The flow is
 * fixed: context group and tag, then the optional caller block, then the global interceptor, then
 * the KType, and only then build and execute. Converter cancellations and NetExceptions are
 * rethrown as they are.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
fun CoroutineScope.imMessageSummaryPageRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): PageData<ImMessageSummary>? {
    val urlRequest = newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)
    // Caller changes come before the interceptor runs, which lets the interceptor adjust or
    // override them.
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    // Attached to the OkHttp request builder before buildRequest, so the element type survives
    // erasure.
    urlRequest.okHttpRequest.setKType(typeOf<PageData<ImMessageSummary>>())
    val response = executeRequest(urlRequest, urlRequest.buildRequest())
    return try {
        response.request.converter()
            .onConvert<PageData<ImMessageSummary>>(typeOf<PageData<ImMessageSummary>>().javaType, response) as PageData<ImMessageSummary>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        // Any other converter error, or a non-PageData result failing the cast, is handed to
        // Dispatcher; null is returned only if it does not throw.
        Dispatcher.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}
