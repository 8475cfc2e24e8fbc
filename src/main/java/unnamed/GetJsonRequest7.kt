/*
 * Sends a GET request to path and converts the response to a JsonElement. The request is tagged
 * from the coroutine context, shaped by the optional block, passed to the global interceptor, then
 * built through buildTypedRequest with JsonElement as the target class. Cancellation and
 * NetException are rethrown to the caller; other converter errors are reported with the response
 * and yield null.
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

class GetJsonRequest7(private val path: String, private val tag: Any?, private val block: (UrlRequest.() -> Unit)?) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.execute(): JsonElement? {
        val request = newUrlRequest(this)
        request.setPath(path)
        request.method = Method.GET
        setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        // The target type is passed here as a plain Class object rather than as a KType.
        val response = executeRequest(request, buildTypedRequest(JsonElement::class.java, request.okHttpRequest, request))
        return try {
            response.request.converter().onConvert<Any?>(typeOf<JsonElement>().javaType, response) as JsonElement
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            reportConverterError(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}
