/*
 * Turns the manual screen's one-shot side effects into UI actions: a toast shows its message, and
 * a detail navigation opens the report detail for the monitor id, passing false as its third
 * argument.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.BloodPressureManualRecord
import route.BloodPressureReportDetail
import route.navigateSafe

/**
 * 副作用收集
 */
internal class SideEffectCollector(
    private val navController: NavHostController,
) : FlowCollector<BloodPressureManualSideEffect> {
    override suspend fun emit(effect: BloodPressureManualSideEffect) {
        when (effect) {
            is BloodPressureManualSideEffect.ShowToast -> toast(effect.message)
            is BloodPressureManualSideEffect.NavigateToDetail -> navController.navigateSafe(
                BloodPressureReportDetail(effect.monitorId, effect.shouldHideChatCell, false)
            ) {
                // Inclusive pop removes the BloodPressureManualRecord entry itself, so going back
                // from the detail skips it.
                popUpTo(BloodPressureManualRecord::class) { inclusive = true }
            }
        }
    }
}
