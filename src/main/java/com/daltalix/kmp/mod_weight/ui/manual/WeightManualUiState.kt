/*
 * Immutable state for manual weight entry; weight starts at 40.0 and both pickers start hidden.
 */
package com.daltalix.kmp.mod_weight.ui.manual

data class WeightManualUiState(
    val yearMonthDay: String = "",
    val hourMinute: String = "",
    val weight: Double = 40.0,
    val showDatePicker: Boolean = false,
    val showTimePicker: Boolean = false
)
