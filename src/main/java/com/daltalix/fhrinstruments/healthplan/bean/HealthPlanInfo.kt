package com.daltalix.fhrinstruments.healthplan.bean

/**
 * 模块：健康检测计划实体
 */
data class HealthPlanInfo(
    val createTime: String? = null,
    val img: String? = null,
    val orderId: String? = null,
    val schemeType: Int? = null,
    val sessionId: String? = null,
    val title: String? = null
)
