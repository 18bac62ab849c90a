/*
 * One-off events the check-plan list sends out: a toast, navigation to a round or the inspection
 * report, or a home health refresh.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

sealed interface CheckPlanListSideEffect {
    data class ShowToast(val message: String?) : CheckPlanListSideEffect
    data class NavigateToRoundDetail(
        val id: String?,
        val hospitalRoundId: String?
    ) : CheckPlanListSideEffect
    data object NavigateToInspectionReport : CheckPlanListSideEffect
    data object NotifyHomeHealthDataRefresh : CheckPlanListSideEffect
}
