// Working replacement for com.drake.net's requests: path (after NetConfig.host), params, headers, tag, OkHttp request and client.
package com.drake.net.request

import com.drake.net.NetConfig
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

abstract class BaseRequest {
    var path: String? = null
        @JvmName("path") set
    var method = Method.GET
    var group: Any? = null
    val okHttpRequest = Request.Builder()
    val okHttpClient: OkHttpClient = NetConfig.okHttpClient
    protected val params = ArrayList<Pair<String, String>>()

    fun setPath(path: String?) { this.path = path }
    fun tag(tag: Any?) { okHttpRequest.tag(tag) }
    fun setHeader(name: String, value: String) { okHttpRequest.header(name, value) }
    fun param(name: String, value: String?) { if (value != null) params += name to value }
    fun param(name: String, value: Number?) = param(name, value?.toString())
    fun param(name: String, value: Boolean?) = param(name, value?.toString())

    protected abstract fun body(): RequestBody?
    protected open fun url(url: HttpUrl) = url

    fun buildRequest(): Request {
        val p = path.orEmpty()
        val url = (if (p.startsWith("http://") || p.startsWith("https://")) p else NetConfig.host + p).toHttpUrl()
        return okHttpRequest.url(url(url)).method(method.name, body()).build()
    }
}

class UrlRequest : BaseRequest() {
    override fun body(): RequestBody? = null
    override fun url(url: HttpUrl) = url.newBuilder().apply { params.forEach { addQueryParameter(it.first, it.second) } }.build()
}

class BodyRequest : BaseRequest() {
    private var json: String? = null

    fun json(body: String?) { json = body }
    fun json(body: Map<String, Any?>) = json(JSONObject(body).toString())
    fun json(vararg body: Pair<String, Any?>) = json(body.toMap())
    inline fun <reified T> json(body: T) = json(Json.encodeToString(body))

    override fun body(): RequestBody = json?.toRequestBody("application/json; charset=utf-8".toMediaType())
        ?: FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
}
