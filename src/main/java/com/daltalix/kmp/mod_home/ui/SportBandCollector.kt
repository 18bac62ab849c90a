/*
 * Writes a successful monitor card result into sportHealthCard and ignores every other result.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class SportBandCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<ApiResult<HomeMonitorCard>> {
    override suspend fun emit(value: ApiResult<HomeMonitorCard>) {
        when (value) {
            is ApiResult.Success -> {
                val data = value.data
                // The new card is stored only while visibleSportHealthCard is non-null. Otherwise
                // the old card is kept, so a result that arrives while the card is hidden changes
                // nothing.
                viewModel._uiState.update { current ->
                    current.copy(
                        sportHealthCard = if (current.visibleSportHealthCard != null) data
                        else current.sportHealthCard,
                    )
                }
            }

            else -> Unit
        }
    }
}
