package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * One blood pressure reading: record time in epoch milliseconds, systolic, diastolic and heart rate.
 */
@Serializable
data class BloodPressureMonitorData(
    val bpCreateTime: String? = null,
    val bpHigh: Int? = null,
    val bpLow: Int? = null,
    val heartRate: Int? = null,
)
