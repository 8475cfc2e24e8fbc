/*
 * Runs a GET request for a path and decodes the response body into a JsonElement through the
 * request's converter. fetch builds the URL request, sets its group and tag from the calling
 * coroutine's context, and then applies the optional caller block. After that the global
 * interceptor runs and the request is executed. Cancellation and network exceptions propagate to
 * the caller, while any other converter failure goes to handleConvertFailure and the result is
 * null.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GetJsonRequest5 @PublishedApi internal constructor(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetch(): JsonElement? {
        val request = newUrlRequest(this).apply {
            setPath(path)
            method = Method.GET
            setUrlGroupAndTag(this@fetch.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            // The caller's block runs last, so it can override the path, method or tag set above.
            block?.invoke(this)
        }
        // The interceptor sees the request after the caller's changes and before execution.
        NetConfig.requestInterceptor?.interceptor(request)
        val response = executeRequest(
            request,
            buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request),
        )
        return try {
            response.request.converter().onConvert<JsonElement>(typeOf<JsonElement>().javaType, response) as JsonElement
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            handleConvertFailure(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}
