/*
 * Runs a GET request and converts the response to a nullable WorldCupNativeTeam. Setup follows the
 * same order as the other requests: path, method, group and tag from the scope's context, the
 * caller's block, then the global interceptor. Conversion errors other than cancellation and
 * NetException go to throwConvertException.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.WorldCupNativeTeam
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

suspend fun worldCupTeamRequest(
    scope: CoroutineScope,
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?
): WorldCupNativeTeam? {
    val request = newUrlRequest(scope)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)

    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)

    // The expected type is set on the request builder before buildRequest, so the built request
    // carries it to the converter.
    request.okHttpRequest.setKType(ClassRefs.nullableTypeOf(WorldCupNativeTeam::class.java))
    val okRequest = request.buildRequest()
    val response = executeRequest(request, okRequest)

    return try {
        val type = TypeUtils.toJavaType(ClassRefs.nullableTypeOf(WorldCupNativeTeam::class.java), false)
        // The type is nullable, so a null body conversion is returned as null without error.
        response.request.converter().onConvert<WorldCupNativeTeam>(type, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}
