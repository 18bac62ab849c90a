/*
 * Serializable list of the videos for one answer, filled from a VIDEOS json-content event; a
 * missing list decodes as empty.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.serialization.Serializable

/**
 * Videos related to one agent answer, shown under the answer.
 */
@Serializable
data class AnswerVideosUiState(
    val videoList: List<VideoItem> = emptyList(),
) {
    @Serializable
    data class VideoItem(
        val id: String?,
        val sourceId: String?,
        val title: String?,
        val content: String?,
        val url: String?,
        val coverUrl: String?,
    )
}
