/*
 * Sends a POST request and converts the response body to a nullable String. A body request gets
 * its path, plus the context's exception handler and tag. The caller's block then fills it in
 * before the global interceptor runs. Finally the request is tagged with String as its result type
 * and executed.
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
suspend fun CoroutineScope.postRawString(path: String?, tag: Any?, block: ((BodyRequest) -> Unit)?): String? {
    val request = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    MiscUtils.applyBodyRequestContext(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val call = MiscUtils.buildRequestWithType(String::class.java, request.okHttpRequest, request)
    val response = MiscUtils.executeCall(request, call)
    val type = typeOf<String?>().javaType
    // Cancellation and network exceptions propagate unchanged. Other converter failures are routed
    // to throwConvertException along with the response.
    return try {
        response.request.converter().onConvert(type, response) as String?
    } catch (t: CancellationException) {
        throw t
    } catch (t: NetException) {
        throw t
    } catch (t: Throwable) {
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}
