/*
 * Reacts to a save result: success asks the view model to refresh its records, and an error shows
 * a toast even when its message is null or blank.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class SaveRecordCollector(
    private val viewModel: MenstrualRecordViewModel
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Success -> viewModel.refreshRecords()
            is ApiResult.Error -> viewModel.emitSideEffect(
                MenstrualRecordSideEffect.ShowToast(result.message ?: "")
            )
            else -> {}
        }
    }
}
