/*
 * Builds a GET request for `path` in the caller's coroutine scope, runs it and converts the
 * response body to `List<SeasonItem>`. The caller's `block` runs after the scope's group and tag
 * are applied and before the global interceptor. The full generic type is attached to the request
 * before it is sent, so the converter knows the element type. Cancellation and `NetException`
 * propagate unchanged, and any other converter failure is wrapped in `ConvertException`.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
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

/**
 * 获取季节列表
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.SeasonListRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null,
): List<SeasonItem> {
    val request = newRequest()
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    
    // For List<SeasonItem> type
    val constructedType = typeOf<List<SeasonItem>>()
    request.okHttpRequest.setKType(constructedType)
    
    val response = request.awaitResponse(request.buildRequest())
    
    try {
        return response.request.converter()
            .onConvert<List<SeasonItem>>(constructedType.javaType, response) as List<SeasonItem>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
