/*
 * Sends a GET for a paged follow list and converts the response body into UserRelationPageData.
 * The extension builds the request, binds it to the coroutine context, applies the caller's block
 * and then the global interceptor, runs the request and converts the result. The class sends page
 * and limit as query parameters and runs the extension in an async block on the IO dispatcher.
 * Cancellation and NetException pass through to the caller, while any other converter failure is
 * reported and turns into null.
 */
package unnamed

import com.dorvetor.qyty.api.HostManager
import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.dorvetor.qyty.data.UserRelationPageData
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchUserRelationPageSuspend(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): UserRelationPageData? {
    val request = MiscUtils.newUrlRequest(this)
    request.setPath(path)
    request.method = Method.GET
    // The request is tied to the scope's context and tag before the caller's block runs.
    MiscUtils.bindRequestContext(this.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
    block?.invoke(request);
    // The interceptor runs after the caller's block, so it sees the final parameters.
    NetConfig.requestInterceptor?.interceptor(request);
    val response = RequestCalls.execute(request, RequestCalls.prepare(UserRelationPageData::class.java, request.okHttpRequest, request));
    try {
        return response.request.converter().onConvert<UserRelationPageData>(typeOf<UserRelationPageData>().javaType, response) as UserRelationPageData
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine machinery still sees it and it is not
        // turned into a null result.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other error is reported along with the response, and the caller gets null.
        ConvertFailures.report(response, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}

class FetchUserRelationPageSuspend(
    private val page: Int,
    private val limit: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val url = MiscUtils.concatThree(HostManager.currentHost, "/api", "/follow")
        // The explicit SupervisorJob replaces the scope's job as parent, so a failure here does
        // not cancel the caller's scope and only surfaces at await.
        val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            fetchUserRelationPageSuspend(url, null) { param("page", page); param("limit", limit) }
        })
        return deferred.await()
    }
}
