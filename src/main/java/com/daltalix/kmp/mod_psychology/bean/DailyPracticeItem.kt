package com.daltalix.kmp.mod_psychology.bean

import kotlinx.serialization.Serializable

/**
 * 每日练习项
 */
@Serializable
data class DailyPracticeItem(
    val courseId: String = "",
    val courseName: String? = null,
    val courseCover: String? = null,
    val duration: String? = null,
    val contentUrl: String? = null,
    val courseSubcategory: Int? = null,
    val labelName: String? = null,
    val practiceSteps: String? = null,
    val mediaImageUrl: String? = null,
    val speaker: String? = null,
    val speakerProfile: String? = null,
    val description: String? = null,
    val mediaCount: Int? = null,
)
