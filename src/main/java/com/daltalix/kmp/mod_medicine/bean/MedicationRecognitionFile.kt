/*
 * Serializable record of one file's type, URLs, source index and page count; any field missing
 * from the input decodes as null.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MedicationRecognitionFile(
    val fileType: String? = null,
    val fileUrl: String? = null,
    val previewUrl: String? = null,
    val sourceIndex: Int? = null,
    val pageCount: Int? = null
)
