/*
 * Performs a POST and converts the response into PointsCenterData. It differs from the GET helpers
 * in three ways: it creates a body request, groups and tags it through setRequestGroupAndTag, and
 * runs it through executeCall. The caller's block, where a body can be set, runs after the method
 * is set and before the global interceptor. The PointsCenterData type is attached last.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.PointsCenterData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FetchPointsCenterDataContinuation(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): PointsCenterData? {
    val request = MiscUtils.newBodyRequest(this)
    request.setPath(path)
    request.method = Method.POST
    MiscUtils.setRequestGroupAndTag(coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    val type = ClassRefs.typeOf(PointsCenterData::class.java)
    request.okHttpRequest.setKType(type)
    val response = MiscUtils.executeCall(request, request.buildRequest())
    // Cancellation and network exceptions are rethrown unchanged; only other failures become
    // conversion errors.
    try {
        val type2 = ClassRefs.typeOf(PointsCenterData::class.java)
        val convertType = TypeUtils.toJavaType(type2, false)
        // A null result fails the non-null cast and is reported through throwConvertException like
        // any other converter failure.
        val result = response.request.converter()
            .onConvert<Any>(convertType, response) as PointsCenterData
        return result
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        // Any other converter failure is reported as a conversion error
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", throwable, 8)
        return null
    }
}
