package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.mod_menstrual_record.domain.toYmd
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RefreshSexDatesCollector(
    private val viewModel: MenstrualRecordViewModel
) : FlowCollector<ApiResult<Set<String>>> {
    override suspend fun emit(result: ApiResult<Set<String>>) {
        when (result) {
            is ApiResult.Success -> {
                // A null payload counts as no marked dates, so sexOn also becomes false.
                val dates = result.data ?: emptySet()
                // With no selected date the key is null and sexOn is always false.
                val selectedKey = viewModel._uiState.value.selectedDate?.toYmd()
                viewModel._uiState.update {
                    it.copy(
                        sexDates = dates,
                        sexOn = selectedKey != null && dates.contains(selectedKey)
                    )
                }
            }
            is ApiResult.Error -> {
                // A null or blank error message shows no toast.
                if (!result.message.isNullOrBlank()) {
                    viewModel.emitSideEffect(MenstrualRecordSideEffect.ShowToast(result.message ?: ""))
                }
            }
            else -> {}
        }
    }
}
