/*
 * Lists every action the manual blood pressure entry screen can send. Date and time pickers come
 * as open and dismiss pairs, and the chosen date and time travel as plain strings.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

sealed interface BloodPressureManualIntent {
    data object OpenDatePicker : BloodPressureManualIntent
    data object DismissDatePicker : BloodPressureManualIntent
    data class UpdateDate(val yearMonthDay: String) : BloodPressureManualIntent
    data object OpenTimePicker : BloodPressureManualIntent
    data object DismissTimePicker : BloodPressureManualIntent
    data class UpdateTime(val hourMinute: String) : BloodPressureManualIntent
    /**
     * Readings arrive as whole numbers, and no range is enforced at this point.
     */
    data class UpdateHigh(val value: Int) : BloodPressureManualIntent
    data class UpdateLow(val value: Int) : BloodPressureManualIntent
    data class UpdateHeartRate(val value: Int) : BloodPressureManualIntent
    data object Save : BloodPressureManualIntent
}
