/*
 * Holds one exercise plan as an immutable value: template identity, recommended intensity and
 * heart rate, minimum and maximum limits for weekly frequency and durations, goals, reminder,
 * training days and timestamps.
 */
package com.daltalix.ai.bean

/**
 * Every property is nullable and defaults to null, so any subset may be absent; nothing here
 * checks that a minimum stays below its maximum.
 */
data class OnExercisePlanBean(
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
        val recommendCourses: List<Any?>? = null,
        val status: Int? = null,
        val planDate: String? = null,
        val effectiveTime: String? = null,
        val createTime: String? = null,
        val modifyTime: String? = null
)
