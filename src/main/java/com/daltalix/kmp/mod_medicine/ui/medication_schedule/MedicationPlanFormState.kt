package com.daltalix.kmp.mod_medicine.ui.medication_schedule

import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.bean.MedicationFrequencyOption
import com.daltalix.kmp.mod_medicine.bean.defaultTimes

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * medicationTimes is seeded from the same default frequency as frequency, so a fresh form starts
 * with times that match its frequency.
 */
data class MedicationPlanFormState(
    val id: Long? = null,
    val sourceType: Int? = null,
    val selectedDrug: Drug? = null,
    val dosage: Double? = null,
    val usage: String = "",
    val frequency: MedicationFrequencyOption = MedicationFrequencyOption.defaultOption(),
    val medicationTimes: List<LocalTime> = defaultTimes(
        MedicationFrequencyOption.defaultOption(),
    ),
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val imgSmallUrl: String? = null,
    val ocrImageUrl: String? = null,
)

/**
 * 频次对应的默认服药时间：每日 1 次 08:00，2 次 08:00/20:00，3 次 08:00/12:00/18:00，
 * 更多次时从 08:00 起在 08:00–22:00 内均分
 */
internal fun defaultTimes(frequency: MedicationFrequencyOption): List<LocalTime> = when (val count = frequency.code.coerceAtLeast(1)) {
    1 -> listOf(LocalTime(8, 0))
    2 -> listOf(LocalTime(8, 0), LocalTime(20, 0))
    3 -> listOf(LocalTime(8, 0), LocalTime(12, 0), LocalTime(18, 0))
    else -> List(count) { index -> LocalTime(8 + index * 14 / (count - 1), 0) }
}
