package com.daltalix.im.bean

/**
 * 会诊权益信息
 */
data class WanFaConsultationRightBean(
    val id: String = "",
    val rightFlag: Int = 0      // 权益状态
)
