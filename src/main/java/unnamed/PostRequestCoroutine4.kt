/*
 * Builds a POST body request in the calling coroutine scope, runs it and converts the response
 * body to a String.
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
import kotlin.reflect.typeOf

suspend fun CoroutineScope.postRequest(path: String?, tag: Any?, block: (BodyRequest.() -> Unit)?): String? =
    newBodyRequest(this)
        .apply {
            setPath(path)
            method = Method.POST
            // Ties the request to the coroutine context and the caller's tag.
            setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, this, tag)

            // The caller's block runs after the method is set, so it can change the path, method
            // or body.
            block?.invoke(this)
        }
        .also { NetConfig.requestInterceptor?.interceptor(it) }
        .let {
            // The global interceptor, when set, has already seen the request by the time the call
            // runs.
            executeCall(
                it,
                buildRequestWithType(String::class.java, it.okHttpRequest, it),
            )
        }
        .let { response ->
            try {
                // Cancellation and NetException pass through unchanged. Any other failure is
                // wrapped in a ConvertException that carries the response.
                response.request.converter().onConvert<String>(typeOf<String>(), response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, "An unexpected error occurred in the converter", e)
            }
        }
