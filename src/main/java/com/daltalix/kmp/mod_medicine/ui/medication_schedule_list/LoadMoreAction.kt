/*
 * Forwards a load-more intent to the view model from a suspending function.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

suspend fun loadMoreAction(viewModel: MedicationScheduleListViewModel) {
    viewModel.onIntent(MedicationScheduleListIntent.LoadMore)
}
