package com.daltalix.ai.bean

/**
 * Only role is non-null; content and reasoningContent may be null.
 */
data class AIResponseJson(
    val role: String,   //AI声明角色称谓
    val content: String?,   //响应内容
    val reasoningContent: String?,   //思考内容
    val messageType: String?    //消息类型
)
