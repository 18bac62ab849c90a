/*
 * One-shot detail-screen events: a toast text, or leaving after saving.
 */
package com.daltalix.kmp.mod_medicine.ui.detail

sealed interface MedicationDetailSideEffect {
    data class ShowToast(val message: String) : MedicationDetailSideEffect
    data object SavedAndPop : MedicationDetailSideEffect
}
