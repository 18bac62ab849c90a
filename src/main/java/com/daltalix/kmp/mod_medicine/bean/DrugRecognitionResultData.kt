/*
 * Serializable reply for a recognition task, carrying drugs, files, status, error text and task
 * id.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is missing.
 */
@Serializable
data class DrugRecognitionResultData(
    val drugs: List<DrugRecognitionItem>? = null,
    val errorMessage: String? = null,
    val files: List<DrugRecognitionFile>? = null,
    val status: String? = null,
    val taskId: String? = null
)
