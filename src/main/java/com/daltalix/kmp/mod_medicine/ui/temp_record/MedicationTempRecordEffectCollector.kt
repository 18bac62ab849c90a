/*
 * Turns the screen's side effects into UI actions as a flow collector: a message effect shows a
 * toast, and the save effect pops the navigation back stack.
 */
package com.daltalix.kmp.mod_medicine.ui.temp_record

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class MedicationTempRecordEffectCollector(
    private val navController: NavHostController?
) : FlowCollector<MedicationTempRecordSideEffect> {
    override suspend fun emit(value: MedicationTempRecordSideEffect) {
        when (value) {
            is MedicationTempRecordSideEffect.ShowToast -> toast(value.message)
            // With a null navController the pop is skipped, and the effect does nothing.
            MedicationTempRecordSideEffect.SavedAndPop -> navController?.popBackStack()
        }
    }
}
