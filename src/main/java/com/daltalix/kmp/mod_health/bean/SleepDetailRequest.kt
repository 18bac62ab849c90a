/*
 * Serializable request carrying userId with a startTime–endTime range; all three fields lack
 * defaults, so each is required when decoding.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class SleepDetailRequest(
    val endTime: Long,
    val startTime: Long,
    val userId: Long
)
