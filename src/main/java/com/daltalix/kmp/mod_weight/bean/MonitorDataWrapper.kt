/*
 * Wraps an optional WeightMonitorData under a data key for JSON decoding.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class MonitorDataWrapper(
    val data: WeightMonitorData? = null,
)
