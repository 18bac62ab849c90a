/*
 * Immutable snapshot of the manual entry form, with defaults that prefill a new entry.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

data class BloodPressureManualUiState(
    val yearMonthDay: String = "",
    val hourMinute: String = "",
    val highBloodPressure: Int = 120,
    val lowBloodPressure: Int = 80,
    val heartRate: Int = 80,
    val showDatePicker: Boolean = false,
    val showTimePicker: Boolean = false,
)
