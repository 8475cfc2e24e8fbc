/*
 * Performs a GET request for the given path within a coroutine scope and returns the body parsed
 * as a JsonElement. Setup runs in a fixed order: path, GET, group and tag from the scope's
 * context, the caller's optional block, then the global interceptor, so the interceptor sees the
 * block's changes.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import okhttp3.Response
import kotlin.reflect.typeOf

class GetRequestTask(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?
) {
    suspend fun run(scope: CoroutineScope): JsonElement {
        val request: UrlRequest = newUrlRequest(scope)
        request.setPath(path)
        request.method = Method.GET
        setGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        val response: Response = executeCall(request, buildCall(JsonElement::class.java, request.okHttpRequest, request))
        try {
            // The request's own converter parses the body; cancellation and NetException are
            // rethrown unchanged, while any other failure is wrapped in a ConvertException that
            // carries the response.
            return response.request.converter().onConvert<JsonElement>(typeOf<JsonElement>(), response) as JsonElement
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
