/*
 * Serializable wrapper holding one optional JaundiceMonitorData in a data field, null when absent.
 */
package com.daltalix.kmp.mod_jaundice.bean

import kotlinx.serialization.Serializable

@Serializable
data class MonitorDataWrapper(
    val data: JaundiceMonitorData? = null,
)
