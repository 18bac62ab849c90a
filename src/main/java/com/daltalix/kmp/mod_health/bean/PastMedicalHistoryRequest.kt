/*
 * Serializable request payload for a user's past medical and infection history, every field
 * defaulting to null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class PastMedicalHistoryRequest(
    val id: String? = null,
    val userId: String? = null,
    val status: Int? = null,
    val pastHistory: String? = null,
    val historyOfInfection: String? = null
)
