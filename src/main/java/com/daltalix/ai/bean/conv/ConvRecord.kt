package com.daltalix.ai.bean.conv

/**
 * 对话记录
 */
data class ConvRecord(
    val conversationId: String,
    val name: String,
    val createTime: String,
    val updateTime: String,
)
