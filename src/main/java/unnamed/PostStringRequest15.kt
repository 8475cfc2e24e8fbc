/*
 * Builds a POST body request for the given path, runs it and converts the response to a String.
 * Setup goes in this order: path and method, then group and tag from the coroutine context, then
 * the caller's block, then the global interceptor. Because the interceptor runs last, it sees
 * every earlier change.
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

class PostStringRequest15(
    private val path: String,
    private val tag: Any?,
    private val block: ((BodyRequest) -> Unit)?
) {
    suspend fun CoroutineScope.post(): String? {
        val r = newBodyRequest(this)
        kotlin.run {
            r.path = path
            r.method = Method.POST
            setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, r, tag)
            block?.invoke(r)
            val interceptor = NetConfig.requestInterceptor
            if (interceptor != null) interceptor.interceptor(r)
        }

        val httpRequest = r.okHttpRequest
        // String::class.java is passed when building, the same type that typeOf<String>() later
        // asks the converter for.
        val noClient = buildRequestWithType(String::class.java, httpRequest, r)
        val response = executeCall(r, noClient)


        // Cancellation and NetException are rethrown as they are. Other converter failures go to
        // throwConvertException, and null is returned only if that call returns.
        try {
            return response.request.converter().onConvert(typeOf<String>(), response) as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throwConvertException(response, "An unexpected error occurred in the converter", e)
            return null
        }
    }
}
