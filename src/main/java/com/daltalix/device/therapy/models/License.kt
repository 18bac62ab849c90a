package com.daltalix.device.therapy.models

import kotlin.time.Duration

/**
 * 授权信息
 * @param limit 授权
 * @param remaining 剩余
 */
data class License(
    val limit: UseLimit,
    val remaining: UseLimit,
    val isLock: Boolean
) {
    /**
     * 已使用的治疗时长
     */
    val usedTreatDuration: Duration
        get() {
            // Example: a 10h limit with 3h remaining gives 7h used. The result is negative if
            // remaining exceeds limit.
            return limit.treatmentDurationLimit - remaining.treatmentDurationLimit
        }
}
