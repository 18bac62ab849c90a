/*
 * Collects history side effects and navigates to the WeightDetail route for the monitorId of each
 * NavigateToDetail.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.FlowCollector

import route.WeightDetail
import route.navigateSafe

internal class NavigateEffectCollector<T>(private val navController: NavHostController) : FlowCollector<WeightRecordHistorySideEffect> {
    override suspend fun emit(value: WeightRecordHistorySideEffect) {
        // The when covers the sealed interface's only case, so it needs no else branch.
        when (value) {
            is WeightRecordHistorySideEffect.NavigateToDetail -> {
                navController.navigateSafe(WeightDetail(value.monitorId, true, true))
            }
        }
    }
}
