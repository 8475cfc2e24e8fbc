/*
 * Builds a GET request for the given path and applies the group and tag, then the caller's block,
 * then the global interceptor. It then runs the request and converts the response to
 * PointsCenterData. Cancellation and NetException propagate to the caller; any other converter
 * error goes to handleConvertFailure, and the function then returns null. PointsCenterGetCall
 * wraps this function as a suspend lambda over its stored path, tag and block.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.PointsCenterData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.getPointsCenterData(
    path: String,
    tag: Any?,
    block: Function1<UrlRequest, Unit>?
): PointsCenterData? {
    val request = newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    setUrlRequestGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // The caller's block runs before the global interceptor, so the interceptor sees any changes
    // the block makes.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val response = executeCall(request, newTypedCall(PointsCenterData::class.java, request.okHttpRequest, request))
    return try {
        response.request.converter()
            .onConvert<Any?>(typeOf<PointsCenterData>().javaType, response) as PointsCenterData
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        handleConvertFailure(response, "An unexpected error occurred in the converter", e)
        null
    }
}

/** The async block that loads the points centre (TaskCompleteSuspendLambda's reload). */
class PointsCenterGetCall(val path: String, val tag: Any?, val block: Function1<UrlRequest, Unit>?, val continuation: Any?) :
    suspend (CoroutineScope) -> PointsCenterData? {
    override suspend fun invoke(scope: CoroutineScope) = scope.getPointsCenterData(path, tag, block)
}
