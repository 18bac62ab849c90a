/*
 * Wraps OkHttp's event-source support. connectToSSE builds a GET request with the event-stream
 * Accept header on one lazily built client. Each listener callback is posted to the main thread
 * through a Handler. The only state that changes is eventSource, the stream that closeSse cancels.
 * disconnect also cancels every call of the client and closes its pooled connections.
 */
package com.daltalix.ai

import android.os.Handler
import android.os.Looper
import com.daltalix.common.utils.log.LogCommon
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Event-stream client of the AI answers. One stream is open at a time: a new connectToSSE closes
 * the previous one. Callbacks run on the main thread, after the work that called connectToSSE: the
 * screens open the stream first and only then set the question and the answer's row that the
 * callbacks read.
 */
class SSEClient {

    /**
     * Every callback is posted here, so the caller's lambdas may touch views.
     */
    private val main = Handler(Looper.getMainLooper())

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            // An answer may pause for long stretches while the model thinks.
            .readTimeout(30, TimeUnit.MINUTES)
            .build()
    }

    private var eventSource: EventSource? = null

    /**
     * onSendCallback runs once the stream is open, so the question is posted only when the answer
     * can be received. onEvent gets each event's id, type and data; onClose runs when the server
     * ends the stream, onFailure when it fails or is cancelled.
     */
    fun connectToSSE(
        url: String,
        onEvent: (eventSource: EventSource, id: String?, type: String?, data: String) -> Unit,
        onFailure: (eventSource: EventSource, t: Throwable?, response: Response?) -> Unit,
        onClose: () -> Unit,
        onSendCallback: () -> Unit,
    ) {
        // Closing first keeps at most one stream in eventSource. A stream replaced here is
        // cancelled rather than left running with no reference to it.
        closeSse()
        val request = Request.Builder()
            .url(url)
            .header("Accept", "text/event-stream")
            .build()
        // newEventSource starts the request at once. Listener methods run on OkHttp's threads,
        // which is why each one posts to main.
        eventSource = EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                LogCommon.d("SSEClient", "onOpen")
                main.post { onSendCallback() }
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                main.post { onEvent(eventSource, id, type, data) }
            }

            override fun onClosed(eventSource: EventSource) {
                LogCommon.d("SSEClient", "onClosed")
                main.post { onClose() }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                LogCommon.d("SSEClient", "onFailure ${t?.message} ${response?.code}")
                main.post { onFailure(eventSource, t, response) }
            }
        })
    }

    /**
     * Cancels the open stream, if any.
     */
    fun closeSse() {
        eventSource?.cancel()
        // Cleared so that a later closeSse does nothing.
        eventSource = null
    }

    /**
     * Cancels the stream and releases the client's threads; called when the screen goes away.
     */
    fun disconnect() {
        closeSse()
        // cancelAll ends every call made by this client, not only the stream.
        client.dispatcher.cancelAll()
        // Closes the pool's idle connections so no socket outlives the screen.
        client.connectionPool.evictAll()
    }
}
