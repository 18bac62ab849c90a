/*
 * Defines the one-off events the check plan screen emits. CheckPlanSideEffectCollector turns each
 * one into a toast, an in-app navigation or the opening of a native page.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

/** 一次性事件（toast / 导航）。 */
sealed interface CheckPlanSideEffect {
    /**
     * @property params 原生 route 参数。
     */
    data class OpenNativePage(
        val page: String,
        val params: Map<String, String>,
    ) : CheckPlanSideEffect

    /**
     * message is nullable and is passed to toast unchanged.
     */
    data class ShowToast(
        val message: String?,
    ) : CheckPlanSideEffect

    data object NavigateToRecordDetails : CheckPlanSideEffect

    /**
     * The collector copies both fields into the InspectionReportDetails route as they are.
     */
    data class NavigateToReportDetails(
        val reportId: Long,
        val vipObstetricsName: String,
    ) : CheckPlanSideEffect

    data class NavigateToImagePreview(
        val imageUrl: String,
    ) : CheckPlanSideEffect
}
