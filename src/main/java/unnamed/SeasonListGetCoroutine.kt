/*
 * Performs a GET request for a list of seasons. It builds a URL request on the current scope, sets
 * its path and binds it to the scope's context and tag. The optional block and then the global
 * interceptor can adjust it, and the expected list type is recorded before the request runs. The
 * response body is then converted into a list of SeasonItem.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.SeasonItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.requestSeasonList(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): List<SeasonItem>? {
    val request = NetRequests.urlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    NetRequests.bindUrlRequest(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    if (block != null) {
        block.invoke(request)
    }
    // The interceptor runs after the caller's block, so it sees the block's changes and can
    // override them.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<List<SeasonItem>>())
    val response = NetCalls.execute(request, request.buildRequest())
    try {
        return response.request.converter()
            .onConvert<List<SeasonItem>>(typeOf<List<SeasonItem>>().javaType, response) as List<SeasonItem>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        NetErrors.reportConvertError(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}
