/*
 * Holds the state of the menstrual record screen as one immutable value: the selected date and
 * visible month, the chosen day's record info, option lists for three dictionaries, flags for a
 * month picker, a dictionary picker and three dialogs, and text or flag inputs for sex, ovulation,
 * weight and mood.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.mod_menstrual_record.bean.DictionaryOption
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordInfo
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth

/**
 * With every default, the constructor gives a state with nothing selected, nothing open and empty
 * lists and texts. Changes come from copy, and two states are equal only when every field matches.
 * The dictionary picker's title, type and value are independent fields, so a copy must set all
 * three together. sexDates is a set, so adding the same date string twice keeps one entry.
 */
data class MenstrualRecordUiState(
    val isLoading: Boolean = false,
    val selectedDate: LocalDate? = null,
    val visibleMonth: YearMonth? = null,
    val selectedInfo: MenstrualRecordInfo? = null,
    val showBackToday: Boolean = false,
    val ovulationHint: String = "",
    val periodExpanded: Boolean = false,

    val flowOptions: List<DictionaryOption> = emptyList(),
    val colorOptions: List<DictionaryOption> = emptyList(),
    val dysmenorrheaOptions: List<DictionaryOption> = emptyList(),

    val showMonthPicker: Boolean = false,
    val showDictionaryPicker: Boolean = false,
    val dictionaryPickerTitle: String = "",
    val dictionaryPickerType: MenstrualDictionaryType? = null,
    val dictionaryPickerValue: String? = null,

    val showEarlyStartDialog: Boolean = false,
    val showTooCloseDialog: Boolean = false,
    val showPregnancyConfirmDialog: Boolean = false,
    val pendingEarlyStartCycleId: String? = null,

    val recordsRevision: Int = 0,

    // 同房
    val sexOn: Boolean = false,
    val sexDates: Set<String> = emptySet(),

    val ovulationText: String = "",
    val weightText: String = "",

    // 感受
    val moodText: String = "",
    val moodEmotion: String? = null,

    val hasMoodData: Boolean = false,

    val moodRecordId: Long? = null
)
