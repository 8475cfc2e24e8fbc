/*
 * Sends a POST request for path and returns the body converted to a String. It follows a fixed
 * order: tag the request from the coroutine context, run the caller's block, apply the global
 * interceptor, execute the call, then convert the body with the request's converter.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postStringRequestCoroutine(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?,
): String? {
    var request: BodyRequest = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST // POST

    MiscUtils.setRequestGroupAndTag(
        coroutineContext,
        CoroutineExceptionHandler.Key,
        request,
        tag
    )
    // The body and parameters set by block are in place before the interceptor sees the request.
    block?.invoke(request)

    val requestInterceptor = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)

    val response = MiscUtils.executeCall(
        request,
        MiscUtils.buildRequestWithType(String::class.java, request.okHttpRequest, request),
    )

    // Only CancellationException and NetException escape unchanged. Other converter errors are
    // passed to throwConvertException together with the response, and null results only if that
    // call returns.
    try {
        val bodyConverter = response.request.converter()
        val converted = bodyConverter.onConvert<String>(
            typeOf<String>().javaType,
            response,
        )
        // The converter may yield null, which the nullable cast keeps as null instead of failing.
        return converted as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t)
        return null
    }
}
