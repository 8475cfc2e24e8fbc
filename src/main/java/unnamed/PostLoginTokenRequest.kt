/*
 * Builds a POST body request for path, tags it from the coroutine context, applies the optional
 * block and then the global interceptor, records LoginTokenData as its KType, executes it via
 * executeCall and converts the response to LoginTokenData. Cancellation and NetException propagate
 * unchanged, while any other converter failure is reported with the response and makes the call
 * return null.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.LoginTokenData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PostLoginTokenRequest(private val path: String, private val tag: Any?, private val block: (BodyRequest.() -> Unit)?) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun CoroutineScope.execute(): LoginTokenData? {
        val request = newBodyRequest(this)
        request.setPath(path)
        request.method = Method.POST
        setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<LoginTokenData>())
        val response = executeCall(request, request.buildRequest())
        return try {
            // The cast throws if the converter returns null or another type, and that error lands
            // in the generic handler below.
            response.request.converter().onConvert<Any>(typeOf<LoginTokenData>().javaType, response) as LoginTokenData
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
