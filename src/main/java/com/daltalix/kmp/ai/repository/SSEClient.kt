package com.daltalix.kmp.ai.repository

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.sse.SSE
import io.ktor.client.plugins.sse.sse
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 基于 Ktor 的 SSE 客户端。
 *
 * 处理要点（使用 Ktor SSE 扩展）：
 * - 检测并过滤 `[DONE]` 结束信号
 * - 支持 `event: ` 类型字段解析
 * - JSON 字段完整性校验过滤
 */
class SSEClient(private val client: HttpClient = defaultHttpClient()) : SseConnector {

    companion object {
        fun defaultHttpClient(): HttpClient = HttpClient {
            install(SSE) {
                // Reconnection attempts the Ktor SSE plugin makes after the stream drops, capped
                // at 3.
                maxReconnectionAttempts = 3
            }
            install(HttpTimeout) {
                connectTimeoutMillis = 30_000   // 30s 连接超时
                // Gap allowed between received bytes, so quiet stretches on a long-lived stream
                // are not cut off.
                socketTimeoutMillis = 1_800_000  // 30min SSE 长连接缓冲
                // Caps the whole streaming request, which the socket timeout alone would not end.
                requestTimeoutMillis = 86_400_000 // 24h
            }
        }
    }

    /**
     * 连接到 SSE endpoint，返回 typed SseEvent 的 Flow。
     *
     * 行为：
     * - data=="[DONE]" → 手动终止流（抛 CancellationException）
     * - data 为空 → 跳过
     */
    override fun connect(urlString: String): Flow<SseEvent> = flow {
        client.sse(request = {
            url(urlString)
            header(HttpHeaders.Accept, "text/event-stream")
        }) {
            // 发射连接就绪事件
            emit(SseEvent(id = null, type = "internal_open", data = ""))

            incoming.collect { ktorEvent ->
                when (val decision = decideSseEvent(ktorEvent.id, ktorEvent.event, ktorEvent.data)) {
                    is SseEventDecision.Emit -> {
                        emit(SseEvent(id = decision.id, type = decision.type, data = decision.data))
                    }

                    SseEventDecision.Finished -> {
                        // Throwing stops collecting incoming and ends the session, and it surfaces
                        // as cancellation rather than as an ordinary error.
                        throw CancellationException("SSE Finished")
                    }

                    SseEventDecision.Skip -> Unit
                }
            }
        }
    }
}
