/*
 * Serializable pair of a monitor id and its weight data, both optional and null by default.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveMonitorResultMonitorData(
    val monitorId: String? = null,
    val data: WeightMonitorData? = null
)
