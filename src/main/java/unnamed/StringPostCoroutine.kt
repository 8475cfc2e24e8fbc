/*
 * Performs a POST request and converts the response body to a String. The steps match the season
 * list GET, except that this uses a body request and executes a call prepared for the String type.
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
suspend fun CoroutineScope.requestStringPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String? {
    val request = NetRequests.bodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    NetRequests.bindBodyRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    if (block != null) {
        block.invoke(request)
    }
    // The global interceptor runs last, after the caller's block has configured the body.
    NetConfig.requestInterceptor?.interceptor(request)
    val response = NetRequests.executeCall(
        request,
        NetRequests.prepareCall(String::class.java, request.okHttpRequest, request)
    )
    try {
        return response.request.converter()
            .onConvert(typeOf<String?>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        NetErrors.reportConvertError(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}
