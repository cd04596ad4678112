// Not a stand-in itself: the HTTP part shared by the stand-ins in this folder for the outside servers
// (BackendStandIn: the app's backend; DemoXtreamStandIn: the demo playlist's provider; TmdbStandIn:
// TMDB). The JDK's own HTTP server on this machine hands each request to answer().
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

abstract class StandInServer {
    class Request(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray, private val exchange: HttpExchange) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        /** This server as the caller reached it, such as `http://localhost:8090`. */
        val origin: String get() = "http://" + (header("Host") ?: "localhost:${exchange.localAddress.port}")

        val text: String get() = String(body, Charsets.UTF_8)

        fun json(): JsonObject = Json.parseToJsonElement(text).jsonObject

        /** The fields of a form or of a `curl -d` body. */
        fun form(): Map<String, String> = parse(text)
    }

    class Answer(val status: Int, val body: ByteArray, val type: String)

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** While set, every connection is dropped unanswered, as when the server can't be reached. */
    @Volatile
    var down = false

    val port: Int get() = server!!.address.port

    /** Starts the server on [port] of this machine (0: any free port). */
    fun start(port: Int = 0): StandInServer = apply {
        val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            this.executor = pool
            start()
        }
        executor = pool
    }

    fun url(path: String): String = "http://localhost:$port$path"

    fun close() {
        server?.stop(0)
        executor?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        if (down) return
        val uri = exchange.requestURI
        val request = Request(exchange.requestMethod, uri.rawPath, parse(uri.rawQuery ?: ""), exchange.requestBody.readBytes(), exchange)
        val answer = try {
            answer(request)
        } catch (e: Exception) {
            text(500, e.toString())
        }
        exchange.responseHeaders.set("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.write(answer.body)
    }

    protected abstract fun answer(request: Request): Answer

    protected fun json(element: JsonElement, status: Int = 200) = Answer(status, element.toString().toByteArray(), "application/json")

    protected fun text(status: Int, text: String, type: String = "text/plain; charset=utf-8") = Answer(status, text.toByteArray(), type)

    companion object {
        fun parse(query: String): Map<String, String> = query.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** A data file beside the stand-ins (README "Stand-ins"). */
        fun data(name: String): JsonObject =
            Json.parseToJsonElement(StandInServer::class.java.getResource("/standin/$name")!!.readText()).jsonObject
    }
}
