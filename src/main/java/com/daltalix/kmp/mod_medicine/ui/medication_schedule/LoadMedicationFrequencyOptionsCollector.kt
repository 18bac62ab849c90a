/*
 * Passes each frequency-options result from a flow to the view model, which applies the option
 * list.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMedicationFrequencyOptionsCollector(
    private val viewModel: MedicationScheduleViewModel
) : FlowCollector<ApiResult<List<MedicationFrequencyOption>>> {
    override suspend fun emit(value: ApiResult<List<MedicationFrequencyOption>>) {
        // Success and cache both pass their data, with null becoming an empty list; an error still
        // leaves one default option.
        when (value) {
            is ApiResult.Success, is ApiResult.Cache -> viewModel.applyFrequencyOptions(value.data.orEmpty())
            is ApiResult.Error -> viewModel.applyFrequencyOptions(listOf(MedicationFrequencyOption.defaultOption()))
        }
    }
}
