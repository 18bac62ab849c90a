/*
 * Serializable request holding an optional scheme id and a list of training day numbers.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmSchemeRequest(
    val schemeId: String? = null,
    val trainingDays: List<Int> = emptyList()
)
