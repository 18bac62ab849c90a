package com.daltalix.im.bean

/**
 * 聊天信息
 */
data class ChatMessage(
    val role: String,
    val time: String,
    val content: String,
)
