/*
 * Serializable model of an AI trend result; every field is a nullable string defaulting to null,
 * so keys absent from the input still decode.
 */
package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

@Serializable
data class OvulationAiTrendBean(
    val actionAdvice: String? = null,
    val complianceNotice: String? = null,
    val conclusion: String? = null,
    val generateTime: String? = null,
    val guidance: String? = null,
    val status: String? = null,
    val trendReading: String? = null,
)
