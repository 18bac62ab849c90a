package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * 月经周期识别结果
 */
@Serializable
data class MenstrualPhaseResult(
    val period: Int? = null,
    val dayInPhase: Int? = null,
    val resultCode: Int? = null,

    val ovulationDate: String? = null,
    val ovulationFlag: Int? = null,
    val pregnancyRate: String? = null,
    val predictedCycle: Boolean? = null,
    val totalDaysInPhase: Int? = null,
    val periodDescription: String? = null
)
