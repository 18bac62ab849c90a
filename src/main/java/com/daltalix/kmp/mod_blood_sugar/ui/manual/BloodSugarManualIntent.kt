/*
 * Lists every action the manual blood sugar entry screen can send: updates carrying a new value,
 * date, time or period; opening or dismissing each of the three pickers; and a save request.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

sealed interface BloodSugarManualIntent {
    data class UpdateValue(val value: Double) : BloodSugarManualIntent
    data class UpdateDate(val yearMonthDay: String) : BloodSugarManualIntent
    data class UpdateTime(val hourMinute: String) : BloodSugarManualIntent
    /**
     * A period carries both a display name and an integer type.
     */
    data class UpdatePeriod(val name: String, val type: Int) : BloodSugarManualIntent
    
    data object OpenDatePicker : BloodSugarManualIntent
    data object OpenTimePicker : BloodSugarManualIntent
    data object OpenPeriodPicker : BloodSugarManualIntent
    
    data object DismissDatePicker : BloodSugarManualIntent
    data object DismissTimePicker : BloodSugarManualIntent
    data object DismissPeriodPicker : BloodSugarManualIntent
    
    data object Save : BloodSugarManualIntent
}
