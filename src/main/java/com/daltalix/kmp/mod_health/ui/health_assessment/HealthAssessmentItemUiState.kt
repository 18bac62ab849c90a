/*
 * Display data for one assessment row: ids are kept as strings, and assessmentType holds the raw
 * type code, which defaults to reproductive.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

data class HealthAssessmentItemUiState(
    val id: String,
    val name: String,
    val status: HealthAssessmentStatus,
    val completedTime: String? = null,
    val destination: HealthAssessmentDestination,
    val assessmentType: Int = HealthAssessmentType.REPRODUCTIVE,
    val questionnaireTemplateId: String? = null,
    val businessId: String? = null,
) {
    val isPregnancy: Boolean get() = assessmentType == HealthAssessmentType.PREGNANCY
}
