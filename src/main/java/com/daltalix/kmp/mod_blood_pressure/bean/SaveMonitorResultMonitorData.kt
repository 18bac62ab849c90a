/*
 * Serializable result holding a monitor id, decoded leniently by FlexibleStringSerializer, and
 * optional blood pressure readings.
 */
package com.daltalix.kmp.mod_blood_pressure.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

@Serializable
data class SaveMonitorResultMonitorData(
    @Serializable(with = FlexibleStringSerializer::class)
    val monitorId: String? = null,
    val data: BloodPressureMonitorData? = null,
)
