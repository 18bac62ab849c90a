/*
 * Holds one course of an exercise plan as a serializable data class.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization accepts input that leaves out any key.
 */
@Serializable
data class ExercisePlanCoursesModel(
    val courseCover: String? = null,
    val courseDuration: Int? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val maxCalorie: String? = null,
    val status: String? = null,
    val view: Boolean? = null
)
