/*
 * Request body carrying a monitoring time window, identifiers and wrapped monitor data, all
 * optional.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

/**
 * Absent input fields decode to null; null defaults are skipped on encode unless encodeDefaults is
 * enabled.
 */
@Serializable
data class SaveMonitorRequest(
    val beginTime: String? = null,
    val endTime: String? = null,
    val businessId: Int? = null,
    val collectionType: Int? = null,
    val version: String? = null,
    val newbornId: String? = null,
    val monitorData: MonitorDataWrapper? = null
)
