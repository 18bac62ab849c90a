/*
 * Carries the fields of a request that saves a mood diary record, in a form kotlinx.serialization
 * can encode and decode.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any of these keys.
 */
@Serializable
data class SaveMoodDiaryRecordRequestBean(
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
    val valenceScore: Int? = null
)
