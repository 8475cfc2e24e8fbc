/*
 * Sends a GET request and converts the response into a nullable list of live reservations. The
 * request takes its path, plus the exception handler and tag from the coroutine context. Next come
 * the caller's block and then the global interceptor. After that, the expected type is recorded
 * and the request is built and run.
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
suspend fun CoroutineScope.fetchReservationList(path: String?, tag: Any?, block: ((UrlRequest) -> Unit)?): List<LiveReservationItem>? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.applyUrlRequestContext(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the expected nullable list type on the request before it is built and sent.
    request.okHttpRequest.setKType(typeOf<List<LiveReservationItem>?>())
    val response = AppUtils.executeRequest(request, request.buildRequest())
    val type = typeOf<List<LiveReservationItem>?>().javaType
    // Cancellation and network errors are rethrown as they are. Any other conversion error is
    // passed to throwConvertException with the response.
    return try {
        response.request.converter().onConvert(type, response) as List<LiveReservationItem>?
    } catch (t: CancellationException) {
        throw t
    } catch (t: NetException) {
        throw t
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}
