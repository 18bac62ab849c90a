package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * Adds one nesting level around the monitor data; a missing data key decodes as null.
 */
@Serializable
data class MonitorDataWrapper(
    val data: BloodPressureMonitorData? = null,
)
