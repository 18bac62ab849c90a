package com.daltalix.im.bean

/**
 * 聊天上下文
 */
data class ChatContext(
    val messages: List<ChatMessage>,
)
