/*
 * Builds a POST body request on the given path and tags it with the scope's context and the tag.
 * It then applies the caller's block and the global interceptor, runs the call and converts the
 * response body to a String. Cancellation and NetException propagate; any other converter failure
 * goes to handleConvertError and yields null.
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
internal suspend fun CoroutineScope.postUserAvatarRequest(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): String? {
    val request = newBodyRequest(this).apply {
        setPath(path)
        this.method = Method.POST
        setRequestGroupAndTag(
            this@postUserAvatarRequest.coroutineContext,
            CoroutineExceptionHandler.Key, this, tag)
        // The block runs before the interceptor, so the global interceptor sees the caller's
        // settings.
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    val response = executeCall(request, buildRequestWithType(String::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter().onConvert<String>(typeOf<String>().javaType, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        handleConvertError(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
