/*
 * Collects the history side-effect flow. Each NavigateToDetail becomes a navigation to
 * JaundiceDetail that carries the record's monitor id and this screen's newborn id.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import route.JaundiceDetail
import route.navigateSafe

internal class NavigateToDetailCollector(
    private val navController: NavHostController,
    private val newbornId: String,
) : FlowCollector<JaundiceRecordHistorySideEffect> {
    override suspend fun emit(value: JaundiceRecordHistorySideEffect) {
        // The when covers the sealed interface, so adding a new side effect means adding a branch
        // here.
        when (value) {
            is JaundiceRecordHistorySideEffect.NavigateToDetail -> navController.navigateSafe(
                JaundiceDetail(
                    value.monitorId,
                    newbornId,
                    true,
                    true,
                ),
            )
        }
    }
}
