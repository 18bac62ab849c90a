/*
 * Holds the settings screen state: chosen period and cycle indexes, their display texts, and
 * picker visibility.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.setting

data class MenstrualSettingUiState(
    val menstrualPeriodIndex: Int = 0,
    val menstrualCycleIndex: Int = 0,
    val menstrualPeriodText: String = "请选择",
    val menstrualCycleText: String = "请选择",
    val showPeriodPicker: Boolean = false,
    val showCyclePicker: Boolean = false
)
