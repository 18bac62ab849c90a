/*
 * Enumerates every user action the manual jaundice entry screen can send: field updates that carry
 * the new value, open and dismiss pairs for the date and time pickers, and a single Save request.
 */
package com.daltalix.kmp.mod_jaundice.ui.manual

sealed interface JaundiceManualIntent {
    data class UpdateValue(val value: Double) : JaundiceManualIntent
    data class UpdateUnit(val unit: String) : JaundiceManualIntent
    data class UpdatePosition(val position: String) : JaundiceManualIntent
    data class UpdateDate(val yearMonthDay: String) : JaundiceManualIntent
    data class UpdateTime(val hourMinute: String) : JaundiceManualIntent
    data object OpenDatePicker : JaundiceManualIntent
    data object DismissDatePicker : JaundiceManualIntent
    data object OpenTimePicker : JaundiceManualIntent
    data object DismissTimePicker : JaundiceManualIntent
    data object Save : JaundiceManualIntent
}
