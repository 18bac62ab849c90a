/*
 * Immutable state for manual blood sugar entry: date and time text, a reading defaulting to 5.0,
 * period choices and selection, and picker visibility flags.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

data class BloodSugarManualUiState(
    val yearMonthDay: String = "",
    val hourMinute: String = "",
    val value: Double = 5.0,
    val periodOptions: List<SugarPeriodOption> = emptyList(),
    val periodName: String = "",
    val periodType: Int = 0,
    val showDatePicker: Boolean = false,
    val showTimePicker: Boolean = false,
    val showPeriodPicker: Boolean = false,
)
