/*
 * Defines the sealed set of user actions for the medication home screen. Actions that need no data
 * are singleton objects, and the others carry their payload: a record item, a picked date, a
 * week-view flag or a calendar range.
 */
package com.daltalix.kmp.mod_medicine.ui.home

import com.daltalix.kmp.mod_medicine.bean.PharmacyRecordItemBo

import kotlinx.datetime.LocalDate

sealed interface MedicationHomeIntent {
    data object Load : MedicationHomeIntent
    data object Refresh : MedicationHomeIntent
    data object OpenCreatePlan : MedicationHomeIntent
    data object OpenReminderSetting : MedicationHomeIntent
    data object OpenTempRecord : MedicationHomeIntent
    data class OpenMedicineDetail(val item: PharmacyRecordItemBo) : MedicationHomeIntent
    data class SelectDate(val date: LocalDate) : MedicationHomeIntent
    data class ToggleWeekCalendar(val showWeek: Boolean) : MedicationHomeIntent
    /**
     * Carries its range as strings, while SelectDate carries a LocalDate.
     */
    data class CalendarRangeChanged(val startDate: String, val endDate: String) : MedicationHomeIntent
    data class ToggleCheckIn(val item: PharmacyRecordItemBo) : MedicationHomeIntent
    data object DismissCancelDialog : MedicationHomeIntent
    /**
     * Carries no item, so the check-in it confirms is not passed along with it.
     */
    data object ConfirmCancelCheckIn : MedicationHomeIntent
}
