// Working replacement for the app's backend: HTTP endpoints and the /ws/match WebSocket on the loopback host.
package com.dorvetor.backend

import kotlinx.serialization.json.*
import okhttp3.Headers
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Thrown by a route: answered as {"code":"error","msg":message}. */
class ApiError(msg: String) : Exception(msg)

/** One request: query, form and JSON params in one map; a name also finds its snake/camel twin. */
class Req(val method: String, val path: String, val params: Map<String, String>, val body: JsonElement?, val headers: Headers) {
    fun p(vararg names: String): String? = names.firstNotNullOfOrNull { params[it] ?: params[twin(it)] }?.takeIf { it.isNotEmpty() }
    fun int(vararg names: String): Int? = p(*names)?.toIntOrNull()
    val token get() = headers["token"].orEmpty().trim()
    private fun twin(n: String) = if ('_' in n) n.replace(Regex("_(.)")) { it.groupValues[1].uppercase() }
        else n.replace(Regex("[A-Z]")) { "_" + it.value.lowercase() }
}

typealias Route = BackendServer.(Req) -> Any?

@Suppress("UNCHECKED_CAST")
class BackendServer(private val dataFile: File = File(System.getProperty("backend.data") ?: "stubs/backend-data.json")) {
    private val server = MockWebServer()
    var baseUrl = ""; private set
    /** The state, seeded from the data file at start; routes read and change it under the server's lock. */
    var data: MutableMap<String, Any?> = LinkedHashMap(); private set
    /** Path -> handler; a path may hold {name} segments, which land in the params. Later issues add theirs here. */
    val routes = LinkedHashMap<String, Route>()
    /** Login codes by phone and user ids by token, issued in memory. */
    val codes = ConcurrentHashMap<String, String>()
    val tokens = ConcurrentHashMap<String, Int>()
    private val sockets: MutableSet<WebSocket> = ConcurrentHashMap.newKeySet()

    init { startRoutes(); liveRoutes(); accountRoutes(); mineRoutes(); messageRoutes(); socialRoutes(); privateRoutes(); pushRoutes(); dataRoutes() }

    fun start(): String {
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = handle(request) }
        val host = InetAddress.getLoopbackAddress()
        server.start(host, 0)
        baseUrl = "http://${host.hostAddress}:${server.port}"
        data = plain(Json.parseToJsonElement(dataFile.readText().replace("{base}", baseUrl))) as MutableMap<String, Any?>
        seedTimes()
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    fun list(key: String) = data.getOrPut(key) { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>
    fun byId(key: String, id: Int, idKey: String = "id") = list(key).firstOrNull { it.i(idKey) == id }

    fun issueCode(phone: String) = (100000..999999).random().toString().also { codes[phone] = it }
    fun issueToken(uid: Int) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = uid }
    /** The user the request's token belongs to, else the error the app reads as a lost session. */
    fun user(r: Req) = tokens[r.token]?.let { byId("users", it) } ?: throw ApiError("请先登录")

    /** Sends text to every open /ws/match socket. */
    fun push(text: String) = sockets.forEach { it.send(text) }

    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl ?: return MockResponse().setResponseCode(400)
        if (url.encodedPath == "/ws/match") return MockResponse().withWebSocketUpgrade(socketListener)
        val params = LinkedHashMap<String, String>()
        url.queryParameterNames.forEach { params[it] = url.queryParameter(it).orEmpty() }
        val text = r.body.readUtf8()
        val json = if (r.getHeader("Content-Type").orEmpty().contains("json") || text.trimStart().startsWith("{"))
            runCatching { Json.parseToJsonElement(text) }.getOrNull() else null
        if (json is JsonObject) json.forEach { (k, v) -> params[k] = if (v is JsonPrimitive) v.content else v.toString() }
        else if (json == null && text.isNotBlank()) text.split('&').forEach {
            val kv = it.split('=', limit = 2)
            params[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val path = url.encodedPath.trimEnd('/')
        val route = find(path, params) ?: return reply(404, "error", "接口不存在", null)
        return try {
            val out = synchronized(this) { this.route(Req(r.method ?: "GET", path, params, json, r.headers)) }
            out as? MockResponse ?: reply(200, "success", "ok", out)
        } catch (e: ApiError) {
            reply(200, "error", e.message, null)
        }
    }

    private fun find(path: String, params: MutableMap<String, String>): Route? {
        routes[path]?.let { return it }
        val segs = path.split('/')
        for ((k, v) in routes) {
            val ks = k.split('/')
            if ('{' !in k || ks.size != segs.size) continue
            val found = HashMap<String, String>()
            if (ks.indices.all { ks[it] == segs[it] || ks[it].startsWith("{") && found.put(ks[it].trim('{', '}'), segs[it]) == null }) {
                params.putAll(found); return v
            }
        }
        return null
    }

    private fun reply(status: Int, code: String, msg: String?, body: Any?) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(JsonObject(mapOf("code" to JsonPrimitive(code), "msg" to JsonPrimitive(msg), "data" to toJson(body))).toString())

    /** Every open socket gets each match change; the app's watch/unwatch messages need no answer. */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null); sockets.remove(webSocket)
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket) }
    }
}

fun Map<String, Any?>.i(k: String) = (this[k] as? Number)?.toInt() ?: this[k]?.toString()?.toIntOrNull() ?: 0
fun Map<String, Any?>.s(k: String) = this[k]?.toString().orEmpty()

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map(::toJson))
    is Boolean -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    else -> JsonPrimitive(v.toString())
}

fun plain(e: JsonElement): Any? = when (e) {
    is JsonObject -> e.mapValuesTo(LinkedHashMap()) { plain(it.value) }
    is JsonArray -> e.mapTo(ArrayList()) { plain(it) }
    is JsonNull -> null
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.double
}

fun main(args: Array<String>) {
    val server = args.firstOrNull()?.let { BackendServer(File(it)) } ?: BackendServer()
    println(server.start())
    Thread.currentThread().join()
}
