// Stand-in for the app's servers: the gateway API (Retrofit in common.http / common.net, Ktorfit in
// kmp.overseas.net), the AI host with its server-sent event stream, the H5 host, file upload and
// the file storage (Qiniu: its region query and form upload, over https).
// okhttp3 MockWebServers on 127.0.0.1 answer every request in the app's own envelope with the
// data a run puts in a folder, and record each request for the run to read.
package com.daltalix.standin

import com.qiniu.android.utils.Etag
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockResponseBody
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Protocol
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

/**
 * Serves the files under [dataDir], looked up by the request's path:
 * - `<path>.sse`: an event stream (`text/event-stream`), one event per non-blank line, the line
 *   being the event's data; the stream closes after the last one. The app's clients stop at the
 *   data `[DONE]`, so a run ends its file with that line where the server would. As the AI host
 *   answers the question asked on an open stream, the stream's head goes out at once and its
 *   events only after the app's next POST that names the stream's `conversationId` (any next POST
 *   when the stream names none): the app posts its question once the stream is open.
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
 * nowhere else. Plain http goes to one server. A https request goes to a second one, which opens
 * the tunnel of its CONNECT only for the file storage's hosts ([STORAGE_HOSTS]) and serves them
 * over TLS with a certificate of its own, trusted by the JVM (`javax.net.ssl.trustStore`) while
 * the stand-in runs; the CONNECT of any other host is refused. The storage answers:
 * - the region query (`/v2/query`) with its one upload host, `up-z2.qiniup.com`;
 * - a form upload (multipart `token`, `key`, `file`) with `{"key":...,"hash":...}`, the hash being
 *   the storage's etag of the bytes received. The upload is recorded with the form's fields as its
 *   body, in the order sent and the file given by its size in bytes: `key=...&token=...&file=<size>`.
 * Once closed, the proxy properties point at a port nothing listens on: a request the app still
 * makes after a run is refused, rather than sent to the host it names, whose connection the app's
 * clients would keep in their pools and use again for the next run's requests instead of the next
 * stand-in.
 */
class ServerStandIn(private val dataDir: File) : Closeable {

    companion object {
        /** The storage's hosts: the SDK's region query, and the upload host it answers (`QiniuUploader` names it too). */
        val STORAGE_HOSTS = setOf("uc.qbox.me", "up-z2.qiniup.com")

        private val certificate: HeldCertificate by lazy {
            HeldCertificate.Builder().apply { STORAGE_HOSTS.forEach { addSubjectAlternativeName(it) } }.build()
        }
    }

    /** One request as it arrived. [query] is null when the URL had none; [body] is read as UTF-8. */
    data class Request(
        val method: String,
        val host: String,
        val path: String,
        val query: String?,
        val body: String,
    )

    private val server = MockWebServer()
    private val tlsServer = MockWebServer()
    private val received = CopyOnWriteArrayList<Request>()
    private val savedProperties = HashMap<String, String?>()
    private var trustStore: File? = null

    /** The open event streams waiting for their question: the conversation each names, and its signal. */
    private val unanswered = CopyOnWriteArrayList<Pair<String?, CountDownLatch>>()

    @Volatile
    private var closed = false

    /** Set on a connection's thread when its CONNECT is taken: the next peek ends the tunnel and TLS begins. */
    private val tunnelOpen = ThreadLocal<Boolean>()

    /** Every request so far, oldest first. */
    val requests: List<Request> get() = received.toList()

    /** The requests to [path], oldest first. */
    fun requests(path: String): List<Request> = received.filter { it.path == path }

    val port: Int get() = server.port

    /**
     * Listens on 127.0.0.1 at [port] (0 takes a free one), and for https at a free port, and
     * points the proxy properties and the JVM's trust store at it.
     */
    fun start(port: Int = 0): ServerStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request, tls = false)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        tlsServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request, tls = true)

            override fun peek(): MockResponse {
                if (tunnelOpen.get() == true) {
                    tunnelOpen.remove()
                    return MockResponse()
                }
                return MockResponse.Builder().inTunnel().build()
            }
        }
        tlsServer.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory())
        tlsServer.protocols = listOf(Protocol.HTTP_1_1)
        tlsServer.start(InetAddress.getByName("127.0.0.1"), 0)
        jvmProperty("http.proxyHost", "127.0.0.1")
        jvmProperty("http.proxyPort", server.port.toString())
        jvmProperty("https.proxyHost", "127.0.0.1")
        jvmProperty("https.proxyPort", tlsServer.port.toString())
        // Read by the JVM's trust managers, and so by the OkHttp clients built while it runs.
        val store = File.createTempFile("standin-trust", ".p12").also { trustStore = it }
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStore.load(null, null)
        keyStore.setCertificateEntry("standin", certificate.certificate)
        store.outputStream().use { keyStore.store(it, "standin".toCharArray()) }
        jvmProperty("javax.net.ssl.trustStore", store.path)
        jvmProperty("javax.net.ssl.trustStoreType", "PKCS12")
        jvmProperty("javax.net.ssl.trustStorePassword", "standin")
        return this
    }

    override fun close() {
        closed = true
        unanswered.forEach { it.second.countDown() }
        for ((key, value) in savedProperties) {
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        savedProperties.clear()
        trustStore?.delete()
        // Port 1: below the ports that sockets bind to by themselves, so no other run's stand-in has it.
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", "1")
        }
        server.close()
        tlsServer.close()
    }

    private fun jvmProperty(key: String, value: String) {
        if (!savedProperties.containsKey(key)) savedProperties[key] = System.getProperty(key)
        System.setProperty(key, value)
    }

    private fun answer(request: RecordedRequest, tls: Boolean): MockResponse {
        val url = request.url
        val path = url.encodedPath
        val storage = url.host in STORAGE_HOSTS
        val form = if (storage) formParts(request) else null
        received.add(
            Request(
                method = request.method,
                host = "${url.host}:${url.port}",
                path = path,
                query = url.query,
                body = form?.entries?.joinToString("&") { (name, value) ->
                    if (name == "file") "file=${value.size}" else "$name=${value.utf8()}"
                } ?: request.body?.utf8().orEmpty(),
            )
        )
        if (request.method == "POST") {
            val body = request.body?.utf8().orEmpty()
            unanswered.filter { (conversation, _) -> conversation == null || body.contains(conversation) }.forEach {
                unanswered.remove(it)
                it.second.countDown()
            }
        }
        if (request.method == "CONNECT") {
            if (!tls || !storage) return MockResponse.Builder().code(502).build()
            tunnelOpen.set(true)
            return MockResponse.Builder().inTunnel().build()
        }
        if (storage && path == "/v2/query") {
            val hosts = """{"main":["up-z2.qiniup.com"]}"""
            return MockResponse.Builder()
                .setHeader("Content-Type", "application/json")
                .body("""{"ttl":86400,"up":{"acc":$hosts,"src":$hosts,"old_acc":$hosts,"old_src":$hosts}}""")
                .build()
        }
        if (form != null) {
            val key = form["key"]?.utf8()
            val hash = Etag.data(form["file"]?.toByteArray() ?: ByteArray(0))
            return MockResponse.Builder()
                .setHeader("Content-Type", "application/json")
                .setHeader("X-Reqid", "standin-${received.size}")
                .body(if (key == null) """{"hash":"$hash"}""" else """{"key":"$key","hash":"$hash"}""")
                .build()
        }
        val base = File(dataDir, if (path.endsWith("/")) path + "index" else path)
        val events = File(base.path + ".sse")
        if (events.isFile) {
            val stream = Buffer().writeUtf8(
                events.readLines().filter { it.isNotBlank() }.joinToString("") { "data: ${it.trim()}\n\n" }
            )
            val asked = CountDownLatch(1)
            unanswered.add(url.queryParameter("conversationId") to asked)
            return MockResponse.Builder()
                .setHeader("Content-Type", "text/event-stream")
                .setHeader("Cache-Control", "no-cache")
                .body(object : MockResponseBody {
                    override val contentLength = stream.size

                    override fun writeTo(sink: BufferedSink) {
                        // The head goes out: the app sees the stream open, and asks.
                        sink.flush()
                        asked.await()
                        if (closed) return
                        sink.writeAll(stream)
                        sink.flush()
                    }
                })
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

    /** The parts of a multipart form by name, or null when the request is no multipart form. */
    private fun formParts(request: RecordedRequest): Map<String, ByteString>? {
        val boundary = request.headers["Content-Type"]?.toMediaTypeOrNull()
            ?.takeIf { it.subtype == "form-data" }?.parameter("boundary") ?: return null
        val body = request.body ?: return null
        val parts = LinkedHashMap<String, ByteString>()
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                // Ktor's form gives the file part a second Content-Disposition with its filename.
                val name = part.headers.values("Content-Disposition").firstNotNullOfOrNull {
                    Regex("""(?:^|;)\s*name="?([^";]*)"?""").find(it)?.groupValues?.get(1)
                } ?: continue
                parts[name] = part.body.readByteString()
            }
        }
        return parts
    }
}
