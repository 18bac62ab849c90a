package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

//创建会话结果
@Serializable
data class CreateAgentConversationResult(
    val conversationId: String? = null,
    val hasHistory: Boolean? = null
)
