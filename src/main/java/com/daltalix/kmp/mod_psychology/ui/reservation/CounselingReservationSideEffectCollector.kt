/*
 * Turns each counseling reservation side effect into one action. Toasts go back through the view
 * model, and route changes go to the nav controller. Native H5 pages open through a separate
 * helper, and the panel reset clears the emotion panel dialog state. As a flow collector it
 * handles events one at a time, in the order they are emitted.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

import androidx.navigation.NavHostController
import com.daltalix.kmp.ai.ui.dialog.EmotionPanelDialogUiState
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import kotlinx.coroutines.flow.FlowCollector
import route.CourseList
import route.PsychologyAgentHome
import route.PsychologyReservationFail
import route.PsychologyReservationSucc
import route.WEBVIEW
import route.navigateSafe

class CounselingReservationSideEffectCollector(
    private val viewModel: CounselingReservationViewModel,
    private val navController: NavHostController?,
    private val emotionPanelDialogUiState: EmotionPanelDialogUiState,
) : FlowCollector<CounselingReservationSideEffect> {

    /**
     * When navController is null, every route case silently does nothing. The toast, H5 and panel
     * reset cases still run, because they do not use it.
     */
    override suspend fun emit(value: CounselingReservationSideEffect) {
        when (value) {
            is CounselingReservationSideEffect.ShowToast -> {
                viewModel.showToast(value.message)
            }

            is CounselingReservationSideEffect.NavigateToSuccess -> {
                // The current top entry is popped first, so the result page replaces it rather
                // than stacking above it. The failure case does the same.
                navController?.popBackStack()
                navController?.navigateSafe(
                    PsychologyReservationSucc(
                        value.counselorName,
                        value.reservationTime
                    )
                )
            }

            is CounselingReservationSideEffect.NavigateToFailure -> {
                navController?.popBackStack()
                navController?.navigateSafe(PsychologyReservationFail)
            }

            is CounselingReservationSideEffect.NavigateToPsychologyAgentHome -> {
                navController?.navigateSafe(PsychologyAgentHome())
            }

            is CounselingReservationSideEffect.NavigateToCourseList -> {
                navController?.navigateSafe(CourseList("PSYCHO"))
            }

            is CounselingReservationSideEffect.NavigateToWebView -> {
                navController?.navigateSafe(WEBVIEW(value.webUrl))
            }

            is CounselingReservationSideEffect.OpenNativeH5Page -> {
                navigateNativeH5Page(value.url, value.params)
            }

            is CounselingReservationSideEffect.ResetMoodVoiceRecordPanel -> {
                emotionPanelDialogUiState.reset()
            }
        }
    }
}
