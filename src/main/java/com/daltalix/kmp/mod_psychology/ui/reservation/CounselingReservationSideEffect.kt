/*
 * Defines the one-shot events the counseling reservation screen can emit: a toast, navigation
 * targets with their arguments, or a reset of the mood voice record panel.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

sealed interface CounselingReservationSideEffect {
    data class ShowToast(val message: String) : CounselingReservationSideEffect

    data class NavigateToSuccess(
        val counselorName: String,
        val reservationTime: String
    ) : CounselingReservationSideEffect

    data object NavigateToFailure : CounselingReservationSideEffect

    data object NavigateToPsychologyAgentHome : CounselingReservationSideEffect

    data object NavigateToCourseList : CounselingReservationSideEffect

    data class NavigateToWebView(val webUrl: String) : CounselingReservationSideEffect

    /**
     * params defaults to an empty map, so a page can be opened with only its URL.
     */
    data class OpenNativeH5Page(
        val url: String,
        val params: Map<String, String> = emptyMap()
    ) : CounselingReservationSideEffect

    data object ResetMoodVoiceRecordPanel : CounselingReservationSideEffect
}
