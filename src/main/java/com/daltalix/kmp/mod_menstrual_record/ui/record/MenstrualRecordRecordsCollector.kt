/*
 * Handles the results of a record-list refresh. On success it bumps a revision counter and
 * reselects the current date so that date-dependent state is recomputed. On error it shows a
 * toast.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** 记录列表刷新完成 */
internal class MenstrualRecordRecordsCollector(
    private val viewModel: MenstrualRecordViewModel,
) : FlowCollector<ApiResult<List<MenstrualRecordModel>>> {
    override suspend fun emit(value: ApiResult<List<MenstrualRecordModel>>) {
        when (value) {
            is ApiResult.Success -> {
                // The date is read before the state update. When no date is selected, it falls
                // back to today.
                val date = viewModel._uiState.value.selectedDate ?: todayLocalDate()
                viewModel._uiState.update {
                    // Incrementing the counter, for example from 3 to 4, makes the new state
                    // differ from the old one even when nothing else changed.
                    it.copy(recordsRevision = it.recordsRevision + 1)
                }
                viewModel.updateSelectedDate(date)
            }
            is ApiResult.Error -> viewModel.emitSideEffect(MenstrualRecordSideEffect.ShowToast(value.message ?: ""))
            else -> {}
        }
    }
}
