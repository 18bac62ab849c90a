/*
 * Serializable snapshot of one exercise day; every field is nullable and defaults to null, so
 * absent keys still decode.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseDayModel(
    val planCourses: List<ExercisePlanCoursesModel>? = null,
    val records: List<ExerciseRecordModel>? = null,
    val dayType: String? = null,
    val selectedDate: String? = null,
    val todayFlag: Boolean? = null

)
