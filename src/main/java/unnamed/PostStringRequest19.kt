/*
 * Sends a POST body request to path and returns its body converted to a String. Tagging from the
 * coroutine context, the optional block and the global interceptor are applied in that order
 * before buildRequestWithType builds the call with String as target. Cancellation and NetException
 * are rethrown; other converter failures are reported and give null.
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

class PostStringRequest19(private val path: String, private val tag: Any?, private val block: (BodyRequest.() -> Unit)?) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.execute(): String? {
        val request = newBodyRequest(this)
        request.setPath(path)
        request.method = Method.POST
        setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        val response = executeCall(request, buildRequestWithType(String::class.java, request.okHttpRequest, request))
        return try {
            // The target type is nullable, so a null from the converter is returned as-is rather
            // than failing the cast.
            response.request.converter().onConvert(typeOf<String?>().javaType, response) as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            reportConverterError(response, "An unexpected error occurred in the converter", e, 8)
            null
        }
    }
}
