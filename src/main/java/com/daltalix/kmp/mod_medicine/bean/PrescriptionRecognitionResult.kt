/*
 * Carries what a prescription-image recognition yields: image and file references, selected drug,
 * dosage, frequency, times and date range.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Only imageUri lacks a default, so callers must pass it, even as null.
 */
data class PrescriptionRecognitionResult(
    val imageUri: String?,
    val previewUrl: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val selectedDrug: Drug? = null,
    val dosage: Double? = null,
    val unit: String? = null,
    val usage: String? = null,
    val frequency: MedicationFrequencyOption? = null,
    val medicationTimes: List<LocalTime>? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val taskId: String? = null
)
