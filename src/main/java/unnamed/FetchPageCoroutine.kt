/*
 * Builds a GET request for a page of group members, lets the caller and then the global
 * interceptor adjust it, executes it and converts the body to PageData<ImGroupMember>.
 * Cancellation and NetException propagate unchanged. Any other converter failure goes to
 * throwConvertException, and null is returned if that call returns.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.PageData
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchPage(path: String, tag: Any?, block: ((UrlRequest) -> Unit)?): PageData<ImGroupMember>? {
    val ok = MiscUtils.newUrlRequest(this)
    ok.setPath(path)
    ok.method = Method.GET
    MiscUtils.bindRequestContext(this.coroutineContext, CoroutineExceptionHandler.Key, ok, tag)
    // The caller's block runs before the global interceptor, so the interceptor sees the caller's
    // changes.
    block?.invoke(ok)
    NetConfig.requestInterceptor?.interceptor(ok)

    val aDapter = ok.okHttpRequest
    // The target type is recorded on the request and given to the converter again below.
    aDapter.setKType(typeOf<PageData<ImGroupMember>>())

    val url = ok.buildRequest()
    val state_listener = AppUtils.executeRequest(ok, url)
    try {
        val convert = state_listener.request.converter()
        return convert.onConvert<PageData<ImGroupMember>>(
            TypeUtils.toJavaType(typeOf<PageData<ImGroupMember>>(), false), state_listener
        ) as PageData<ImGroupMember>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // FetchPageCoroutine asserts non-null, so reaching this return makes that wrapper throw
        // NullPointerException.
        MediaCallbackHub.throwConvertException(state_listener, "An unexpected error occurred in the converter", e, 8)
        return null
    }
}

/** fetchPage as GroupMembersLoader calls it: the page, or the converter's failure thrown. */
suspend fun CoroutineScope.FetchPageCoroutine(path: String, tag: Any?, block: UrlRequest.() -> Unit) = fetchPage(path, tag, block)!!
