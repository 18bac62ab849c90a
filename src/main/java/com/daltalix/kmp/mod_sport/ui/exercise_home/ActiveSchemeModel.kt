/*
 * Serializable holder for an active scheme; every field is nullable and defaults to null, so keys
 * missing from the input decode as null.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.serialization.Serializable

@Serializable
data class ActiveSchemeModel(
    val schemeId: String? = null,
    val reEvaluation: Boolean? = null,
    val vip: Int? = null,
    val assessSnapshot: String? = null,
    val trainingDays: String? = null,
    val minFrequency: Int? = null,
    val maxFrequency: Int? = null,
)
