/*
 * Carries a calendar view's date range, its dates and today's state as serializable, all-nullable
 * data.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input with missing keys.
 */
@Serializable
data class ExerciseCalendarModel(
    val dates: List<ExerciseCalendarDateModel>?=null,
    val endDate: String?=null,
    val startDate: String?=null,
    val todayDate: String?=null,
    val todayInView: Boolean?=null,
    val viewType: String?=null
)
