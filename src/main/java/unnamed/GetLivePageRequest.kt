/*
 * Requests a page of live data by GET and decodes the body into LivePageData through the converter
 * attached to the request.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.LivePageData
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/**
 * - GET 请求 返回 [LivePageData]
 *
 * [block] 请求体进行配置,用于追加参数等操作
 **/
public suspend fun CoroutineScope.getLivePageRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): LivePageData? {
    val request = newUrlRequest()
    request.path = path
    request.method = Method.GET
    // Group and tag are taken from the coroutine context before the caller's block and the
    // interceptor adjust the request.
    coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // executeCall yields the raw Response that the converter reads below.
    val response: Response = executeCall(request, prepareCall(LivePageData::class.java, request.okHttpRequest, request))
    return try {
        // A failed conversion returns null after handleConvertError, unless it is cancellation or
        // a NetException, which propagate.
        response.request.converter().onConvert<LivePageData>(typeOf<LivePageData>(), response) as LivePageData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        handleConvertError(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
