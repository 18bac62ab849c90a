/*
 * Screen state for the assessment list. Loading starts as true, so the empty view stays hidden
 * until loading finishes.
 */
package com.daltalix.kmp.mod_health.ui.health_assessment

data class HealthAssessmentUiState(
    val assessments: List<HealthAssessmentItemUiState> = emptyList(),
    val isLoading: Boolean = true,
) {
    val isEmpty: Boolean get() = assessments.isEmpty()
    val showEmptyView: Boolean get() = !isLoading && isEmpty
}
