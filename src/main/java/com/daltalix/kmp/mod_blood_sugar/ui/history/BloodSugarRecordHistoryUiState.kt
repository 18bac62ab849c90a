/*
 * Holds the selected month label and whether the month picker is shown.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

data class BloodSugarRecordHistoryUiState(
    val monthText: String = "",
    val showMonthPicker: Boolean = false
)
