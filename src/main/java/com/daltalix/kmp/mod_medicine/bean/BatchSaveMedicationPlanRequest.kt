/*
 * Holds one medication plan entry as a serializable request body, with every field nullable and
 * defaulting to null so callers fill in only the values they have.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, decoding input that lacks a key yields null for it instead
 * of failing.
 */
@Serializable
data class BatchSaveMedicationPlanRequest(
    val definitionCommonId: Long? = null,
    val doseQuantity: Double? = null,
    val doseTimes: List<String>? = null,
    val doseUnit: Int? = null,
    val doseUnitName: String? = null,
    val endDate: String? = null,
    val frequency: Int? = null,
    val id: Long? = null,
    val imgSmallUrl: String? = null,
    val medicineName: String? = null,
    val ocrImageUrl: String? = null,
    val sourceType: Int? = null,
    val startDate: String? = null,
    val usageMethod: String? = null,
    val userId: Long? = null
)
