/*
 * Holds a list of conversation records decoded with kotlinx.serialization; every property defaults
 * to null, so absent keys decode as null.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class HistorySessionListBean(
    val records: List<ConversationRecordBean>? = null,
) {
    /**
     * Every attachment field, sortOrder included, is a string, so sorting by sortOrder compares
     * text unless it is parsed first.
     */
    @Serializable
    data class AttachmentBean(
        val id: String? = null,
        val messageId: String? = null,
        val mediaType: String? = null,
        val category: String? = null,
        val fileUrl: String? = null,
        val sortOrder: String? = null,
    )

    @Serializable
    data class ConversationRecordBean(
        val conversationId: String? = null,
        val name: String? = null,
        val createTime: String? = null,
        val updateTime: String? = null,
    )
}
