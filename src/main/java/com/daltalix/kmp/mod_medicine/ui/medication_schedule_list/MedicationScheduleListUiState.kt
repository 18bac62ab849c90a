/*
 * Holds the list screen state, which starts with no frequency options.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption

data class MedicationScheduleListUiState(
    val frequencyOptions: List<MedicationFrequencyOption> = emptyList()
)
