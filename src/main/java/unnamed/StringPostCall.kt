/*
 * Works like the points-centre GET helper but sends a POST body request and returns the converted
 * body as a nullable String, applying the group and tag, the caller's block and then the global
 * interceptor in the same order.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postForString(
    path: String,
    tag: Any?,
    block: Function1<BodyRequest, Unit>?
): String? {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    setBodyRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = executeBodyCall(request, newBodyTypedCall(String::class.java, request.okHttpRequest, request))
    // Cancellation and NetException are rethrown; any other converter failure goes to
    // handleConvertFailure and yields null, so a null result may mean either a failed conversion
    // or a converter that returned null.
    return try {
        response.request.converter()
            .onConvert<Any?>(typeOf<String?>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        handleConvertFailure(response, "An unexpected error occurred in the converter", e)
        null
    }
}
