/*
 * Collects the history screen's side effects and turns each NavigateToDetail into a navigateSafe
 * call to the report detail route, passing the monitor and record ids along.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import route.BloodSugarReportDetail
import route.navigateSafe

internal class NavigateToDetailCollector(
    private val navController: NavHostController
) : FlowCollector<BloodSugarRecordHistorySideEffect> {
    override suspend fun emit(value: BloodSugarRecordHistorySideEffect) {
        when (value) {
            is BloodSugarRecordHistorySideEffect.NavigateToDetail -> navController.navigateSafe(
                BloodSugarReportDetail(
                    monitorId = value.monitorId,
                    sugarId = value.sugarId,
                    shouldHideChatCell = true,
                    true,
                )
            )
        }
    }
}
