/*
 * Defines the sealed set of one-off events the home screen emits, such as toasts and navigation.
 * Targets that need context get the date as a string.
 */
package com.daltalix.kmp.mod_medicine.ui.home

sealed interface MedicationHomeSideEffect {
    data class ShowToast(val message: String) : MedicationHomeSideEffect
    /**
     * The record item travels as a JSON string rather than as the object.
     */
    data class NavigateMedicineDetail(val itemJson: String, val selectedDate: String) : MedicationHomeSideEffect
    data object NavigateCreatePlan : MedicationHomeSideEffect
    data object NavigatePlanList : MedicationHomeSideEffect
    data object NavigateReminderSetting : MedicationHomeSideEffect
    data class NavigateTempRecord(val selectedDate: String) : MedicationHomeSideEffect
}
