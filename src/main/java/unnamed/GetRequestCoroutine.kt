package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.data.PageData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * GETs path and converts the body to a page of ImGroupMember. Any converter failure other than
 * cancellation or NetException is thrown as a ConvertException by reportConverterError.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.getRequest(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): PageData<ImGroupMember>? {
    val scope = this
    val context = newUrlRequest(scope).apply {
        this.method = Method.GET
        setPath(path)
        setUrlRequestGroupAndTag(scope.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        // The target type is set after the caller's block and the interceptor, so the conversion
        // target stays PageData<ImGroupMember>.
        okHttpRequest.setKType(typeOf<PageData<ImGroupMember>>())
    }
    val response = executeOkHttpRequest(context, context.buildRequest())
    return try {
        // The cast is unchecked because generic arguments are erased at runtime, so a wrong
        // element type surfaces later.
        response.request.converter()
            .onConvert<Any>(typeOf<PageData<ImGroupMember>>().javaType, response) as PageData<ImGroupMember>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        reportConverterError(response, "An unexpected error occurred in the converter", e, 8)
        null
    }
}

/** getRequest as GroupMembersLoader calls it: the page, or the converter's failure thrown. */
suspend fun CoroutineScope.GetRequestCoroutine(path: String, tag: Any?, block: UrlRequest.() -> Unit) = getRequest(path, tag, block)!!
