/*
 * Sends a GET for the message-home data at the given path and converts the response into
 * MessageHomeData. The request is built from the scope and tagged. The caller's block and then the
 * global interceptor may change it. Only after that is the typed request built and executed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.MessageHomeData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class RequestMessageHomeJob(
    private val path: String,
    private val tag: Any?,
    private val block: ((UrlRequest) -> Unit)?,
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run(scope: CoroutineScope): MessageHomeData? {
        val request = scope.newUrlRequest()
        request.setPath(path)
        request.method = Method.GET
        scope.coroutineContext.setUrlGroupAndTag(CoroutineExceptionHandler.Key, request, tag)

        // The block runs before the interceptor, so the interceptor sees the block's changes and
        // can override them.
        block?.invoke(request)
        val intercept = NetConfig.requestInterceptor
        intercept?.interceptor(request)

        val typedRequest = buildTypedRequest(MessageHomeData::class.java, request.okHttpRequest, request)

        val response: Response = executeRequest(request, typedRequest)
        // Cancellation and network exceptions pass through unchanged. Any other conversion
        // failure, including a failed cast, goes to throwConvertException together with the
        // response.
        return try {
            val type = typeOf<MessageHomeData>()
            val parameterizedType = type.javaType
            val convert: Any? = response.request.converter().onConvert(parameterizedType, response)
            convert as MessageHomeData
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throwConvertException(response, "An unexpected error occurred in the converter", e)
            null
        }
    }
}
