/*
 * Serializable request carrying a user id and a list of file URLs; either may be left null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MedicationRecognitionRequest(
    val fileUrls: List<String>? = null,
    val userId: String? = null
)
