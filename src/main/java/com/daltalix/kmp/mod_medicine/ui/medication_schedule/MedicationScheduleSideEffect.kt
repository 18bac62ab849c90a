/*
 * Holds the one-off events the schedule screen emits: show a toast, preview an image, or leave
 * after saving.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

sealed interface MedicationScheduleSideEffect {
    data class ShowToast(val message: String) : MedicationScheduleSideEffect

    data class NavigateToImagePreview(val imageUrl: String) : MedicationScheduleSideEffect

    data object NavigateAfterSave : MedicationScheduleSideEffect
}
