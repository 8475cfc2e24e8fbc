/*
 * Sends a POST to the given path and returns the body as a String, with the same setup order and
 * error sorting as PostStringRequest. Unlike that class, it is not itself a function and is used
 * by calling run directly. It also asks the converter for a String through the Kotlin typeOf form
 * instead of the Java class.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class PostStringRequestV2(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {
    suspend fun run(scope: CoroutineScope): String? {
        val bodyRequest = newBodyRequest(scope).apply {
            this.path = this@PostStringRequestV2.path
            this.method = Method.POST
            setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler, this, tag)
            block?.invoke(this)
            NetConfig.requestInterceptor?.interceptor(this)
        }
        val type = buildRequestWithType(
            String::class.java,
            bodyRequest.okHttpRequest,
            bodyRequest
        )
        
        val response = executeCall(bodyRequest, type)
        // A null result from the converter passes through the nullable cast as null.
        return runCatching {
            response.request.converter()
                .onConvert<String>(kotlin.reflect.typeOf<String>(), response) as String?
        }.getOrElse {
            // Only converter failures other than cancellation and network errors are wrapped with
            // the response.
            if (it is CancellationException) throw it
            if (it is NetException) throw it
            throwConvertException(response, "An unexpected error occurred in the converter", it)
            null
        }
    }
}
