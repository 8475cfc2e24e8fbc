/*
 * Runs a GET request in the coroutine's scope and converts the response into a page of group
 * members. The setup order matters: path and method come first, then group and tag from the
 * coroutine context, then the caller's block. The global request interceptor runs last, so it sees
 * the caller's changes. The expected type PageData<ImGroupMember> is attached before execution and
 * is built again as a Java type for the converter.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.GroupMemberPageRequest(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): PageData<ImGroupMember> {
    val fluent = MiscUtils.newUrlRequest(this)
    fluent.setPath(path)
    fluent.method = Method.GET
    MiscUtils.setUrlGroupAndTag(this.coroutineContext, CoroutineExceptionHandler.Key, fluent, tag)
    block?.invoke(fluent)
    NetConfig.requestInterceptor?.interceptor(fluent)
    fluent.okHttpRequest.setKType(ClassRefs.genericTypeOf(PageData::class.java, MiscUtils2.invariantProjection(ClassRefs.argumentTypeOf(ImGroupMember::class.java))))
    val response = AppUtils.executeRequest(fluent, fluent.buildRequest())
    try {
        val converted: Any? = response.request.converter().onConvert(TypeUtils.toJavaType(ClassRefs.genericTypeOf(PageData::class.java, MiscUtils2.invariantProjection(ClassRefs.argumentTypeOf(ImGroupMember::class.java))), false), response)
        return converted as PageData<ImGroupMember>
    } catch (error: CancellationException) {
        // Cancellation and network errors pass through unchanged, while any other converter error
        // is handed to throwConvertException together with the response.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        throwConvertException(response, "An unexpected error occurred in the converter", error, 8)
    }
}
