/*
 * Holds the kotlinx.serialization model for a session's message records, each carrying optional
 * sources reused from AskAnswerResult plus attachments. Every property defaults to null, so
 * missing JSON keys decode as null.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class HistorySessionDetailResult(
    val records: List<HistorySessionDetailBean>? = null
) {
    /**
     * The nullable Boolean liked gives three states: true, false, and null when absent.
     */
    @Serializable
    data class HistorySessionDetailBean(
        val id: String? = null,
        val conversationId: String? = null,
        val chatRole: String? = null,
        val messageType: String? = null,
        val bizType: String? = null,
        val parentMessageId: String? = null,
        val reasoningContent: String? = null,
        val content: String? = null,
        val liked: Boolean? = null,
        val createTime: String? = null,
        val yn: String? = null,
        val sources: List<AskAnswerResult.AnswerSource>? = null,
        val attachments: List<AttachmentBean>? = null,
    )

    /**
     * Because sortOrder is a String, comparing it directly orders as text, so "10" sorts before
     * "2".
     */
    @Serializable
    data class AttachmentBean(
        val id: String? = null,
        val messageId: String? = null,
        val mediaType: String? = null,
        val category: String? = null,
        val fileUrl: String? = null,
        val sortOrder: String? = null
    )
}
