/*
 * Lists the actions the schedule list view model accepts: refreshing, loading more, adding a plan,
 * or opening a tapped item.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem

sealed interface MedicationScheduleListIntent {
    data object Refresh : MedicationScheduleListIntent
    data object LoadMore : MedicationScheduleListIntent
    data object AddPlan : MedicationScheduleListIntent
    data class ClickItem(
        val item: MedicationPlanListItem
    ) : MedicationScheduleListIntent
}
