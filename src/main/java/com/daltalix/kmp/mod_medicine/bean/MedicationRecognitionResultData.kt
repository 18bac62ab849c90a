/*
 * Serializable medication recognition result; each field defaults to null, so payloads missing any
 * key still decode.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MedicationRecognitionResultData(
    val errorMessage: String? = null,
    val medicationPlans: List<MedicationRecognizedPlan>? = null,
    val files: List<MedicationRecognitionFile>? = null,
    val status: String? = null,
    val taskId: String? = null
)
