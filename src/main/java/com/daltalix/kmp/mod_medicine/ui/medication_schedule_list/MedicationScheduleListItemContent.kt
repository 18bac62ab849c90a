/*
 * Renders the list row at a given index. It reads the frequency options from the current UI state
 * and sends a click intent carrying that row's item to the view model.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem

@Composable
fun LazyItemScope.medicationScheduleListItemContent(
    index: Int,
    items: List<MedicationPlanListItem>,
    viewModel: MedicationScheduleListViewModel,
    uiState: State<MedicationScheduleListUiState>
) {
    // The index must lie within items.
    val item = items[index]
    MedicationScheduleListItemRow(
        item = item,
        frequencyOptions = uiState.value.frequencyOptions,
        onClick = {
            viewModel.onIntent(MedicationScheduleListIntent.ClickItem(item))
        }
    )
}
