/*
 * Serializable sleep segment with optional Long start and end times and a type string, all
 * nullable.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class SleepDetailExtra(
    val endTime: Long? = null,
    val startTime: Long? = null,
    val type: String? = null
)
