/*
 * Outcome of classifying one SSE data field: drop it, end the stream, or pass it on.
 */
package com.daltalix.kmp.ai.repository

internal sealed interface SseEventDecision {
    data object Skip : SseEventDecision

    data object Finished : SseEventDecision

    data class Emit(
        val id: String?,
        val type: String?,
        val data: String
    ) : SseEventDecision
}
