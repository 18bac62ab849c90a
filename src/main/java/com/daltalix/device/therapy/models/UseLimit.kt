package com.daltalix.device.therapy.models

import kotlin.time.Duration

/**
 * 使用限制
 * @param useDurationLimit 使用时长限制
 * @param treatmentDurationLimit 治疗时长限制
 */
data class UseLimit(
    val useDurationLimit: Duration = Duration.ZERO,
    val treatmentDurationLimit: Duration = Duration.ZERO
)
