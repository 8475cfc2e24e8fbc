/*
 * Sends a POST to the given path from within a coroutine and yields the body as a String. invoke
 * creates a new instance that carries the scope and runs the body in a single pass. The caller's
 * block configures the request after the path, the method and the scope binding are set, and
 * before the global interceptor sees it. Conversion uses the converter attached to the request
 * that produced the response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/** Coroutine body that sends a POST request and converts the response body to a String. */
internal class PostStringRequestCopy(
    @JvmField val path: String,
    @JvmField val tag: Any?,
    @JvmField val block: (BodyRequest.() -> Unit)?,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var scopeArg: Any? = null
    private var label = 0

    /**
     * A new instance per start keeps the scope argument private to that run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val request = PostStringRequestCopy(path, tag, block, completion)
        request.scopeArg = value
        return request
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as PostStringRequestCopy)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            result.getOrThrow()
            val scope = scopeArg as CoroutineScope
            val request = NetRequests.createBodyRequest(scope)
            request.setPath(path)
            request.method = Method.POST
            NetRequests.bindScope(scope.coroutineContext, CoroutineExceptionHandler.Key, request, tag)
            block?.invoke(request)
            // Placed after the caller's block, so the interceptor acts on the request as the
            // caller left it.
            NetConfig.requestInterceptor?.interceptor(request)
            val response: Response = NetRequests.execute(
                request,
                NetRequests.newCall(String::class.java, request.okHttpRequest, request),
            )
            // CancellationException and NetException are rethrown as they are. Other errors are
            // passed to ConvertFailures.raise together with the response, and null is returned
            // only if raise itself returns.
            try {
                return response.request.converter()
                    .onConvert<String>(TypeReflection.typeOf(ClassReflection.kotlinClass(String::class.java), false), response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                ConvertFailures.raise(response, "An unexpected error occurred in the converter", e, 8)
                return null
            }
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}
