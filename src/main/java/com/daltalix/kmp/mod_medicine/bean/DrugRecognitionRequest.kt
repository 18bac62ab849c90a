/*
 * Serializable request with a required list of file URLs and an optional user id that defaults to
 * null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class DrugRecognitionRequest(
    val fileUrls: List<String>,
    val userId: Long? = null
)
