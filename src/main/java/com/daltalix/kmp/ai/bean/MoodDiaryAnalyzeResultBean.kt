/*
 * Serializable mood diary analysis result; both fields default to null, so missing keys still
 * decode.
 */
package com.daltalix.kmp.ai.bean

import kotlinx.serialization.Serializable

@Serializable
data class MoodDiaryAnalyzeResultBean (
    val success: Boolean? = null,
    val recordId: String? = null
)
