/*
 * Serializable wrapper for a nullable HealthRecord list, empty by default.
 */
package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

@Serializable
data class HealthRecordResponse(
    val healthRecords: List<HealthRecord>? = emptyList(),
)
