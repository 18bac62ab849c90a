package com.daltalix.device.therapy.models

import java.util.Calendar
import kotlin.time.Duration

/**
 * Only maxIntensity may be null; every other field is required, with no default.
 */
data class TreatmentRecord(
    /**
     * 治疗
     */
    val id: Int,
    /**
     * 起始时间
     */
    val time: Calendar,
    /**
     * 计划 ID
     */
    val planId: Int,
    /**
     * 步骤 ID
     */
    val esPlanId: Int,
    /**
     * 持续时间
     */
    val duration: Duration,
    /**
     * 最大强度
     */
    val maxIntensity: Float?
)
