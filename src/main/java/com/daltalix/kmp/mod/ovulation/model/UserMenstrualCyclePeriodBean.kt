package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

/**
 * 月经周期数据
 */
@Serializable
data class UserMenstrualCyclePeriodBean(
    // 周期开始日期
    val cycleStartDate: String? = null,
    // 周期结束日期
    val cycleEndDate: String? = null,

    // 是否显示相对的天数
    val showRelativeDay: Boolean? = null,
)
