/*
 * Serializable request payload for a family genetic history record.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input missing any field.
 */
@Serializable
data class FamilyHistoryRequest(
    val id: String? = null,
    val userId: String? = null,
    val status: Int? = null,
    val familyGeneticHistory: String? = null
)
