// The app's request helper objects: the call sites reach the helpers of NetCalls.kt under these names.
package unnamed

import com.drake.net.request.BaseRequest
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.CoroutineContext


object NetRequests {
    fun newUrlRequest(s: CoroutineScope) = unnamed.newUrlRequest(s)
    fun urlRequest(s: CoroutineScope) = unnamed.newUrlRequest(s)
    fun newBodyRequest(s: CoroutineScope) = unnamed.newBodyRequest(s)
    fun bodyRequest(s: CoroutineScope) = unnamed.newBodyRequest(s)
    fun createBodyRequest(s: CoroutineScope) = unnamed.newBodyRequest(s)
    fun <E : CtxEl> bindUrlRequest(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
    fun <E : CtxEl> bindBodyRequest(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
    fun <E : CtxEl> bindScope(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
    fun newCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun prepareCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun prepareRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun execute(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
    fun executeCall(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
    fun executeRequest(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
    fun joinUrl(a: String?, b: String, c: String) = a + b + c
}

object RequestFactory {
    fun newBodyRequest(s: CoroutineScope) = unnamed.newBodyRequest(s)
    fun <E : CtxEl> bindContext(c: CoroutineContext, k: CtxKey<E>, r: BaseRequest, tag: Any?) = setUrlGroupAndTag(c, k, r, tag)
    fun buildRequestWithType(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun executeCall(r: BaseRequest, q: Request) = executeRequest(r, q)
    fun concatThree(a: String?, b: String, c: String) = a + b + c
}

object RequestCalls {
    fun buildTypedRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = unnamed.buildTypedRequest(t, b, r)
    fun prepare(t: Class<*>, b: Request.Builder, r: BaseRequest) = unnamed.buildTypedRequest(t, b, r)
    fun execute(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
    fun executeRequest(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
}

object UrlRequestCalls {
    fun prepareRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun executeRequest(r: BaseRequest, q: Request) = unnamed.executeRequest(r, q)
}

object CallSupport {
    fun newCall(t: Class<*>, b: Request.Builder, r: BaseRequest) = buildTypedRequest(t, b, r)
    fun execute(r: BaseRequest, q: Request) = executeRequest(r, q)
}

object NetCallHelper {
    fun buildTypedRequest(t: Class<*>, b: Request.Builder, r: BaseRequest) = unnamed.buildTypedRequest(t, b, r)
    fun execute(r: BaseRequest, q: Request) = executeRequest(r, q)
}

object NetCalls {
    fun execute(r: BaseRequest, q: Request) = executeRequest(r, q)
}

object ConvertFailures {
    fun onConvertFailure(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
    fun raise(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
    fun report(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
}

object ConvertErrors {
    fun raise(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
    fun handle(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
    fun report(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
}

object ConverterErrors {
    fun raise(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
}

object NetErrors {
    fun reportConvertError(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = throwConvertException(r, m, e, mask)
}

object ConverterErrorLogger {
    fun throwConvertException(r: Response, m: String?, e: Throwable?, mask: Int = 8): Nothing = unnamed.throwConvertException(r, m, e, mask)
}

object Dispatcher {
    fun throwConvertException(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = unnamed.throwConvertException(r, m, e, mask)
}

object PushRepro {
    fun throwConvertException(r: Response, m: String?, e: Throwable?): Nothing = unnamed.throwConvertException(r, m, e)
}

object ResponseHandler {
    fun throwConvertException(r: Response, m: String?, e: Throwable?, mask: Int): Nothing = unnamed.throwConvertException(r, m, e, mask)
}
