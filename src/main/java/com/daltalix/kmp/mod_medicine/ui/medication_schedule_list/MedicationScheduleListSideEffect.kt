/*
 * Holds one-time list effects; a null item navigates to the schedule screen without an item.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem

sealed interface MedicationScheduleListSideEffect {
    data class NavigateToMedicationSchedule(
        val item: MedicationPlanListItem? = null
    ) : MedicationScheduleListSideEffect
}
