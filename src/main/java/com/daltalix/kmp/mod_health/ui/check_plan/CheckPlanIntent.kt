/*
 * Defines every action the check plan screen can request as one sealed type, so a `when` over
 * CheckPlanIntent must cover all cases; actions without input are data objects and those with
 * input are data classes.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import io.github.vinceglb.filekit.PlatformFile

/**
 * 产检计划页面的用户意图。
 */
sealed interface CheckPlanIntent {
    data object Refresh : CheckPlanIntent
    data object OpenManager : CheckPlanIntent
    data class OpenReportDetail(val reportId: Long, val vipObstetricsName: String) : CheckPlanIntent
    data class OpenImagePreview(val imageUrl: String) : CheckPlanIntent
    data class SelectRound(val index: Int) : CheckPlanIntent
    data object ClickBottomAction : CheckPlanIntent
    data object OpenUploadMethodSheet : CheckPlanIntent
    data object DismissUploadMethodSheet : CheckPlanIntent
    /**
     * platformFiles is nullable, so a handler has to treat null separately from an empty list.
     */
    data class UploadFiles(val platformFiles: List<PlatformFile>?, val method: String) : CheckPlanIntent

    data object OpenDatePicker : CheckPlanIntent
    data object DismissDatePicker : CheckPlanIntent
    data class CallPhone(val phone: String) : CheckPlanIntent

    data object OpenUpdateReservationDialog : CheckPlanIntent
    data object DismissUpdateReservationDialog : CheckPlanIntent
    data class ConfirmUpdateNonVipRoundTime(val roundTime: String) : CheckPlanIntent
    data object ConfirmUpdateReservationDialog : CheckPlanIntent
    data object DismissUpdateReservationSuccessDialog : CheckPlanIntent
    /**
     * Carries the target state rather than asking for a flip, so the sender decides the new value.
     */
    data class ToggleNonVipRoundComplete(val complete: Boolean) : CheckPlanIntent
}
