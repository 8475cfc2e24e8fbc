/*
 * Sends a POST to the given path and returns the response body converted to a String. The class is
 * itself a suspend function of a CoroutineScope, so an instance can be passed wherever such a
 * lambda is expected, and invoking it is the same as calling run. Setup order is path and method,
 * group and tag, the caller's block, then the global interceptor. Converter errors are handled as
 * in the other request classes: cancellation and network errors propagate, and others are wrapped
 * with the response.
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

class PostStringRequest(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) : suspend (CoroutineScope) -> String? {
    /** The form a coroutine builds with its continuation, which the request itself does not need. */
    constructor(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?, completion: Any?) : this(path, tag, block)

    /**
     * Delegates straight to run with the same scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope): String? {
        val bodyRequest = newBodyRequest(scope).apply {
            this.path = this@PostStringRequest.path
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
        // The cast allows null, so a converter that yields null makes run return null.
        return runCatching {
            response.request.converter()
                .onConvert<Any>(String::class.java, response) as String?
        }.getOrElse {
            // Cancellation and network errors propagate unchanged; any other converter failure is
            // wrapped with the response.
            if (it is CancellationException) throw it
            if (it is NetException) throw it
            throwConvertException(response, "An unexpected error occurred in the converter", it)
            null
        }
    }
}
