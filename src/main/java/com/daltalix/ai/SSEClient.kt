package com.daltalix.ai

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
 * the previous one. Callbacks run on OkHttp's threads.
 */
class SSEClient {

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
        closeSse()
        val request = Request.Builder()
            .url(url)
            .header("Accept", "text/event-stream")
            .build()
        eventSource = EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                LogCommon.d("SSEClient", "onOpen")
                onSendCallback()
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                onEvent(eventSource, id, type, data)
            }

            override fun onClosed(eventSource: EventSource) {
                LogCommon.d("SSEClient", "onClosed")
                onClose()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                LogCommon.d("SSEClient", "onFailure ${t?.message} ${response?.code}")
                onFailure(eventSource, t, response)
            }
        })
    }

    /**
     * Cancels the open stream, if any.
     */
    fun closeSse() {
        eventSource?.cancel()
        eventSource = null
    }

    /**
     * Cancels the stream and releases the client's threads; called when the screen goes away.
     */
    fun disconnect() {
        closeSse()
        client.dispatcher.cancelAll()
        client.connectionPool.evictAll()
    }
}
