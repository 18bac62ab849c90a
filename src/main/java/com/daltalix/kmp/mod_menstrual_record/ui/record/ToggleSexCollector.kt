/*
 * Applies the result of setting or clearing the sex mark for one day. On success it edits the
 * shared UI state's marked-date set and sexOn flag in place, without a refresh call. On error it
 * shows a toast.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ToggleSexCollector(
    private val viewModel: MenstrualRecordViewModel,
    private val status: Int,
    private val ymd: String
) : FlowCollector<ApiResult<Unit>> {
    override suspend fun emit(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Success -> {
                // update retries this lambda if the state changed meanwhile, so the set copy is
                // always rebuilt from the latest state.
                viewModel._uiState.update { current ->
                    // status 1 marks the day, any other value clears it
                    val newSet = current.sexDates.toMutableSet()
                    if (status == 1) newSet.add(ymd) else newSet.remove(ymd)
                    // sexOn follows status even if ymd is not the selected date.
                    current.copy(
                        sexOn = status == 1,
                        sexDates = newSet
                    )
                }
            }
            is ApiResult.Error -> {
                viewModel.emitSideEffect(
                    MenstrualRecordSideEffect.ShowToast(result.message ?: "")
                )
            }
            else -> {}
        }
    }
}
