/*
 * Performs a GET request and returns the response body converted to a String. It follows the same
 * build, tag, customize, intercept, execute and convert order as JsonGetRequest.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.StringGetRequest(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)? = null
): String {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    MiscUtils.setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.let { it(request) }
    NetConfig.requestInterceptor?.interceptor(request)
    // String is named as the target type both here and in the converter call below, so changing
    // the return type means changing both.
    val rawResponse = AppUtils.executeRequest(request, AppUtils.buildTypedRequest(String::class.java, request.okHttpRequest, request))
    return try {
        rawResponse.request.converter().onConvert<Any?>(typeOf<String>().javaType, rawResponse) as String
    } catch (e: CancellationException) {
        throw e
    } catch (th: NetException) {
        throw th
    } catch (th: Throwable) {
        throwConvertException(rawResponse, "An unexpected error occurred in the converter", th)
    }
}
