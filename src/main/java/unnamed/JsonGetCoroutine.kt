/*
 * Performs a GET request at the given path and returns the converted body as a kotlinx
 * JsonElement, leaving its structure for callers to read. The request is configured in this order:
 * path, method, group and tag, the caller's block, then the global interceptor. Cancellation and
 * NetException propagate unchanged, and every other failure goes through ConverterErrorLogger.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * 发起JsonElement对象的GET请求
 *
 * @param tag 请求标签
 * @param block 配置请求
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.jsonGetCoroutine(
    path: String,
    tag: Any?,
    block: (UrlRequest.() -> Unit)?): JsonElement? =
    MiscUtils.newUrlRequest(this).run {
        setPath(path)
        this.method = Method.GET
        MiscUtils.setUrlGroupAndTag(this@jsonGetCoroutine.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        // Here the target class is passed to AppUtils.buildTypedRequest together with the OkHttp
        // request, instead of being set as a KType.
        val response = AppUtils.executeRequest(this,
            AppUtils.buildTypedRequest(JsonElement::class.java, okHttpRequest, this))
        try {
            // The cast makes a null result or a non-JsonElement result throw here, and that throw
            // lands in the generic Throwable branch below.
            response.request.converter().onConvert<JsonElement>(
                typeOf<JsonElement>().javaType, response) as JsonElement
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: NetException) {
            throw throwable
        } catch (throwable: Throwable) {
            ConverterErrorLogger.throwConvertException(
                response, "An unexpected error occurred in the converter", throwable, 8
            )
            null
        }
    }
