/*
 * Builds a GET request, runs it and decodes the body as a HotMatchResponse through the request's
 * converter. The caller's block runs before the global request interceptor, so the interceptor
 * sees the caller's changes. The target KType is attached to the OkHttp request before it is built
 * and executed. Cancellation and NetException pass through unchanged, and any other converter
 * failure goes to ConverterErrorLogger.throwConvertException together with the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.HotMatchResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Performs a GET request on [path] and converts the response body to a [HotMatchResponse]. */
@OptIn(ExperimentalStdlibApi::class)
suspend inline fun CoroutineScope.getHotMatch(
    path: String,
    tag: Any?,
    noinline block: (UrlRequest.() -> Unit)?,
): HotMatchResponse? {
        val request = newUrlRequest()
        request.path = path
        request.method = Method.GET
        setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)

        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<HotMatchResponse?>())
        val response = executeRequest(request, request.buildRequest())

        try {
            return response.request.converter()
                .onConvert(typeOf<HotMatchResponse?>().javaType, response) as HotMatchResponse?
        }catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (throwable: Throwable) {
            ConverterErrorLogger.throwConvertException(response, "An unexpected error occurred in the converter", throwable)
        }

        // Reached only if throwConvertException returns instead of throwing.
        return null
}
