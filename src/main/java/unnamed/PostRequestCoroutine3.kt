/*
 * Builds a POST body request for path, then applies the caller's block and after it any global
 * request interceptor. It executes the call and converts the response body to a String with the
 * request's converter.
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

// 以 POST 请求 path，并把响应体转换为 String
suspend fun CoroutineScope.postRequestCoroutine3(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?,
): String? {
    val bodyRequest = MiscUtils.newBodyRequest(this)
    bodyRequest.setPath(path)
    bodyRequest.method = Method.POST
    MiscUtils.setRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, bodyRequest, tag)
    if (block != null) {
        block.invoke(bodyRequest)
    }
    // The interceptor runs after block, so it sees every setting block made and can override any
    // of them.
    val requestInterceptor = NetConfig.requestInterceptor
    if (requestInterceptor != null) {
        requestInterceptor.interceptor(bodyRequest)
    }
    val fetchResponse = MiscUtils.execute(
        bodyRequest,
        MiscUtils.newCall(String::class.java, bodyRequest.okHttpRequest, bodyRequest),
    )
    return try {
        fetchResponse.request.converter()
            .onConvert<Any?>(TypeUtils.typeOf(String::class, false), fetchResponse) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        ResponseHandler.throwConvertException(fetchResponse, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
