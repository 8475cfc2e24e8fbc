/*
 * Builds a GET UrlRequest for path, lets the caller's block and then the global request
 * interceptor adjust it, executes it, and converts the response body to PointsCenterData through
 * the request's converter. Cancellation and NetException pass through unchanged, while any other
 * converter failure is handed to throwConvertException along with the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.PointsCenterData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Runs a GET request on [path] and converts the response body to [PointsCenterData]. */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getPointsCenterDataCoroutine(
    path: String?,
    tag: Any? = null,
    block: ((UrlRequest) -> Unit)? = null
): PointsCenterData? {
    val request = newUrlRequest()
    request.setPath(path)
    request.method = Method.GET
    coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler.Key, request, tag)
    // The block runs after the group and tag are set and before the interceptor, so the
    // interceptor sees the caller's changes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val okRequest = PointsCenterData::class.java.buildTypedRequest(request.okHttpRequest, request)
    val response = request.executeCall(okRequest)
    try {
        return response.request.converter()
            .onConvert<Any>(typeOf<PointsCenterData>().javaType, response) as PointsCenterData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
    }
    return null
}
