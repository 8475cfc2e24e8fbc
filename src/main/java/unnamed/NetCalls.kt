// The app's request helpers (new request, scope binding, typed build, blocking call, converter failure), under the names and forms its call sites use.
package unnamed

import com.drake.net.exception.ConvertException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Reflection

/**
 * Short aliases for the coroutine context key and element types that the group-and-tag helpers
 * take.
 */
typealias CtxKey<E> = CoroutineContext.Key<E>
typealias CtxEl = CoroutineContext.Element

/**
 * ensureActive throws CancellationException when the scope's Job is cancelled, so no request is
 * built after cancellation. A scope whose context has no Job passes the check.
 */
fun newUrlRequest(scope: CoroutineScope): UrlRequest { scope.ensureActive(); return UrlRequest() }
/**
 * Applies the same cancellation check as newUrlRequest, but yields a BodyRequest for calls that
 * send a body.
 */
fun newBodyRequest(scope: CoroutineScope): BodyRequest { scope.ensureActive(); return BodyRequest() }
/**
 * Every name from here through newRequest forwards to one of the two constructors above, so all of
 * them share the cancellation check.
 */
fun createUrlRequest(scope: CoroutineScope) = newUrlRequest(scope)
fun createBodyRequest(scope: CoroutineScope) = newBodyRequest(scope)
@JvmName("newUrlRequestIn") fun CoroutineScope.newUrlRequest() = newUrlRequest(this)
@JvmName("newBodyRequestIn") fun CoroutineScope.newBodyRequest() = newBodyRequest(this)
fun CoroutineScope.getUrlRequest() = newUrlRequest(this)
fun CoroutineScope.newRequest() = newUrlRequest(this)

/** The request's group is the context's element for [key]; its tag is [tag]. */
fun <E : CtxEl> setUrlGroupAndTag(context: CoroutineContext, key: CtxKey<E>, request: BaseRequest, tag: Any?) = request.setRequestGroupAndTag(context[key], tag)
/**
 * The group is assigned straight to the field, and the tag goes through the request's tag method.
 * When the context holds no element for the key, context[key] is null, so the group becomes null.
 */
fun BaseRequest.setRequestGroupAndTag(group: Any?, tag: Any?) { this.group = group; tag(tag) }
@JvmName("setUrlGroupAndTagIn") fun <E : CtxEl> CoroutineContext.setUrlGroupAndTag(key: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(this, key, r, tag)
/**
 * This name and each one through attachBodyRequestContext forward unchanged to setUrlGroupAndTag.
 * The Url, Body and Media names all accept any BaseRequest, so a name does not limit the kind of
 * request.
 */
fun <E : CtxEl> setRequestGroupAndTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> setUrlRequestGroupAndTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> setBodyRequestGroupAndTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> setMediaGroupAndTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> setGroupAndTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> setRequestKey(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> tagUrlRequest(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> tagBodyRequest(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> bindRequest(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> bindRequestContext(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> applyRequestTag(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> attachUrlRequestContext(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
fun <E : CtxEl> attachBodyRequestContext(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)

/** Sets the result type [type] on [builder], then builds [request]. */
fun buildTypedRequest(type: Class<*>, builder: Request.Builder, request: BaseRequest): Request {
    // Reflection.typeOf builds a KType from the raw Class with no type arguments, so a generic
    // result class is typed without its element type. The type is set before buildRequest runs.
    builder.setKType(Reflection.typeOf(type))
    return request.buildRequest()
}
/**
 * The names from here through the Request.Builder form of buildRequestWithType all pass the same
 * three values to buildTypedRequest. They differ only in which value is the receiver.
 */
fun buildRequestWithType(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun buildCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun buildUrlRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun buildStringCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun buildJsonCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun newTypedCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun newBodyTypedCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun convertRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun typedRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
fun prepareCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
@JvmName("buildTypedRequestOf") fun Class<*>.buildTypedRequest(b: Request.Builder, r: BaseRequest) = buildTypedRequest(this, b, r)
@JvmName("buildRequestWithTypeOf") fun Class<*>.buildRequestWithType(b: Request.Builder, r: BaseRequest) = buildTypedRequest(this, b, r)
fun Request.Builder.buildRequestWithType(t: Class<*>, r: BaseRequest) = buildTypedRequest(t, this, r)

/** Blocks until the response arrives; the caller closes it. */
fun executeRequest(request: BaseRequest, okRequest: Request): Response = request.okHttpClient.newCall(okRequest).execute()
/**
 * Every alias from here through BaseRequest.execute makes the same synchronous OkHttp call on the
 * request's client. The call blocks the calling thread and throws IOException on a network
 * failure, so none of these aliases may run on Android's main thread.
 */
fun executeCall(r: BaseRequest, q: Request) = executeRequest(r, q)
fun executeUrlRequest(r: BaseRequest, q: Request) = executeRequest(r, q)
fun executeBodyCall(r: BaseRequest, q: Request) = executeRequest(r, q)
fun executeStringCall(r: BaseRequest, q: Request) = executeRequest(r, q)
fun executeJsonCall(r: BaseRequest, q: Request) = executeRequest(r, q)
fun executeOkHttpRequest(r: BaseRequest, q: Request) = executeRequest(r, q)
fun runUrlRequest(r: BaseRequest, q: Request) = executeRequest(r, q)
fun runBodyRequest(r: BaseRequest, q: Request) = executeRequest(r, q)
fun okRequest(r: BaseRequest, q: Request) = executeRequest(r, q)
@JvmName("executeRequestOf") fun BaseRequest.executeRequest(q: Request) = executeRequest(this, q)
@JvmName("executeCallOf") fun BaseRequest.executeCall(q: Request) = executeRequest(this, q)
@JvmName("executeBodyCallOf") fun BaseRequest.executeBodyCall(q: Request) = executeRequest(this, q)
fun BaseRequest.executeUrlCall(q: Request) = executeRequest(this, q)
fun BaseRequest.execute(q: Request) = executeRequest(this, q)

/** Throws the converter failure of [response]; bits 2, 4, 8 of [mask] drop message, cause, tag. */
fun throwConvertException(response: Response, message: String?, cause: Throwable?, mask: Int = 8): Nothing =
    throw ConvertException(response, message, cause, null, mask, null)
/**
 * The receiver form cannot pass a mask and always uses 8. The six names after it default to 8 but
 * accept another mask.
 */
@JvmName("throwConvertExceptionOf") fun Response.throwConvertException(m: String?, e: Throwable?): Nothing = throwConvertException(this, m, e)
fun reportConverterError(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)
fun reportConvertError(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)
fun handleConvertFailure(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)
fun handleConvertError(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)
fun throwConvertError(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)
fun converterFailure(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = throwConvertException(r, m, e, mask)

/** Request URLs: host + prefix + path; a null host reads "null". */
fun concatThree(a: String?, b: String, c: String) = a + b + c
@JvmName("concatThreeOf") fun String?.concatThree(b: String, c: String) = concatThree(this, b, c)
fun String?.appendApiPath(b: String, c: String) = concatThree(this, b, c)
fun buildUrl(a: String?, b: String, c: String) = concatThree(a, b, c)
fun buildApiUrl(a: String?, b: String, c: String) = concatThree(a, b, c)
/**
 * No separator is added or removed: ("h", "/api", "/x") gives "h/api/x", but ("h/", "/api", "/x")
 * gives "h//api/x".
 */
fun joinUrl(a: String?, b: String, c: String) = concatThree(a, b, c)
