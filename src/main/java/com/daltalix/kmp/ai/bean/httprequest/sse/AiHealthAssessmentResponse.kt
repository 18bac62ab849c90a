/*
 * Models a JSON health assessment for kotlinx.serialization: guidance lines, a string-keyed map of
 * per-item results and an overall risk summary, with every field defaulting to null so absent keys
 * still decode.
 */
package com.daltalix.kmp.ai.bean.httprequest.sse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds the snake_case JSON keys; details takes any key, and a key whose JSON value is
 * null stays in the map as a null entry.
 */
@Serializable
data class AiHealthAssessmentResponse(
    @SerialName("comprehensive_guidance")
    val comprehensiveGuidance: List<String>? = null,
    val details: Map<String, HealthItem?>? = null,
    @SerialName("overall_assessment")
    val overallAssessment: OverallAssessment? = null
) {
    @Serializable
    data class OverallAssessment(
        @SerialName("risk_level")
        val riskLevel: String? = null,
        val summary: String? = null
    )

    /**
     * Names each expected item key as its own HealthItem property instead of a map entry.
     */
    @Serializable
    data class HealthDetails(
        @SerialName("blood_pressure") val bloodPressure: HealthItem? = null,
        @SerialName("blood_sugar") val bloodSugar: HealthItem? = null,
        val temperature: HealthItem? = null,
        @SerialName("weight_management") val weightManagement: HealthItem? = null,

        @SerialName("blood_oxygen") val bloodOxygen: HealthItem? = null,
        @SerialName("diet_exercise") val dietExercise: HealthItem? = null,
        @SerialName("fetal_heart_monitor") val fetalHeartMonitor: HealthItem? = null,
        @SerialName("early_fetal_heart_monitor") val earlyFetalHeartMonitor: HealthItem? = null,
        @SerialName("fetal_movement") val fetalMovement: HealthItem? = null,
        @SerialName("neonatal_jaundice") val neonatalJaundice: HealthItem? = null
    )

    /**
     * Four free-text strings per item, each null when its key is missing.
     */
    @Serializable
    data class HealthItem(
        val status: String? = null,
        val summary: String? = null,
        val analysis: String? = null,
        val advice: String? = null
    )
}
