/*
 * Turns each manual-entry side effect into a UI action: a toast showing the effect's message, or
 * navigation to the report detail screen. As a FlowCollector, it handles effects one at a time, in
 * the order the collected flow emits them.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.BloodSugarManualRecord
import route.BloodSugarReportDetail
import route.navigateSafe

class BloodSugarManualEffectCollector(
    private val navController: NavHostController,
) : FlowCollector<BloodSugarManualSideEffect> {

    override suspend fun emit(effect: BloodSugarManualSideEffect) {
        // Kotlin requires this when to cover every subtype of the sealed interface, so adding a
        // new side effect will not compile until it gets a branch here.
        when (effect) {
            is BloodSugarManualSideEffect.ShowToast -> {
                toast(effect.message)
            }

            is BloodSugarManualSideEffect.NavigateToDetail -> {
                // The detail route takes the effect's monitor id, sugar id and hide flag; the
                // fourth argument is always false here.
                navController.navigateSafe(
                    BloodSugarReportDetail(
                        effect.monitorId,
                        effect.sugarId,
                        effect.shouldHideChatCell,
                        false
                    )
                ) {
                    // Drop the manual record screen from the back stack
                    popUpTo(BloodSugarManualRecord::class) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
