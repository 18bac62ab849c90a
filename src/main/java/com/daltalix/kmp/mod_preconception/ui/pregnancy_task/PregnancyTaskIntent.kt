/*
 * Defines the closed set of actions the pregnancy task screen can send, so a when over them can be
 * exhaustive.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

sealed interface PregnancyTaskIntent {
    data object NavigateBack : PregnancyTaskIntent
    data object RefreshData : PregnancyTaskIntent
    data class CheckTaskComplete(val taskId: String) : PregnancyTaskIntent
    /**
     * index defaults to 0, the first URL in imageUrls.
     */
    data class OpenImagePreview(val imageUrls: List<String>, val index : Int =0) : PregnancyTaskIntent
    data class ModifyPregnancyStatus(val taskId: String) : PregnancyTaskIntent
    data class OpenUploadSheet(val taskId: String) : PregnancyTaskIntent
    data class SelectUploadMethod(val method: String) : PregnancyTaskIntent
    data object DismissUploadSheet : PregnancyTaskIntent
    data class OpenHealthPlan(
        val planId: String,
        val planRoute: HealthPlanRoute = HealthPlanRoute.UNSUPPORTED
    ) : PregnancyTaskIntent
}
