package com.daltalix.im.bean

/**
 * 医生会诊回复评估
 */
data class WanFaEvaluateReplyRequest(
    val messageUID: String,      // 回复消息UID
    val evaluationResult: Int,   // 评估结果
    val remark: String? = null   // 备注信息（可选）
)
