/*
 * Describes one video tied to an AI answer message through messageId, and can go through Java
 * serialization.
 */
package com.daltalix.common.bean.ai

import java.io.Serializable

/**
 * Only duration has a default, 0, used when omitted.
 */
data class AiAnswerRelatedVideoItem(
    val id: String,
    val messageId: Long,
    val sourceType: String,
    val sourceId: String,
    val title: String,
    val content: String,
    val url: String,
    val coverUrl: String,
    val sortOrder: Int,
    val date: String,
    val metaData: String,
    val duration: Int = 0  // 视频时长
) : Serializable
