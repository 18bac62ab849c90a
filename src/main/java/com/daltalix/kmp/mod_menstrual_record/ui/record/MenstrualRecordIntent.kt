/*
 * Declares the closed set of intents for the menstrual record UI, each either a field-free
 * singleton or a data class carrying the month, date, dictionary type or picked value it needs.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth

/**
 * Sealed, so a when expression over an intent can list every case without an else branch, and
 * adding a member makes each such when fail to compile until it handles it.
 */
sealed interface MenstrualRecordIntent {
    /**
     * Data objects have one instance with readable toString and equality, so repeated sends
     * compare equal.
     */
    data object Load : MenstrualRecordIntent
    data class ChangeVisibleMonth(val month: YearMonth) : MenstrualRecordIntent
    data class SelectDate(val date: LocalDate) : MenstrualRecordIntent
    data object BackToToday : MenstrualRecordIntent
    data object OpenMonthPicker : MenstrualRecordIntent
    data class ConfirmMonthPicker(val yearMonth: YearMonth) : MenstrualRecordIntent
    data object DismissMonthPicker : MenstrualRecordIntent
    data object TogglePeriodSwitch : MenstrualRecordIntent
    data object OpenSetting : MenstrualRecordIntent
    data object RefreshAfterSetting : MenstrualRecordIntent
    data class OpenDictionaryPicker(val type: MenstrualDictionaryType) : MenstrualRecordIntent
    /**
     * Holds only the picked text; the dictionary type is not carried here.
     */
    data class ConfirmDictionaryPicker(val value: String) : MenstrualRecordIntent
    data object DismissDictionaryPicker : MenstrualRecordIntent
    data object OpenMood : MenstrualRecordIntent
    data object RefreshMoodAfterNativeRecord : MenstrualRecordIntent
    data object OpenOvulation : MenstrualRecordIntent
    data object OpenPregnancyStatus : MenstrualRecordIntent
    data object OpenWeight : MenstrualRecordIntent
    data object ToggleSex : MenstrualRecordIntent
    data object CancelEarlyStart : MenstrualRecordIntent
    data object ConfirmEarlyStart : MenstrualRecordIntent
    data object ConfirmPregnancyStatus : MenstrualRecordIntent
    data object DismissPregnancyConfirm : MenstrualRecordIntent
    data object DismissTooCloseDialog : MenstrualRecordIntent
}
