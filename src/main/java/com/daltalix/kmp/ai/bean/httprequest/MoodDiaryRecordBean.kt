/*
 * Holds one mood diary record as a serializable value.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Null defaults make each key optional when decoding.
 */
@Serializable
data class MoodDiaryRecordBean(
    val id: String? = null,
    val audioKey: String? = null,
    val bucket: String? = null,
    val tempAudioUrl: String? = null,
    val emotion: String? = null,
    val level: Int? = null,
    val valenceScore: Double? = null,
)
