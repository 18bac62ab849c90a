/*
 * Collects the screen's side-effect flow and performs the navigation each effect asks for, one
 * effect per emit call.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import route.BloodPressureReportDetail
import route.navigateSafe

internal class NavigateCollector(private val navController: NavHostController) : FlowCollector<BloodPressureRecordHistorySideEffect> {
    override suspend fun emit(value: BloodPressureRecordHistorySideEffect) {
        // The when covers a sealed interface, so adding a new side effect forces a new branch
        // here.
        when (value) {
            is BloodPressureRecordHistorySideEffect.NavigateToDetail -> {
                // Passes the effect's monitorId plus two fixed true arguments to the detail route.
                navController.navigateSafe(
                    BloodPressureReportDetail(
                        value.monitorId,
                        true,
                        true,
                    )
                )
            }
        }
    }
}
