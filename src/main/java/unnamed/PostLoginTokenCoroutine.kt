/*
 * Sends a POST that yields login token data. It builds a body request tied to the calling scope
 * and applies the caller's block and the global interceptor. It tags the OkHttp request with the
 * LoginTokenData type, executes it, and converts the response with the request's converter.
 */
package unnamed

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LoginTokenData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.converter

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postLoginToken(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): LoginTokenData? {
    val request = newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler, request, tag)
    block?.invoke(request)

    NetConfig.requestInterceptor?.interceptor(request)

    // The type is set after the interceptor and before buildRequest, so the built request carries
    // it.
    request.okHttpRequest.setKType(typeOf<LoginTokenData>())
    val okRequest = request.buildRequest()
    val response = executeCall(request, okRequest)
    try {
        val converter = response.request.converter()
        return converter.onConvert<Any>(typeOf<LoginTokenData>().javaType, response) as LoginTokenData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e)
        return null
    }
}
