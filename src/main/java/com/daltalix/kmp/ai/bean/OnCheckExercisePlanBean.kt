/*
 * Holds one exercise-plan record as a flat serializable value, carrying identifiers, text fields
 * and paired minimum and maximum integer bounds exactly as decoded.
 */
package com.daltalix.kmp.ai.bean

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization can decode input that
 * omits any key. Times and dates stay plain strings, and nothing checks that a minimum is at most
 * its maximum.
 */
@Serializable
data class OnCheckExercisePlanBean(
    val schemeId: String? = null,
    val userId: String? = null,
    val templateId: String? = null,
    val templateName: String? = null,
    val templateCode: String? = null,
    val recommendIntensity: String? = null,
    val referenceHeartRate: String? = null,
    val minFrequency: Int? = null,
    val maxFrequency: Int? = null,
    val minWeeklyDuration: Int? = null,
    val maxWeeklyDuration: Int? = null,
    val minSingleDuration: Int? = null,
    val maxSingleDuration: Int? = null,
    val bodyFeeling: String? = null,
    val coreGoals: List<String>? = null,
    val coreReminder: String? = null,
    val trainingDays: String? = null,
    val status: Int? = null,
    val planDate: String? = null,
    val effectiveTime: String? = null,
    val createTime: String? = null,
    val modifyTime: String? = null
)
