/*
 * Sends a POST to path from the calling coroutine and returns the body as converted to String by
 * the request's converter. Cancellation and NetException propagate unchanged; any other converter
 * failure goes to reportConverterError, and null is returned if that call returns.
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

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.postRequestCoroutine(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): String? {
    val scope = this
    val context = newBodyRequest(scope).apply {
        this.method = Method.POST
        this.setPath(path)
        setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        // The global interceptor runs after the caller's block, so it sees and can override what
        // the block set.
        NetConfig.requestInterceptor?.interceptor(this)
    }
    val response = executeRequest(context, buildTypedRequest(String::class.java, context.okHttpRequest, context))
    return try {
        response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        reportConverterError(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
