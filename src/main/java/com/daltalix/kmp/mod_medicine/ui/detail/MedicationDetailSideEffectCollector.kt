/*
 * Carries out one-off effects from the medication detail screen, either showing a toast with the
 * effect's message or popping the back stack after a save.
 */
package com.daltalix.kmp.mod_medicine.ui.detail

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

internal class MedicationDetailSideEffectCollector(
    private val navController: NavHostController?
) : FlowCollector<MedicationDetailSideEffect> {
    override suspend fun emit(effect: MedicationDetailSideEffect) {
        when (effect) {
            is MedicationDetailSideEffect.ShowToast -> toast(effect.message)
            // When navController is null, the pop is skipped and nothing else happens.
            MedicationDetailSideEffect.SavedAndPop -> navController?.popBackStack()
        }
    }
}
