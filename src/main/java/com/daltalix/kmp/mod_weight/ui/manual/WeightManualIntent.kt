/*
 * Sealed set of user actions on the manual weight screen, so a `when` over it can cover every
 * case: save, open or close the date and time pickers, or change date, time or weight.
 */
package com.daltalix.kmp.mod_weight.ui.manual

sealed interface WeightManualIntent {
    data object Save : WeightManualIntent
    data object OpenDatePicker : WeightManualIntent
    data object DismissDatePicker : WeightManualIntent
    data object OpenTimePicker : WeightManualIntent
    data object DismissTimePicker : WeightManualIntent

    /**
     * Date and time arrive as plain strings and are not checked here.
     */
    data class UpdateDate(val yearMonthDay: String) : WeightManualIntent
    data class UpdateTime(val hourMinute: String) : WeightManualIntent
    data class UpdateWeight(val weight: Double) : WeightManualIntent
}
