/*
 * Carries one exercise calendar date and its day flags as an immutable serializable value.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input that omits any of them.
 */
@Serializable
data class ExerciseCalendarDateModel(
    val clocked: Boolean?= null,
    val continuousWithNext: Boolean?= null,
    val continuousWithPrevious: Boolean?= null,
    val date: String?= null,
    val restDay: Boolean?= null,
    val today: Boolean?= null,
    val trainingDay: Boolean?= null,
)
