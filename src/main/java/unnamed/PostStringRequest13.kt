/*
 * Sends a POST request through the Net library's pipeline and returns the body converted to
 * String. The request is bound to the scope, given its path, method, group and tag, and then
 * modified by the caller's block. The global request interceptor runs last, so it sees the
 * caller's edits. After execution, the converter attached to the request decodes the response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

internal class PostStringRequest13(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {
    suspend operator fun invoke(scope: CoroutineScope): String? {
        val request = MiscUtils.newBodyRequest(scope)
        request.setPath(path)
        request.method = Method.POST
        // The group and tag are derived from the scope's coroutine context, so the request is tied
        // to that scope.
        MiscUtils.setRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
        block?.invoke(request)
        NetConfig.requestInterceptor?.interceptor(request)
        val response = MiscUtils.executeCall(request, MiscUtils.buildRequestWithType(String::class.java, request.okHttpRequest, request))
        try {
            return response.request.converter()
                .onConvert(
                    TypeRefs.typeOf(ClassRefs.classOf(String::class.java), false),
                    response,
                ) as String?
        } catch (t: Throwable) {
            // Cancellation and NetException are rethrown unchanged, so coroutine cancellation and
            // network errors reach the caller as they are.
            if (t is CancellationException || t is NetException) throw t
            // Any other converter error is handed to throwConvertException together with the
            // response. Null is returned only if that call itself returns.
            MediaCallbackHub.throwConvertException(
                response,
                "An unexpected error occurred in the converter",
                t
            )
            return null
        }
    }
}
