// Working replacement for com.drake.net's Get/Post: the request runs on OkHttp, the reply goes through the request's converter.
@file:OptIn(ExperimentalStdlibApi::class)
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

inline fun <reified T> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<T> =
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) { UrlRequest().fetch(this, path, Method.GET, tag, block, typeOf<T>()) })

inline fun <reified T> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<T> =
    NetDeferred(async(Dispatchers.IO + SupervisorJob()) { BodyRequest().fetch(this, path, Method.POST, tag, block, typeOf<T>()) })

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <R : BaseRequest, T> R.fetch(scope: CoroutineScope, path: String, method: Method, tag: Any?, block: (R.() -> Unit)?, type: KType): T {
    scope.coroutineContext.ensureActive()
    setPath(path)
    this.method = method
    group = scope.coroutineContext[CoroutineExceptionHandler]
    tag(tag)
    block?.invoke(this)
    NetConfig.requestInterceptor?.interceptor(this)
    okHttpRequest.setKType(type)
    val response = okHttpClient.newCall(buildRequest()).execute()
    return try {
        response.request.converter().onConvert<T>(type.javaType, response) as T
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
