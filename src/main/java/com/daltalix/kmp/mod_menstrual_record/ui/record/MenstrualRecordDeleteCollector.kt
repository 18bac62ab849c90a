/*
 * Reacts to the result of a record deletion by reloading the records, or by showing the error as a
 * toast.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

/** 删除记录 */
internal class MenstrualRecordDeleteCollector(
    private val viewModel: MenstrualRecordViewModel,
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(value: ApiResult<Unit>) {
        // Any other ApiResult variant is ignored, and a null error message becomes an empty toast
        // text.
        when (value) {
            is ApiResult.Success -> viewModel.refreshRecords()
            is ApiResult.Error -> viewModel.emitSideEffect(MenstrualRecordSideEffect.ShowToast(value.message ?: ""))
            else -> {}
        }
    }
}
