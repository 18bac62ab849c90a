package com.daltalix.kmp.ai.bean.uistate

/**
 * Videos related to one agent answer, shown under the answer.
 */
data class AnswerVideosUiState(
    val videoList: List<VideoItem> = emptyList(),
) {
    data class VideoItem(
        val id: String?,
        val sourceId: String?,
        val title: String?,
        val content: String?,
        val url: String?,
        val coverUrl: String?,
    )
}
