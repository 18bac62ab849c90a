/*
 * Serializable monthly exercise totals; every field defaults to null, so keys missing from decoded
 * data stay null.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseMonthSummaryModel(
    val month: String? = null,
    val totalCalorie: Float? = null,
    val totalClockDays: Int? = null,
    val totalDurationMinutes: Int? = null,
    val totalDurationText: String? = null
)
