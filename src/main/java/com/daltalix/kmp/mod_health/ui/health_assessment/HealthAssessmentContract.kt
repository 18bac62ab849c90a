/*
 * Converts a health assessment business object into list-item UI state, and declares the intents
 * the assessment screen can receive: a refresh, or opening an item by its string id.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

import com.daltalix.kmp.mod_health.bean.HealthAssessmentBO

/** BO 转 UI 状态 */
fun HealthAssessmentBO.toUiState(): HealthAssessmentItemUiState {
    // Any status other than the pending code 1, including null, counts as completed, so the item
    // keeps its completed time.
    val isPending = status == HealthAssessmentStatusCode.PENDING
    // The id falls back from businessId to questionnaireTemplateId to the name, and is an empty
    // string if all three are null.
    return HealthAssessmentItemUiState(
        id = businessId?.toString() ?: questionnaireTemplateId?.toString() ?: assessmentName.orEmpty(),
        name = assessmentName.orEmpty(),
        status = if (isPending) HealthAssessmentStatus.PENDING else HealthAssessmentStatus.COMPLETED,
        completedTime = if (isPending) null else completedTime,
        destination = when (assessmentType) {
            HealthAssessmentType.PREGNANCY -> HealthAssessmentDestination.PregnancyReport
            else -> if (isPending) HealthAssessmentDestination.ReproductiveForm
            else HealthAssessmentDestination.ReproductiveReport
        },
        assessmentType = assessmentType ?: HealthAssessmentType.REPRODUCTIVE,
        questionnaireTemplateId = questionnaireTemplateId?.toString(),
        businessId = businessId?.toString(),
    )
}

sealed interface HealthAssessmentIntent {
    data object RefreshData : HealthAssessmentIntent
    data class OpenAssessment(val id: String) : HealthAssessmentIntent
}
