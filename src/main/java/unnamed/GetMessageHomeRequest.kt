/*
 * Builds a GET request for the given path, sends it and converts the response to MessageHomeData.
 * The request is set up in a fixed order: path and method, then group and tag from the scope's
 * context, then the caller's block, then the global interceptor. The typed request is built from
 * the finished OkHttp request before it is executed. Converter failures are sorted into errors
 * that propagate unchanged and errors that are wrapped together with the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.MessageHomeData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class GetMessageHomeRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?,
) {
    suspend fun run(scope: CoroutineScope): MessageHomeData? {
        val urlRequest = newUrlRequest(scope).apply {
            this.path = this@GetMessageHomeRequest.path
            this.method = Method.GET
            setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, this, tag)
            block?.invoke(this)
            // The interceptor runs last so it sees the path, method, tag and any changes made by
            // the caller's block.
            NetConfig.requestInterceptor?.interceptor(this)
        }
        val type = buildTypedRequest(
            MessageHomeData::class.java,
            urlRequest.okHttpRequest,
            urlRequest
        )

        val response = executeRequest(urlRequest, type)
        return runCatching {
            response.request.converter()
                .onConvert<Any>(typeOf<MessageHomeData>().javaType, response) as MessageHomeData
        }.getOrElse {
            // Cancellation and network errors are rethrown unchanged so coroutine cancellation and
            // the caller's error handling still apply; any other converter failure is wrapped with
            // the response.
            if (it is CancellationException) throw it
            if (it is NetException) throw it
            throwConvertException(response, "An unexpected error occurred in the converter", it)
            null
        }
    }
}
