/*
 * Lists the actions the medication detail screen can send: open, dismiss or confirm a date-time
 * picker, type or step the dose quantity, edit the note, and save.
 */
package com.daltalix.kmp.mod_medicine.ui.detail

import kotlinx.datetime.LocalDateTime

sealed interface MedicationDetailIntent {
    data object OpenDateTimePicker : MedicationDetailIntent
    data object DismissDateTimePicker : MedicationDetailIntent
    data class ConfirmDateTime(val value: LocalDateTime) : MedicationDetailIntent
    data class UpdateDoseQuantity(val value: String) : MedicationDetailIntent
    data class AdjustDoseQuantity(val delta: Int) : MedicationDetailIntent
    data class UpdateNote(val value: String) : MedicationDetailIntent
    data object Save : MedicationDetailIntent
}
