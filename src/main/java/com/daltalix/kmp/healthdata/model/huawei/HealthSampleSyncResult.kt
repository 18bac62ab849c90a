/*
 * Holds a sync result as an optional JSON string, null by default.
 */
package com.daltalix.kmp.healthdata.model.huawei

data class HealthSampleSyncResult(
    val dataJson: String? = null,
)
