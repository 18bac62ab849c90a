/*
 * Receives drug unit results for AddDrugViewModel and copies their list into its UI state.
 */
package com.daltalix.kmp.mod_medicine.ui.add_drug

import com.daltalix.kmp.mod_medicine.bean.DrugUnitOption
import com.daltalix.kmp.overseas.bean.ApiResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DrugUnitsCollector(
    private val viewModel: AddDrugViewModel
) : FlowCollector<ApiResult<List<DrugUnitOption>>> {
    override suspend fun emit(result: ApiResult<List<DrugUnitOption>>) {
        // Any other ApiResult kind leaves the current units as they are, while a Success or Cache
        // with null data sets them to an empty list.
        if (result is ApiResult.Success || result is ApiResult.Cache) {
            viewModel._uiState.update { state ->
                state.copy(
                    units = result.data.orEmpty()
                )
            }
        }
    }
}
