/*
 * Serializable recognition task reference holding only an optional id, defaulting to null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MedicationRecognitionTaskData(
    val taskId: String? = null
)
