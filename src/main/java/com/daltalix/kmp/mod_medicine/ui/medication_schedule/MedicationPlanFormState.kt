/*
 * Holds every field of the medication plan form as one immutable value, so changes are made by
 * copying it with new values.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.defaultTimes

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * A new, empty plan has a null id and no drug. Frequency and times both come from defaultOption(),
 * so they start out matching. Time slots are nullable, so a slot can stay unset.
 */
data class MedicationPlanFormState(
    val id: Long? = null,
    val sourceType: Int? = null,
    val selectedDrug: Drug? = null,
    val dosage: Double? = null,
    val usage: String = "",
    val frequency: MedicationFrequencyOption = MedicationFrequencyOption.defaultOption(),
    val medicationTimes: List<LocalTime?> = defaultTimes(
        MedicationFrequencyOption.defaultOption(),
    ),
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val imgSmallUrl: String? = null,
    val ocrImageUrl: String? = null,
)
