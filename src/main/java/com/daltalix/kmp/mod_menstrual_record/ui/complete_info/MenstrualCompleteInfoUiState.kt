/*
 * Holds the page state: display texts, chosen picker indexes, selection flags and picker
 * visibility flags. Texts start as placeholders, the date string starts empty, and every flag
 * starts false until the user picks values.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

data class MenstrualCompleteInfoUiState(
    val latestMenstrualText: String = "请选择",
    val latestMenstrualYmd: String = "",
    val menstrualPeriodIndex: Int = 0,
    val menstrualCycleIndex: Int = 0,
    val menstrualPeriodText: String = "请选择",
    val menstrualCycleText: String = "请选择",
    val periodSelected: Boolean = false,
    val cycleSelected: Boolean = false,
    val showDatePicker: Boolean = false,
    val showPeriodPicker: Boolean = false,
    val showCyclePicker: Boolean = false
)
