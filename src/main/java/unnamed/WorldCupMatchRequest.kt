/*
 * Performs a GET on path and converts the body into WorldCupNativeMatch, with no cast on the
 * result. The UrlRequest gets its group and tag from the coroutine context, then is shaped by the
 * optional block and the global interceptor in that order. The type is attached before the build.
 * Cancellation and NetException thrown during conversion are rethrown unchanged.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.WorldCupNativeMatch
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
fun CoroutineScope.worldCupMatchRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): WorldCupNativeMatch? {
    val urlRequest = newUrlRequest()
    urlRequest.setPath(path)
    urlRequest.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, urlRequest, tag)
    // Invoked before the interceptor, so the interceptor sees the caller's edits.
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    // Set on the OkHttp builder before buildRequest so the converter knows the target class.
    urlRequest.okHttpRequest.setKType(typeOf<WorldCupNativeMatch>())
    val response = executeRequest(urlRequest, urlRequest.buildRequest())
    return try {
        response.request.converter().onConvert<WorldCupNativeMatch>(typeOf<WorldCupNativeMatch>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (t: Throwable) {
        // Other converter exceptions are wrapped with the response; null is returned only if that
        // call does not throw.
        Dispatcher.throwConvertException(response, "An unexpected error occurred in the converter", t, 8)
        null
    }
}
