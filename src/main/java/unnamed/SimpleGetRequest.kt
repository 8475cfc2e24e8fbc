/*
 * Coroutine body that performs a GET to path and returns the body converted to String. It sets
 * path, method, group and tag, then runs the caller's block, then the global interceptor, so the
 * interceptor sees what the caller changed.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

// 请求 URL 类
class SimpleGetRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest.() -> Unit)?,
) : suspend (CoroutineScope) -> String? {
    // GET 方法
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): String? {
        val request = scope.newUrlRequest()
        request.setPath(path)
        request.method = Method.GET
        setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        // Records String as the expected result type for the converter.
        request.okHttpRequest.setKType(typeOf<String>())
        val response = request.executeRequest(request.buildRequest())
        // Cancellation and network exceptions propagate unchanged; any other converter failure
        // goes to throwConvertException.
        return try {
            response.request.converter()
                .onConvert<String>(typeOf<String>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            response.throwConvertException("An unexpected error occurred in the converter", e)
            // Reached only if throwConvertException returns instead of throwing.
            null
        }
    }
}
