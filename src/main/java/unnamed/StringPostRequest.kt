/*
 * Sends a POST request built from the coroutine scope and returns the converted response body as a
 * String. Path, method, group and tag come first, then the caller's block, and then the global
 * interceptor, so the interceptor sees the final request. Both the call and the converter use
 * String as the expected type.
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

suspend fun CoroutineScope.StringPostRequest(path: String, tag: Any?, block: Function1<BodyRequest, Unit>?): String? {
    val fluent = MiscUtils.newBodyRequest(this)
    fluent.setPath(path)
    fluent.method = Method.POST
    MiscUtils.setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, fluent, tag)
    block?.invoke(fluent)
    NetConfig.requestInterceptor?.interceptor(fluent)
    val response = MiscUtils.executeCall(fluent, MiscUtils.buildRequestWithType(String::class.java, fluent.okHttpRequest, fluent))
    try {
        val converted: Any? = response.request.converter().onConvert(TypeUtils.toJavaType(ClassRefs.typeOf(String::class.java), false), response)
        return converted as String?
    } catch (error: CancellationException) {
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        // Any other converter error goes to throwConvertException with the response, and null is
        // returned only if that call returns.
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", error, 8)
        return null
    }
}
