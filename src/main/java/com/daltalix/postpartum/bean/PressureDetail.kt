package com.daltalix.postpartum.bean

/**
 * 压力训练记录详情
 */
data class PressureDetail(
    val id: String? = null,
    val chineseName: String? = null,
    val age: Int = 0,
    val hospitalName: String? = null,
    val parentBasePlanName: String? = null,
    val basePlanName: String? = null,
    val beginTime: String? = null,
    val endTime: String? = null,
    val trainingTime: String? = null,
    val recoveryType: Int = 0,
    val duration: String? = null,
    val result: String? = null,
)
