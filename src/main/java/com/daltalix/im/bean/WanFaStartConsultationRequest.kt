package com.daltalix.im.bean

/**
 * 提问卡片确认发起
 */
data class WanFaStartConsultationRequest(
    val groupId: String? = null,
    val msgId: Long? = null,
    val userId: Long? = null
)
