/*
 * Builds a GET request for a path inside the caller's coroutine scope and lets the optional block
 * and the global request interceptor adjust it. It then executes the request and converts the
 * response into a JsonElement. Cancellation and NetException reach the caller unchanged. Any other
 * converter failure is handed to MediaCallbackHub.throwConvertException together with the
 * response.
 */
package unnamed

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonElement

/** 以 GET 方式请求 [path]，并将响应转换为 [JsonElement]。 */
suspend fun JsonRequest(path: String, tag: Any?, block: ((UrlRequest) -> Unit)?): JsonElement? =
    coroutineScope {
        MiscUtils.newUrlRequest(this).run {
            setPath(path)
            this.method = Method.GET
            // Group and tag are set before the caller's block runs, so the block and the
            // interceptor both see an already tagged request.
            MiscUtils.setUrlGroupAndTag(this@coroutineScope.coroutineContext, CoroutineExceptionHandler.Key, this, tag)
            block?.invoke(this)
            // Runs after the caller's block, so the global interceptor sees the caller's changes.
            NetConfig.requestInterceptor?.interceptor(this)
            val okRequest = AppUtils.buildTypedRequest(JsonElement::class.java, okHttpRequest, this)
            return@coroutineScope AppUtils.executeRequest(this, okRequest).let { okResponse ->
                try {
                    val type = TypeFactory.create(ClassRefs.kotlinClassOf(JsonElement::class.java), false)
                    okResponse.request.converter().onConvert<JsonElement>(type, okResponse) as JsonElement
                } catch (throwable: CancellationException) {
                    throw throwable
                } catch (throwable: NetException) {
                    throw throwable // 向上传递可捕获的异常
                } catch (throwable: Throwable) {
                    MediaCallbackHub.throwConvertException(
                        okResponse,
                        "An unexpected error occurred in the converter",
                        throwable,
                        8,
                    )
                    null
                }
            }
        }
    }
