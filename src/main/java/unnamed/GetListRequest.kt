/*
 * Performs a GET whose body is converted to a list of LiveReservationItem. It follows the same
 * order as the other request helpers here: create, set path, method, group and tag, run the
 * caller's block, apply the global interceptor, execute, convert.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LiveReservationItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.getListRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): List<LiveReservationItem>? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(
        this.coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        tag
    )
    request.apply { block?.invoke(this) }
    NetConfig.requestInterceptor?.apply { interceptor(request) }
    val okHttpRequest = request.okHttpRequest
    // The nullable list type is set after the block and interceptor have run and before
    // buildRequest, so it is in place when the request is built.
    okHttpRequest.setKType(typeOf<List<LiveReservationItem>?>())
    val response = executeRequest(request, request.buildRequest())
    // The converter result is returned as is, so it may be null; cancellation and NetException are
    // rethrown, and other errors go to throwConvertException.
    try {
        return response.request.converter()
            .onConvert<List<LiveReservationItem>>(typeOf<List<LiveReservationItem>?>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}
