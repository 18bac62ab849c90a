/*
 * Serializable holder for one file's name, type, URLs, page count and source index.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so missing keys still decode.
 */
@Serializable
data class DrugRecognitionFile(
    val fileName: String? = null,
    val fileType: String? = null,
    val fileUrl: String? = null,
    val pageCount: Int? = null,
    val previewUrl: String? = null,
    val sourceIndex: Int? = null
)
