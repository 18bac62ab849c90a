/*
 * Serializable request holding an optional scheme id and two optional integers, each defaulting to
 * null.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveSchemeReEvaluationRecordRequest(
    val schemeId: String? = null,
    val q1: Int? = null,
    val q2: Int? = null
)
