/*
 * Serializable health record with a time span, data type name and HuaweiValue list, all nullable
 * with defaults.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class HealthRecord(
    val startTime: Long? = 0L,
    val endTime: Long? = 0L,
    val dataTypeName: String? = "",
    val value: List<HuaweiValue>? = emptyList(),
)
