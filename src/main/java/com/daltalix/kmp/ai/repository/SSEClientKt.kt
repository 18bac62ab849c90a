/*
 * Classifies each raw SSE data field as skip, finish or emit; trimmed data wrapped in braces or
 * brackets is emitted.
 */
@file:JvmName("SSEClientKt")

package com.daltalix.kmp.ai.repository

private const val SSE_DONE = "DONE"
private const val SSE_DONE_BRACKET = "[$SSE_DONE]"

internal fun decideSseEvent(id: String?, type: String?, rawData: String?): SseEventDecision {
    val trimmedData = rawData?.trim() ?: return SseEventDecision.Skip
    // Checked before the JSON test, because "[DONE]" starts with "[" and ends with "]" and would
    // otherwise be emitted.
    if (trimmedData == SSE_DONE || trimmedData == SSE_DONE_BRACKET) {
        return SseEventDecision.Finished
    }
    if (!isJsonLikeEvent(trimmedData)) {
        // 跳过非 JSON 数据。
        return SseEventDecision.Skip
    }
    return SseEventDecision.Emit(id = id, type = type, data = trimmedData)
}

private fun isJsonLikeEvent(data: String): Boolean {
    val trimmed = data.trim()
    return (trimmed.startsWith("{") && trimmed.endsWith("}")) ||
        (trimmed.startsWith("[") && trimmed.endsWith("]"))
}
