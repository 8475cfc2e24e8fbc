/*
 * Sends a POST body request for a path and returns the response body converted to a nullable
 * String. The request takes its group and tag from the calling coroutine's context. The caller's
 * block and the global interceptor run before execution. Cancellation and network exceptions
 * escape to the caller, and other converter errors go to handleConvertFailure and end in null.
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

class PostStringRequest14 @PublishedApi internal constructor(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.fetch(): String? {
        val request = newBodyRequest(this).apply {
            setPath(path)
            method = Method.POST
            setRequestGroupAndTag(this@fetch.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        val response = executeCall(
            request,
            buildRequestWithType(String::class.java, request.okHttpRequest, request),
        )
        return try {
            // Unlike the other fetchers there is no cast here, so a null result from the converter
            // is returned as null.
            response.request.converter().onConvert<String?>(typeOf<String?>().javaType, response)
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
