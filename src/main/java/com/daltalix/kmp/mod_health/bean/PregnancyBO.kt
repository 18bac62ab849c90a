/*
 * Carries one pregnancy record as a kotlinx-serializable data class whose fields are all nullable
 * and default to null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding skip absent keys and leave those fields null instead of throwing.
 */
@Serializable
data class PregnancyBO(
    val id: String? = null,
    val userId: String? = null,
    val chineseName: String? = null,
    val status: Int? = null,
    val defaultFlag: Int? = null,
    val week: Int? = null,
    val day: Int? = null,
    val riskLevel: Int? = null,
    val pastHistory: String? = null,
    val historyOfInfection: String? = null,
    val familyGeneticHistory: String? = null,
    val pregnancyNumber: Int? = null,
    val deliveriesNumber: Int? = null,
)
