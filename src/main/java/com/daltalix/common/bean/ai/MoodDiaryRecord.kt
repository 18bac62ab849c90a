package com.daltalix.common.bean.ai

/**
 * A mood-diary record.
 */
data class MoodDiaryRecord(
    val id: String,
    val audioKey: String,
    val bucket: String,
    val tempAudioUrl: String?,
    val emotion: String?,
    val level: Int,
    val valenceScore: Double,
)
