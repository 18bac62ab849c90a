/*
 * Abstraction that opens an SSE stream from a URL as a Flow of events.
 */
package com.daltalix.kmp.ai.repository

import kotlinx.coroutines.flow.Flow

/**
 * SSE 连接抽象。
 */
interface SseConnector {
    fun connect(urlString: String): Flow<SseEvent>
}
