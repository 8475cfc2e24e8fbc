/*
 * Performs a GET that yields a LiveItem. It builds a URL request tied to the calling scope, then
 * lets the caller's block and the global interceptor adjust it. It executes the request and
 * converts the response with the converter attached to the request.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LiveItem
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.getLiveItem(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): LiveItem? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler, request, tag)
    block?.invoke(request)

    // The interceptor runs after the caller's block, so it sees the final path and parameters.
    NetConfig.requestInterceptor?.interceptor(request)

    val response = executeRequest(request, convertRequest(LiveItem::class.java, request.okHttpRequest, request))
    try {
        val converter = response.request.converter()
        return converter.onConvert<Any>(typeOf<LiveItem>().javaType, response) as LiveItem
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
        // Reached only if throwConvertException returns normally.
        return null
    }
}
