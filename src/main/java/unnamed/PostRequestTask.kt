/*
 * Builds a POST BodyRequest for path inside the given scope and attaches its group and tag. The
 * caller's block runs first, then the global interceptor. The call is executed and the response is
 * converted to String by the request's converter.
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
import kotlin.reflect.typeOf

class PostRequestTask(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?
) {
    suspend fun CoroutineScope.run(): String? {
        val bodyRequest = newBodyRequest(this).apply {
            setPath(this@PostRequestTask.path)
            method = Method.POST
        }
        setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler, bodyRequest, tag)
        // The caller's block runs before the interceptor, so the interceptor sees the caller's
        // settings.
        block?.invoke(bodyRequest)
        NetConfig.requestInterceptor?.interceptor(bodyRequest)
        val response = executeCall(
            bodyRequest,
            buildRequestWithType(String::class.java, bodyRequest.okHttpRequest, bodyRequest)
        )
        // Cancellation and NetException pass through unchanged; any other converter error is
        // handed to throwConvertException with the response.
        return try {
            response.request.converter().onConvert(typeOf<String>(), response) as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}
