package com.daltalix.kmp.ai.repository

/**
 * SSE 事件数据，抽象 Ktor SDK 的 ServerSentEvent。
 */
data class SseEvent(
    val id: String?,
    val type: String?,      // SSE event: 字段
    val data: String
)
