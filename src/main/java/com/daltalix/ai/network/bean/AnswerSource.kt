/*
 * Plain value type holding one source entry's ids, text, links, sort position, date and metadata.
 */
package com.daltalix.ai.network.bean

/**
 * Data-class equality, hashCode and copy cover all eleven constructor properties.
 */
data class AnswerSource(
    val id: Long,
    val messageId: String,
    val sourceType: String,
    val sourceId: String,
    val title: String,
    val content: String,
    val url: String,
    val coverUrl: String,
    val sortOrder: Int,
    val date: String,
    val metaData: String
)
