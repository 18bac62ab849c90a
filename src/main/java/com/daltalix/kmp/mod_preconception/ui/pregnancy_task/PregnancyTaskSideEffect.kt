/*
 * Closed set of events the pregnancy task screen sends to the UI: a toast, or navigation to
 * archive status, the roadmap, a health plan, or an image preview.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

sealed interface PregnancyTaskSideEffect {
    data class ShowToast(val message: String) : PregnancyTaskSideEffect

    data object NavigateToArchiveStatus : PregnancyTaskSideEffect

    data object NavigateBackToRoadmap : PregnancyTaskSideEffect

    /**
     * Callers that pass only planId get the UNSUPPORTED route.
     */
    data class NavigateToHealthPlan(
        val planId: String,
        val planRoute: HealthPlanRoute = HealthPlanRoute.UNSUPPORTED,
    ) : PregnancyTaskSideEffect

    /**
     * index defaults to 0, and nothing here checks it against imageUrls.
     */
    data class NavigateToImagePreview(
        val imageUrls: List<String>,
        val index: Int = 0,
    ) : PregnancyTaskSideEffect
}
