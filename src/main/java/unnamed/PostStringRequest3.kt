/*
 * Sends a POST and returns the response body converted to a String. The body request is built from
 * the calling scope and tagged with its context. The optional block and the global interceptor
 * shape it, and it runs through MiscUtils, typed to String.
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
suspend fun CoroutineScope.postStringRequest3(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String? {
    val request = MiscUtils.newBodyRequest(this).apply {
        setPath(path)
        method = Method.POST
        MiscUtils.setRequestGroupAndTag(this@postStringRequest3.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    val response = MiscUtils.executeRequest(
        request,
        MiscUtils.buildTypedRequest(String::class.java, request.okHttpRequest, request)
    )
    return try {
        // The cast allows null, so a null conversion result is returned as is. Cancellation and
        // NetException propagate, and other failures go to ConvertErrors.handle and give null.
        response.request.converter()
            .onConvert<Any>(typeOf<String>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ConvertErrors.handle(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
