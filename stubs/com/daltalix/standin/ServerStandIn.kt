// Stand-in for the app's servers: the gateway API (Retrofit in common.http / common.net, Ktorfit in
// kmp.overseas.net), the AI host with its server-sent event stream, the H5 host and file upload.
// One okhttp3 MockWebServer on 127.0.0.1 answers every request in the app's own envelope with the
// data a run puts in a folder, and records each request for the run to read.
package com.daltalix.standin

import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okio.Buffer

/**
 * Serves the files under [dataDir], looked up by the request's path:
 * - `<path>.sse`: an event stream (`text/event-stream`), one event per non-blank line, the line
 *   being the event's data; the stream closes after the last one. The app's clients stop at the
 *   data `[DONE]`, so a run ends its file with that line where the server would.
 * - `<path>.html`: an H5 page as it is (a path ending in `/` looks for `index.html`).
 * - `<path>.json`: the `data` of a successful answer, any JSON value.
 * - `<path>` itself: a file as it is (`application/octet-stream`), e.g. a firmware image.
 * With none of them the answer is a success whose data is null.
 *
 * The envelope is the one the app reads: `{"code":"200","msg":"","data":...}` for the gateway,
 * and for the AI paths (`/api/...`) `{"code":"200","message":"","result":...}`.
 *
 * While it runs, the JVM's proxy properties (`http.proxyHost`/`http.proxyPort` and the https pair)
 * point at it, so the requests this process makes to the hosts the app names arrive here and
 * nowhere else. It serves plain http: a https request is refused at its CONNECT. Once closed, they
 * point at a port nothing listens on: a request the app still makes after a run is refused, rather
 * than sent to the host it names, whose connection the app's clients would keep in their pools and
 * use again for the next run's requests instead of the next stand-in.
 */
class ServerStandIn(private val dataDir: File) : Closeable {

    /** One request as it arrived. [query] is null when the URL had none; [body] is read as UTF-8. */
    data class Request(
        val method: String,
        val host: String,
        val path: String,
        val query: String?,
        val body: String,
    )

    private val server = MockWebServer()
    private val received = CopyOnWriteArrayList<Request>()

    /** Every request so far, oldest first. */
    val requests: List<Request> get() = received.toList()

    /** The requests to [path], oldest first. */
    fun requests(path: String): List<Request> = received.filter { it.path == path }

    val port: Int get() = server.port

    /**
     * Listens on 127.0.0.1 at [port] (0 takes a free one) and points the proxy properties at it.
     */
    fun start(port: Int = 0): ServerStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        proxyAt(server.port)
        return this
    }

    override fun close() {
        // Port 1: below the ports that sockets bind to by themselves, so no other run's stand-in has it.
        proxyAt(1)
        server.close()
    }

    private fun proxyAt(port: Int) {
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port.toString())
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.url
        val path = url.encodedPath
        received.add(
            Request(
                method = request.method,
                host = "${url.host}:${url.port}",
                path = path,
                query = url.query,
                body = request.body?.utf8().orEmpty(),
            )
        )
        if (request.method == "CONNECT") {
            return MockResponse.Builder().code(502).build()
        }
        val base = File(dataDir, if (path.endsWith("/")) path + "index" else path)
        val events = File(base.path + ".sse")
        if (events.isFile) {
            val stream = events.readLines().filter { it.isNotBlank() }
                .joinToString("") { "data: ${it.trim()}\n\n" }
            return MockResponse.Builder()
                .setHeader("Content-Type", "text/event-stream")
                .setHeader("Cache-Control", "no-cache")
                .body(stream)
                .build()
        }
        val page = File(base.path + ".html")
        if (page.isFile) {
            return MockResponse.Builder()
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .body(page.readText())
                .build()
        }
        if (base.isFile) {
            return MockResponse.Builder()
                .setHeader("Content-Type", "application/octet-stream")
                .body(Buffer().write(base.readBytes()))
                .build()
        }
        val dataFile = File(base.path + ".json")
        val data = if (dataFile.isFile) dataFile.readText().trim().ifEmpty { "null" } else "null"
        val envelope = if (path.startsWith("/api/")) {
            """{"code":"200","message":"","result":$data}"""
        } else {
            """{"code":"200","msg":"","data":$data}"""
        }
        return MockResponse.Builder()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .body(envelope)
            .build()
    }
}
