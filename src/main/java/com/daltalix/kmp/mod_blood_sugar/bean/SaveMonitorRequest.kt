/*
 * Serializable payload with an optional time range, two integer codes, a version and a wrapped
 * monitor reading; every field defaults to null, so missing keys decode as null.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveMonitorRequest(
    val beginTime: String? = null,
    val endTime: String? = null,
    val businessId: Int? = null,
    val collectionType: Int? = null,
    val version: String? = null,
    val monitorData: MonitorDataWrapper? = null
)
