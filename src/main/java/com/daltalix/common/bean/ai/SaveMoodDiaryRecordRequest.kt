package com.daltalix.common.bean.ai

/**
 * Request to save a mood-diary record.
 */
data class SaveMoodDiaryRecordRequest(
    val audioDuration: Int? = null,
    val audioKey: String? = null,
    val bucket: String? = null,
    val emotion: String? = null,
    val emotionLabel: String? = null,
    val level: Int? = null,
    val momentFeeling: String? = null,
    val pregnantId: String? = null,
    val recordTime: String? = null,
    val recordType: Int? = null,
    val userId: String? = null,
    val valenceScore: Int? = null,
)
