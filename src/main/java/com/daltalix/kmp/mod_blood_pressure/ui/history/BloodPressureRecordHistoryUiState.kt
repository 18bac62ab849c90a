/*
 * Holds the history screen's display state: the chosen month text, empty by default, and whether
 * the month picker is open.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

data class BloodPressureRecordHistoryUiState(
    val monthText: String = "",
    val showMonthPicker: Boolean = false,
)
