/*
 * One-shot events from the temporary medication record page: show a toast, or save and close.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record

sealed interface MedicationTempRecordSideEffect {
    data class ShowToast(val message: String) : MedicationTempRecordSideEffect
    data object SavedAndPop : MedicationTempRecordSideEffect
}
