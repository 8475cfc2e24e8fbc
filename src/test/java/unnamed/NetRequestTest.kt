/*
 * Calls fetchAppConfig through drake Net against a MockWebServer after setting NetConfig's host
 * and converter, which the request reads. The two queued responses are served in order: a success
 * envelope whose data is decoded into the config, then an error envelope whose msg has to surface
 * as a ResponseException.
 */
package unnamed

import com.dorvetor.tybase.converter.SerializationConverter
import com.drake.net.NetConfig
import com.drake.net.exception.ResponseException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test

class NetRequestTest {
    @get:Rule val server = MockWebServer()

    @Test fun configRequestDecodesDataAndErrorEnvelopeThrows() {
        // trimEnd drops the mock URL's trailing slash, so the host joined with /api/config yields
        // the single-slash path checked below.
        NetConfig.host = server.url("/").toString().trimEnd('/')
        NetConfig.converter = SerializationConverter()
        server.enqueue(MockResponse().setBody("""{"code":"success","msg":"","data":{"hometip":"hi","about_app_name":"App"}}"""))
        server.enqueue(MockResponse().setBody("""{"code":"error","msg":"token expired","data":null}"""))

        // The block adds v=2 to the query, which shows up in the recorded path; the second call
        // passes null and adds nothing.
        val config = runBlocking { fetchAppConfig("/api/config", null) { it.param("v", 2) } }!!
        assertEquals("hi" to "App", config.hometip to config.about_app_name)
        assertEquals("/api/config?v=2", server.takeRequest().path)

        val e = assertThrows(ResponseException::class.java) { runBlocking { fetchAppConfig("/api/config", null, null) } }
        assertEquals("token expired", e.message)
    }
}
