/*
 * Builds a POST body request bound to the calling coroutine scope, applies the caller's
 * configuration and then the global request interceptor, executes the call and converts the
 * response body to a String. Cancellation and network exceptions pass through unchanged, while any
 * other converter failure is wrapped in a ConvertException that carries the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PostRequestBlock(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.post(): String? {
        val post = RequestFactory.newBodyRequest(this)
        post.setPath(path)
        post.method = Method.POST
        RequestFactory.bindContext(this.coroutineContext, CoroutineExceptionHandler.Key, post, tag)
        block?.invoke(post)
        // Runs after the caller's block, so the interceptor sees the fully configured request.
        NetConfig.requestInterceptor?.interceptor(post)
        val response = RequestFactory.executeCall(
            post,
            RequestFactory.buildRequestWithType(String::class.java, post.okHttpRequest, post)
        )
        // Only conversion is guarded here; an exception from executing the call propagates
        // directly.
        try {
            return response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
