/*
 * Holds one medication plan as a serializable value object with name, dose, schedule, date and
 * image fields, none of which has to be supplied.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional: JSON that
 * lacks a key still decodes. A default Json instance also leaves null-valued defaults out when
 * encoding.
 */
@Serializable
data class MedicationRecognizedPlan(
    val definitionCommonId: Long? = null,
    val doseQuantity: Double? = null,
    val doseTimes: List<String>? = null,
    val doseUnit: Int? = null,
    val doseUnitName: String? = null,
    val endDate: String? = null,
    val frequency: Int? = null,
    val id: Long? = null,
    val medicineName: String? = null,
    val ocrImageUrl: String? = null,
    val sourceType: Int? = null,
    val startDate: String? = null,
    val taskId: String? = null,
    val usageMethod: String? = null,
    val imgSmallUrl: String? = null,
)
