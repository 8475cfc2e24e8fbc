/*
 * Sends a GET for the given path on the calling coroutine and converts the body to
 * UserRelationPageData. Setup matches the other request builders: scope, path, method, group and
 * tag are set first, then the caller's block runs, then any global interceptor. Unlike the list
 * request, the type is passed as a class to buildTypedRequest rather than set as a KType.
 * Cancellation and NetException are rethrown; other conversion failures go to
 * MediaCallbackHub.throwConvertException, with null returned only if that call returns.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.UserRelationPageData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * GET request for a page of user relations, executed on the calling coroutine
 * and converted to [UserRelationPageData].
 */
@OptIn(ExperimentalStdlibApi::class)
private suspend fun CoroutineScope.userRelationPageRequest(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): UserRelationPageData? {
    val request = newUrlRequest(this@userRelationPageRequest)
    request.setPath(path)
    request.method = Method.GET
    setUrlGroupAndTag(this@userRelationPageRequest.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    // Runs after the defaults, so the caller can change the path, the method or any parameters.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)

    // The request is built with the target class right before execution, after all changes by the
    // block and the interceptor.
    val response = executeRequest(
        request,
        buildTypedRequest(UserRelationPageData::class.java, request.okHttpRequest, request),
    )
    return try {
        response.request.converter()
            .onConvert<Any>(typeOf<UserRelationPageData>().javaType, response) as UserRelationPageData
    } catch (e: Throwable) {
        // Kept ahead of the generic handling so that cancellation stops the coroutine instead of
        // being reported as a conversion error.
        if (e is CancellationException) throw e
        if (e is NetException) throw e
        MediaCallbackHub.throwConvertException(response, "An unexpected error occurred in the converter", e)
        null
    }
}
