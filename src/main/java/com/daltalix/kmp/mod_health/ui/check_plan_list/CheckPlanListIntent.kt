/*
 * Defines the closed set of user actions on the check plan list page; being sealed, a when over
 * these intents can cover every case without an else branch.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * 产检计划列表页面的交互意图。
 */
sealed interface CheckPlanListIntent {
    data object Refresh : CheckPlanListIntent
    data object OpenDueDatePicker : CheckPlanListIntent
    data object DismissDueDatePicker : CheckPlanListIntent
    data class ConfirmUpdateDueDate(val date: String) : CheckPlanListIntent
    /**
     * Rounds are addressed by their list position, not by an id.
     */
    data class ToggleRoundComplete(val index: Int) : CheckPlanListIntent
    data class OpenRoundDetail(val index: Int) : CheckPlanListIntent
    data class OpenCheckTimePicker(val index: Int) : CheckPlanListIntent
    data object DismissCheckTimePicker : CheckPlanListIntent
    data class ConfirmUpdateRoundTime(val date: String) : CheckPlanListIntent
    data object OpenInspectionReport : CheckPlanListIntent
}
